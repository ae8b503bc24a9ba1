/*
 * Pairs a drawable resource id with an optional text label; the empty constructor leaves the id at
 * 0 and the label null.
 */
package app.model

import androidx.annotation.DrawableRes

class IconLabel {
    @DrawableRes
    var iconRes = 0
    var label: String? = null

    constructor() {}
    constructor(@DrawableRes iconRes: Int, label: String?) {
        this.iconRes = iconRes
        this.label = label
    }
}
