package com.evroza.brochermaker.activity.ui

import android.content.ComponentCallbacks

import app.db.BrochureDatabase

import org.koin.android.ext.android.get

/**
 * Resolves BrochureDatabase from the Koin scope of callbacks on every invoke; nothing is cached here.
 */
internal class BillingDependencyProvider(private val callbacks: ComponentCallbacks) : () -> BrochureDatabase {
    override fun invoke(): BrochureDatabase {
        return callbacks.get()
    }
}
