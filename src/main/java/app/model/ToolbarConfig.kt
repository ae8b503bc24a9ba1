/*
 * Pairs an optional primary and secondary toolbar action, each an enum constant bound to the
 * drawable resource id used as its icon.
 */
package app.model

import com.evroza.brochermaker.R

data class ToolbarConfig(
    var primaryAction: ToolbarAction? = null,
    var secondaryAction: ToolbarAction? = null
) {
    enum class ToolbarAction(val iconRes: Int) {
        BACK(R.drawable.ic_editor_back),
        NAV(R.drawable.ic_nav),
        CART(R.drawable.ob_color_picker_ic_pro_crown),
        PRINT(R.drawable.ic_filters_black),

        HOME(R.drawable.ic_home_24)
    }
}
