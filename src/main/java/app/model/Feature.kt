package app.model

import androidx.annotation.DrawableRes

/**
 * One card of the premium screen's features list.
 */
data class Feature(@DrawableRes val icon: Int)
