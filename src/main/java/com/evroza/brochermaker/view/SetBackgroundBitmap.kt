/*
 * Shows a bitmap in the dialog's background image view, if present.
 */
package com.evroza.brochermaker.view

import android.graphics.Bitmap

fun SaveDialog.setBackgroundBitmap(resource: Bitmap?) {
    backgroundImg?.setImageBitmap(resource)
}
