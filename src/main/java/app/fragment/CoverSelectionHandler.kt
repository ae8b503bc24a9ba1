/*
 * Acts as a tap callback that casts its argument to CoverModel and opens CollageActivity with that
 * model passed under the "isRatio" extra.
 */
package app.fragment

import android.content.Intent
import app.model.CoverModel
import com.evroza.brochermaker.activity.ui.CollageActivity

class CoverSelectionHandler(val fragment: ThumbnailListFragment) : (Any?) -> Unit {
    override fun invoke(p1:Any?) {
        // The cast throws ClassCastException for any other type, null included, so callers must
        // pass only CoverModel items.
        p1 as CoverModel

            val intent = Intent(fragment.context, CollageActivity::class.java)
            intent.putExtra("isRatio", p1)
            fragment.startActivity(intent)
    }
}
