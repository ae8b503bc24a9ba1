package app.fragment

import android.content.ComponentCallbacks
import androidx.lifecycle.Observer
import app.common.AppPreferences
import kotlin.jvm.internal.FunctionAdapter
import org.koin.android.ext.android.get

class PremiumFragment {
    class ServiceLocatorLazy(private val callbacks: ComponentCallbacks) : Function0<AppPreferences> {
        /**
         * Resolves AppPreferences from Koin on every invoke.
         */
        override fun invoke(): AppPreferences = callbacks.get()
    }

    /** Observer that forwards changes to a function and compares equal by that function. */
    class LiveDataFunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        /**
         * Observers compare equal when they wrap the same function, so removing or re-adding an
         * observer matches by callback.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*> || other !is FunctionAdapter) {
                return false
            }
            return callback == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = callback

        override fun onChanged(t: Any?) {
            callback.invoke(t)
        }

        /**
         * Hashes the callback so it stays consistent with equals.
         */
        override fun hashCode(): Int = callback.hashCode()
    }
}
