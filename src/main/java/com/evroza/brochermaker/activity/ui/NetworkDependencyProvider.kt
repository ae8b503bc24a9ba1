package com.evroza.brochermaker.activity.ui

import android.content.ComponentCallbacks

import app.common.AppPreferences

import g8.g_2

/**
 * Resolves AppPreferences through g_2.v on every invoke; nothing is cached here.
 */
internal class NetworkDependencyProvider(private val callbacks: ComponentCallbacks) : () -> AppPreferences {
    override fun invoke(): AppPreferences {
        return g_2.v(callbacks).a(null, AppPreferences::class, null)
    }
}
