package com.evroza.brochermaker.collage.svgandroid

import android.graphics.Path

/** One <path> of a collage SVG: the outline of one cell, in the SVG's view-box units. */
class PathPaintLength(val path: Path)
