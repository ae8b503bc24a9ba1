/*
 * Supplies a new ColorAdapter on each invoke; the shared instance caches no adapter.
 */
package com.evroza.brochermaker.activity.ui

import app.ui.adapter.ColorAdapter

internal class InstanceProvider : () -> ColorAdapter {
    override fun invoke(): ColorAdapter {
        return ColorAdapter()
    }

    companion object {
        val instance = InstanceProvider()
    }
}
