/*
 * Snapshot of editor state for undo: overlay blur and opacity, text and element lists, frame,
 * template, ratio and size values. @JvmOverloads gives Java callers constructors that take the
 * leading arguments and default the rest. Because this is a data class, copy() reuses the same
 * ArrayList instances and does not clone them.
 */
package app.model

import sticker.ElementInfo
import sticker.TextInfo

data class UndoState @JvmOverloads constructor(
    val overlayBlur: Int = 0,
    var overlayOpacity: Int = 0,
    var textInfos: ArrayList<TextInfo>? = null,
    var elementInfos: ArrayList<ElementInfo>? = null,
    var frameName: String? = null,
    var overlayName: String = "",
    var profileType: String? = null,
    var ratio: String? = null,
    var seekValue: String? = null,
    var tempColor: String = "",
    var templateId: Int = 0,
    var tempPath: String = "",
    var thumbUri: String? = null,
    var type: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val tempPath1: String = "",
    val landscape: Boolean = false

) {
    /**
     * Replaces the generated toString with custom labels while still printing all eighteen
     * properties.
     */
    override fun toString(): String {
        return "TemplateInfoUR(oVERLAY_BLUR=$overlayBlur, oVERLAY_OPACITY=$overlayOpacity, " +
                "textInfoArrayList=$textInfos, elementInfoArrayList=$elementInfos, fRAME_NAME=$frameName, " +
                "oVERLAY_NAME=$overlayName, pROFILE_TYPE=$profileType, rATIO=$ratio, sEEK_VALUE=$seekValue, " +
                "tEMPCOLOR=$tempColor, tEMPLATE_ID=$templateId, tEMP_PATH=$tempPath, tHUMB_URI=$thumbUri, " +
                "tYPE=$type, width=$width, height=$height, tEMP_PATH_1=$tempPath1, isLandscap=$landscape)"
    }
}
