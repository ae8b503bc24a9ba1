/*
 * Plain mutable holder; GuideOverlay reads target, text and dismissListener when it shows.
 */
package guide

import app.listener.DismissListener

/**
 * Stand-in for the guide-overlay library that the editor's layer list uses for its first-run tour
 * (no registry serves it): one step's settings. [target] is the view to point at, [text] the hint
 * shown beside it, [dismissListener] hears the step close (onDismiss) or the tour be skipped
 * (onAction). [flags] is the library's option bits; the callers pass 0, the defaults.
 */
class GuideConfig(val flags: Int) {
    var target: ViewTarget? = null
    var text: CharSequence? = null
    var dismissListener: DismissListener? = null
}
