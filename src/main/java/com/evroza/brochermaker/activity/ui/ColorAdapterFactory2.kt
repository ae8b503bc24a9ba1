/*
 * Each call of this lambda constructs and returns a new ColorAdapter.
 */
package com.evroza.brochermaker.activity.ui

import app.ui.adapter.ColorAdapter

internal val textBgStrokeColorAdapterInit: () -> ColorAdapter = { ColorAdapter() }
