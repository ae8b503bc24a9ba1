/*
 * Extension helpers that set a view's visibility in one call.
 */
package app.fragment

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view without keeping its layout space. */
fun View.gone() {
    visibility = View.GONE
}
