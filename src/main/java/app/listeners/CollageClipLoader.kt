/*
 * Loads the collage template chosen at a list position into the collage activity's container. It
 * reduces the cover's width and height by their GCD to find the ratio folder, then opens the
 * matching SVG from assets. Each path is scaled from the SVG view box to the container's pixel
 * size and moved to its clip's origin before being added as a clip view. Taps on clips go to a
 * CollageImageChooseListener. If the asset can't be read, the error is only printed and the
 * already cleared container stays empty.
 */
package app.listeners

import android.graphics.Matrix
import android.graphics.RectF
import com.evroza.brochermaker.activity.ui.CollageActivity
import com.evroza.brochermaker.collage.svgandroid.SvgParser
import com.evroza.brochermaker.view.ClipRect
import java.io.IOException

class CollageClipLoader(val collageActivity: CollageActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        collageActivity.templateSelected = true
        // Positions count from zero, while template files are numbered from 1.
        val templateNumber = position + 1
        collageActivity.container.removeAllViews()
        val svgParser = SvgParser()
        val assetManager = collageActivity.assets
        val gcd = collageActivity.gcd(
            collageActivity.coverModel.width,
            collageActivity.coverModel.height
        )
        // For example, a 1080x1920 cover has a gcd of 120, which gives 9 and 16, so position 0
        // opens "customSvg/9_16/1.svg".
        val ratioWidth =
            (collageActivity.coverModel.width / gcd)
        val ratioHeight =
            (collageActivity.coverModel.height / gcd)
        val svgPath = StringBuilder()
        svgPath.append("customSvg/")
        svgPath.append(ratioWidth)
        svgPath.append('_')
        svgPath.append(ratioHeight)
        svgPath.append('/')
        svgPath.append(templateNumber)
        svgPath.append(".svg")
        // The tap listener is set before any clip is added, so every new clip view is covered.
        collageActivity.container.onPathClipViewListener = CollageImageChooseListener(collageActivity)
        val rect: RectF

        try {
            svgParser.setInputStream(assetManager.open(svgPath.toString()))
            val svg = svgParser.parse()
            rect = svg.viewBox
            val pathEntries = svg.paths

            // Scale every template path from the SVG view box to the container size
            for (pathPaintLength in pathEntries) {
                val bounds = RectF()
                val path = pathPaintLength.path
                path.computeBounds(bounds, true)

                val width = rect.width().toDouble()
                val height = rect.height().toDouble()

                // The container size is read at call time. If the container hasn't been laid out
                // yet, its width is 0, both scales become 0 and every clip ends up with zero size.
                val containerWidth: Int = collageActivity.container.width
                val containerHeight: Int = collageActivity.container.height

                val left: Float = bounds.left
                val top: Float = bounds.top
                val boundsWidth: Float = bounds.width()
                val boundsHeight: Float = bounds.height()
                val containerWidthValue = containerWidth.toDouble()
                // If the view box is 900 wide and the container is 1080 px, scaleX is 1.2. A path
                // whose bounds start at x=100 and are 300 wide then becomes a clip at 120 that is
                // 360 wide.
                val scaleX: Double = containerWidthValue / width
                val containerHeightValue = containerHeight.toDouble()
                val scaleY: Double = containerHeightValue / height
                val clipLeft: Double = left * scaleX
                val clipTop: Double = top * scaleY
                val clipWidth: Double = boundsWidth * scaleX
                val clipHeight: Double = boundsHeight * scaleY
                val clipRect = ClipRect(clipLeft, clipTop, clipWidth, clipHeight)
                val matrix = Matrix()
                val targetRect = RectF()
                targetRect.left = 0.0f
                targetRect.top = 0.0f
                targetRect.right = clipWidth.toFloat()
                targetRect.bottom = clipHeight.toFloat()
                // START maps the path's bounds onto a rectangle from 0,0 to clipWidth,clipHeight,
                // keeps the path's aspect ratio and aligns it top-left. This makes the path's
                // coordinates local to the clip, while ClipRect carries its position in the
                // container.
                matrix.setRectToRect(bounds, targetRect, Matrix.ScaleToFit.START)
                path.transform(matrix)
                collageActivity.container.addClipView(path, clipRect)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
