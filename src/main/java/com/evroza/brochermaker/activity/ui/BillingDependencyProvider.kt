package com.evroza.brochermaker.activity.ui

import android.content.ComponentCallbacks

import app.db.BrochureDatabase

import g8.g_2

/**
 * Resolves BrochureDatabase through g_2.v on every invoke; nothing is cached here.
 */
internal class BillingDependencyProvider(private val callbacks: ComponentCallbacks) : () -> BrochureDatabase {
    override fun invoke(): BrochureDatabase {
        return g_2.v(callbacks).a(null, BrochureDatabase::class, null)
    }
}
