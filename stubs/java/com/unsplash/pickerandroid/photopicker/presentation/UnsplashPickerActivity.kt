package com.unsplash.pickerandroid.photopicker.presentation

import android.app.Activity
import android.os.Bundle

/**
 * Stand-in for the Unsplash photo picker library's screen (no registry serves it). Unsplash
 * cannot be reached from this build, so the picker closes at once with no photo
 * (RESULT_CANCELED), which callers treat as "nothing picked".
 */
class UnsplashPickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
