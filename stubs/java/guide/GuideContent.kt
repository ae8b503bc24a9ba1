/*
 * GuideOverlay puts a non-null title on its own line above the text.
 */
package guide

/**
 * Stand-in for the guide-overlay library's step content (see [GuideConfig]): an optional [title]
 * shown above the step's text; null shows the text alone. [flags] as in [GuideConfig].
 */
class GuideContent(val flags: Int) {
    var title: CharSequence? = null
}
