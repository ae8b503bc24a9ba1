package app.common

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

class RepeatTouchListener(val listener: View.OnClickListener?) : View.OnTouchListener {

    /**
     * The main looper makes the repeated clicks run on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val repeatRunnable:RepeatClickRunnable
    var pressedView: View? = null

    init {
        this.repeatRunnable = RepeatClickRunnable(this, listener)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN->{
                // Removing first keeps a second DOWN from starting a parallel chain.
                handler.removeCallbacks(repeatRunnable)
                // A delay of 100 ms makes the first repeat run one interval after the direct
                // click. A press clicks once at once, then every 100 ms.
                handler.postDelayed(repeatRunnable, 100)
                pressedView = view
                pressedView!!.isPressed = true
                listener!!.onClick(view)

                // Returning true claims the gesture so UP and CANCEL arrive here.
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL->{
                handler.removeCallbacks(repeatRunnable)
                // Needs a prior DOWN to have set pressedView.
                pressedView!!.isPressed = false
                pressedView = null

                return true
            }
        }
        return false
    }
}
