/*
 * Forwards a tapped poster to the host NewHomeMain's openSignUp; any other host makes the cast
 * throw.
 */
package app.fragment

import app.model.Poster
import com.evroza.brochermaker.activity.ui.NewHomeMain

class PosterSelectedHandler(val fragment: HomeFragment2) : (Poster) -> Unit {
    override fun invoke(poster: Poster) {
        (fragment.activity as NewHomeMain).openSignUp(poster)
    }
}
