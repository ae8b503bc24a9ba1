/*
 * Handles each configuration response on the splash screen according to the ordinal of the
 * resource's status.
 */
package app.listeners

import androidx.lifecycle.lifecycleScope
import app.model.AppResponse
import app.model.Resource
import com.evroza.brochermaker.activity.ui.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashResultHandler(
    private val activity: SplashActivity
) : Function1<Resource<*>?, Unit> {

    override fun invoke(resource: Resource<*>?) {
        if (resource != null) {
            resource.toString()
            // Ordinal 0 carries data, 1 falls back to the splash fragment, and other ordinals are
            // ignored; the order of the status enum decides which case is which.
            val i = resource.status.ordinal

            if (i != 0) {
                if (i == 1) {

                    activity.showSplashFragment()
                }
            } else {
                val response = resource.data as AppResponse?

                when {
                    response != null -> {
                        // A 401 response also falls back to the splash fragment, and any other
                        // loads the ads list on the main thread; null data does nothing.
                        if (response.status == 401) {
                            activity.showSplashFragment()
                        } else {
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                RetrieveAdsList(activity, response)()
                            }
                        }

                    }
                }
            }
        }
    }
}
