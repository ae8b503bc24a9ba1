package app.fragment

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the current page's saved fields into the editor, reloads its background only when catId
 * is set, then shakes the sticker view once.
 */
private suspend fun loadLordTemplate(editor:BrochureEditorFragment) {
    editor.currentPageData?.let {
        editor.pageIndex = it.tempId
        // name, catId, profileType and imageRotation are force-unwrapped, so a null in any of them
        // throws before the later fields are copied.
        editor.savedPath = it.name!!
        editor.backgroundPath = it.path
        editor.ratio = it.catId!!
        editor.profileName = it.profileType!!
        editor.backgroundColor = it.tempColor
        editor.watermarkPath = it.overlayImage
        editor.pageType = it.overlayOpacity
        editor.rotation = it.imageRotation!!.toInt()
    }
    editor.currentPageData?.let {
        if (it.catId != null) {
            editor.loadBackground(it.path, "created")
        }
    }
    // The animation touches views, so it runs on the main dispatcher whichever dispatcher called
    // this.
    withContext(Dispatchers.Main) {
        YoYo.with(Techniques.Shake)
            .duration(700)
            .repeat(1)
            .playOn(editor.stickerView)
    }
}
