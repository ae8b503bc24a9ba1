package com.evroza.brochermaker.activity.ui

import app.adapter.ShaderPatternAdapter

/**
 * Each call returns a new ShaderPatternAdapter, never a shared instance.
 */
internal val textureAdapterInit: () -> ShaderPatternAdapter = { ShaderPatternAdapter() }
