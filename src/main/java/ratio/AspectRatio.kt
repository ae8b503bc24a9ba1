package ratio

/** A canvas's width and height, as CollageActivity sizes its frame container by them. */
data class AspectRatio(val width: Int, val height: Int)
