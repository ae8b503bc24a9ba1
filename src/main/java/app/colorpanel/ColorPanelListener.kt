/*
 * Implemented by the screen hosting the colour panel, which receives each panel action through
 * these four calls.
 */
package app.colorpanel

/**
 * Actions of the editor's colour panel (the swatch sheet): a swatch tap, the dropper, the full
 * colour picker, and the panel closing.
 */
interface ColorPanelListener {
    fun onColorClick(color: Int)

    fun onDropperClick()

    fun onMoreColorsClick()

    fun onPanelClosed()
}
