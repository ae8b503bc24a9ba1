package app.common

import android.view.View

// Re-posts itself every 100 ms and clicks the pressed view each time.
class RepeatClickRunnable(val touchListener: RepeatTouchListener,
                          val listener: View.OnClickListener?) : Runnable {


    override fun run() {
        // Rescheduling comes first. The chain ends only when the touch listener removes this
        // runnable.
        this.touchListener.handler.postDelayed(this, 100)
        listener!!.onClick(this.touchListener.pressedView)
    }

}
