/*
 * Opens the dialog_color layout full screen and reads the requested type and starting color from
 * the intent extras; imageSize is fixed at 60.
 */
package com.evroza.brochermaker.activity.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.evroza.brochermaker.R
import app.util3.getScreenRect

class PickColorImageActivity : Activity() {
    var imageType: Int? = 0
    /**
     * Holds -1 until onCreate replaces it with the "color" extra, which becomes 0 when the extra
     * is absent.
     */
    var selectedColor: Int = -1
    var imageSize: Int = 0
    override fun onBackPressed() {
        super.onBackPressed()
        // Activity's default back handling already finishes the screen, so this second call has no
        // further effect.
        this.finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.dialog_color)
        // A missing extra yields 0, which equals TYPE_DEFAULT.
        imageType = intent.getIntExtra("isType", 0)
        selectedColor = intent.getIntExtra("color", 0)
        getScreenRect().width()
        imageSize = 60
        getScreenRect().height()
        resources
        Resources.getSystem().displayMetrics.density
        val imgBase: ImageView? = findViewById<View?>(R.id.imgBase) as ImageView
        // The value needed to finish setup is always null here
        throw NullPointerException()
    }

    companion object {
        const val TYPE_DEFAULT: Int = 0
    }
}
