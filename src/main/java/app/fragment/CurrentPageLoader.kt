/*
 * Suspends only to move the animation onto the main thread. Everything before it runs on whatever
 * dispatcher the caller uses, and the shake still plays when currentPageData is null.
 */
package app.fragment

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Copies the current page's saved fields and its texts and stickers into the editor, reloads its
 * background only when its ratio is set, then shakes the sticker view once.
 */
suspend fun loadCurrentPage(editor:BrochureEditorFragment) {
    editor.currentPageData?.let {
        editor.pageIndex = it.templateId
        // frameName, ratio, profileType and seekValue are force-unwrapped, so a null in any of
        // them throws before the later fields are copied.
        editor.savedPath = it.frameName!!
        editor.backgroundPath = it.tempPath
        editor.ratio = it.ratio!!
        editor.profileName = it.profileType!!
        editor.backgroundColor = it.tempColor
        editor.watermarkPath = it.overlayName
        editor.textProgress = it.overlayOpacity
        editor.rotation = it.seekValue!!.toInt()
        // A page without texts or stickers leaves the editor's current lists in place instead of
        // clearing them.
        it.textInfoList?.let { texts -> editor.textList = texts }
        it.elementInfoList?.let { stickers -> editor.stickerList = stickers }
    }
    editor.currentPageData?.let {
        if (it.ratio != null) {
            editor.loadBackground(it.tempPath, "created")
        }
    }
    // The animation touches views, so it runs on the main dispatcher whichever dispatcher called
    // this.
    withContext(Dispatchers.Main) {
        // repeat(1) sets the animators' repeat count, so the 700 ms shake plays twice; the
        // function returns once the shake starts, not when it ends.
        YoYo.with(Techniques.Shake)
            .duration(700)
            .repeat(1)
            .playOn(editor.stickerView)
    }
}
