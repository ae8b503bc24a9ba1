package com.evroza.brochermaker.activity.ui

import android.content.ComponentCallbacks

import app.common.AppPreferences

import org.koin.android.ext.android.get

/**
 * Resolves AppPreferences from the Koin scope of callbacks on every invoke; nothing is cached here.
 */
internal class NetworkDependencyProvider(private val callbacks: ComponentCallbacks) : () -> AppPreferences {
    override fun invoke(): AppPreferences {
        return callbacks.get()
    }
}
