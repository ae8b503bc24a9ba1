/*
 * Runs the ToolbarCallback function on this thread once start() is called.
 */
package app.thread

import com.onesignal.ToolbarCallback

class CallbackThread(toolbarCallback: ToolbarCallback) : Thread() {

    private val callback : () -> Unit = toolbarCallback


    override fun run() {
        callback.invoke()
    }
}
