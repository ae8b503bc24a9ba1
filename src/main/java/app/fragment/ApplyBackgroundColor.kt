package app.fragment

import android.graphics.Color

internal suspend fun BrochureEditorFragment.applyBackgroundColor() {
  // parseColor throws IllegalArgumentException unless backgroundColor is a valid colour string
  // such as "#RRGGBB".
  backgroundImg.setBackgroundColor(Color.parseColor(backgroundColor))
  // The colour takes the place of an image background.
  backgroundImg.setImageDrawable(null)
}
