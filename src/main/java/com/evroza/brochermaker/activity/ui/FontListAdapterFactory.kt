package com.evroza.brochermaker.activity.ui

import app.adapter.OverlayAdapter

/**
 * Each call returns a new OverlayAdapter, never a shared instance.
 */
internal val overlayAdapterInit: () -> OverlayAdapter = { OverlayAdapter() }
