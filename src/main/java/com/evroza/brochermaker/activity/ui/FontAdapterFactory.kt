package com.evroza.brochermaker.activity.ui

import app.adapter.GradientAdapter

/**
 * Each call returns a new GradientAdapter, never a shared instance.
 */
internal val gradientAdapterInit: () -> GradientAdapter = { GradientAdapter() }
