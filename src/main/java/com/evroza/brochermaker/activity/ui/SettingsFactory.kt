package com.evroza.brochermaker.activity.ui

import android.content.ComponentCallbacks

import app.common.AppPreferences
import app.functional.Callback0

import app.util.CollectionUtils

// Resolves the shared AppPreferences instance for the given component
class SettingsFactory(val componentCallbacks: ComponentCallbacks) : Callback0 {
    /**
     * Looks up AppPreferences in the scope of componentCallbacks. The caller casts the untyped
     * result.
     */
    override fun invoke(): Any? {
        val scope = CollectionUtils.scopeOf(componentCallbacks)
        return scope.get(null, AppPreferences::class, null)
    }
}
