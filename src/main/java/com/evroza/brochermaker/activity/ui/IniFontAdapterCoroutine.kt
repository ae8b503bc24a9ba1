/*
 * Wires the activity's editor lists to their adapters: overlays, text styles, textures, gradients,
 * eight color lists and the font grid. Every color adapter receives the same colorList, and each
 * adapter is given a listener built with the activity, so a selection calls back into it. Recycler
 * views are reached null-safely, so a missing recycler view skips only the adapter assignment; the
 * adapter is still fed data and given its listener. The overlay, style, texture and gradient
 * sources are skipped when null, or, for the gradients, when the list is empty.
 */
package com.evroza.brochermaker.activity.ui

import app.adapter.FontListAdapter
import app.listeners.BrochureCategoryListener
import app.listeners.BrochureColorListener
import app.listeners.BrochureEditorCallbacks
import app.listeners.BrochureEditorListener
import app.listeners.BrochureLayoutListener
import app.listeners.CreateBrochureColorPickerListener
import app.listeners.CreateBrochureSolidColorListener
import app.listeners.GradientPickerCallback
import app.listeners.StickerTextListener
import app.listeners.TextStyleApplier
import app.ui.adapter.ThumbAdapter

internal fun CreateBrochureActivity.iniFontAdapter() {
    overlayRecyclerView?.adapter = overlayAdapter
    // When overlayNames is null, submitList is not called and the overlay adapter keeps its
    // previous list.
    overlayNames?.let { array -> overlayAdapter.submitList(array.toList()) }
    overlayAdapter.listener = BrochureEditorCallbacks(this)
    // A null textStyles sets the recycler's adapter to null, clearing any adapter it had.
    textStyleRecycler?.adapter = textStyles?.let { list -> ThumbAdapter(list, TextStyleApplier(this)) }
    textTextureRecycler?.adapter = textureAdapter
    // The texture adapter is attached even when textureList is null, but it gets data and a
    // listener only when the list exists.
    if (textureList != null) {
        textureAdapter.submitList(textureList)
        textureAdapter.listener = StickerTextListener(this)
    }
    // An empty gradient list skips all gradient wiring, including attaching the adapter to its
    // recycler.
    if (gradientList.size > 0) {
        textTextureGradientRecycler?.adapter = gradientAdapter()
        gradientAdapter().submitList(gradientList)
        gradientAdapter().selectionListener = GradientPickerCallback(this)
    }
    textColorRecycler?.adapter = textColorAdapter
    textColorAdapter.submitList(colorList)
    textColorAdapter.mSingleCallback = CreateBrochureSolidColorListener(this)
    textBorderRecycler?.adapter = textBorderColorAdapter
    textBorderColorAdapter.submitList(colorList)
    textBorderColorAdapter.mSingleCallback = BrochureEditorCallbacks(this)
    stickerColorRecycler?.adapter = stickerColorAdapter
    stickerColorAdapter.submitList(colorList)
    stickerColorAdapter.mSingleCallback = BrochureEditorListener(this)
    stickerBorderRecycler?.adapter = stickerBorderColorAdapter
    stickerBorderColorAdapter.submitList(colorList)
    stickerBorderColorAdapter.mSingleCallback = StickerTextListener(this)
    textShadowColorRecycler?.adapter = textShadowColorAdapter
    textShadowColorAdapter.submitList(colorList)
    textShadowColorAdapter.mSingleCallback = BrochureCategoryListener(this)
    textShadowStickerColorRecycler?.adapter = stickerShadowColorAdapter
    stickerShadowColorAdapter.submitList(colorList)
    stickerShadowColorAdapter.mSingleCallback = CreateBrochureColorPickerListener(this)
    textBgColorRecycler?.adapter = textBgColorAdapter
    textBgColorAdapter.submitList(colorList)
    textBgColorAdapter.mSingleCallback = BrochureLayoutListener(this)
    textBgStrokeColorRecycler?.adapter = textBgStrokeColorAdapter
    textBgStrokeColorAdapter.submitList(colorList)
    textBgStrokeColorAdapter.mSingleCallback = BrochureColorListener(this)

    // A new font adapter is built from files on every call and replaces the stored one; the
    // non-null assertions below rely on this assignment.
    fontListAdapter = FontListAdapter(this@iniFontAdapter, files)
    fontGridview?.adapter = fontListAdapter
    fontListAdapter!!.notifyDataSetChanged()
    fontListAdapter!!.fontSelectListener = BrochureEditorListener(this)
}
