/*
 * Hands out view IDs through the platform generator, which keeps them clear of resource-defined
 * IDs.
 */
package app.util3

import android.annotation.SuppressLint
import android.view.View
import java.util.concurrent.atomic.AtomicInteger

object ViewIds {

    val baseId: Int = 0
    private val nextGeneratedId = AtomicInteger(1)

    /**
     * The lint warning is suppressed because generateViewId needs API 17.
     */
    @SuppressLint("NewApi")
    fun generateId(): Int {
        return View.generateViewId()
    }
}
