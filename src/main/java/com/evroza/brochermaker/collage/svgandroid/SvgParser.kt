/*
 * Turns a collage frame SVG into Android Paths plus the view box their coordinates are given in.
 * setInputStream must come before parse, which reads the XML with a pull parser. parse takes the
 * viewBox from each <svg> tag and hands each <path>'s d attribute to parsePath. parsePath splits
 * the path data into letters and numbers and replays them onto a Path, keeping the current point
 * so relative commands can be resolved.
 */
package com.evroza.brochermaker.collage.svgandroid

import android.graphics.Path
import android.graphics.RectF
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * Reads a collage frame SVG (assets customSvg/<w>_<h>/<n>.svg): the view box of its <svg> and the
 * path data (M, L, H, V, C, Q, Z, absolute and relative) of each <path>.
 */
class SvgParser {
    /**
     * Set by setInputStream; parse closes it, so each parse needs a new stream.
     */
    private var input: InputStream? = null

    /** What parse found: the paths (PathPaintLength) and the view box. */
    class Svg(val paths: List<PathPaintLength>, val viewBox: RectF)

    fun setInputStream(input: InputStream) {
        this.input = input
    }

    fun parse(): Svg {
        val paths = ArrayList<PathPaintLength>()
        var viewBox = RectF()
        // Throws if setInputStream was never called; use closes the stream even when parsing
        // fails.
        input!!.use {
            val parser = Xml.newPullParser()
            parser.setInput(it, null)
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                if (parser.name == "svg") {
                    // viewBox="minX minY width height"
                    val box = parser.getAttributeValue(null, "viewBox").trim().split(Regex("[\\s,]+"))
                        .map { v -> v.toFloat() }
                    viewBox = RectF(box[0], box[1], box[0] + box[2], box[1] + box[3])
                } else if (parser.name == "path") {
                    // Each <path> needs a d attribute; paths keep document order, and if several
                    // <svg> tags appear, the last viewBox wins.
                    paths.add(PathPaintLength(parsePath(parser.getAttributeValue(null, "d"))))
                }
            }
        }
        // With no <svg> tag the view box stays an empty RectF at the origin.
        return Svg(paths, viewBox)
    }

    companion object {
        /**
         * Numbers may be signed, start or end with a dot, or carry an exponent, and a sign starts
         * a new number, so "M10-5" splits into M, 10, -5 and "0.5.5" into 0.5 and .5. Commas and
         * spaces fall between matches and are skipped.
         */
        private val TOKEN = Regex("[MmLlHhVvCcQqZz]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?")

        /**
         * A command letter may be left out when it repeats; after M (m) the repeated pairs are
         * lines, L (l). Lower-case commands are relative to the current point.
         */
        fun parsePath(data: String): Path {
            val path = Path()
            val tokens = TOKEN.findAll(data).map { it.value }.toList()
            var i = 0
            // Starting as M makes leading numbers with no letter a move.
            var command = 'M'
            var x = 0f
            var y = 0f
            var startX = 0f
            var startY = 0f
            fun next() = tokens[i++].toFloat()
            while (i < tokens.size) {
                if (tokens[i][0].isLetter()) command = tokens[i++][0]
                // The offset is the current point before the segment, so all control points of a
                // relative c or q count from the same start, as the SVG path rules require.
                val dx = if (command.isLowerCase()) x else 0f
                val dy = if (command.isLowerCase()) y else 0f
                when (command.uppercaseChar()) {
                    'M' -> {
                        x = dx + next(); y = dy + next()
                        path.moveTo(x, y)
                        startX = x; startY = y
                        // Trace "m10 10 5 0z": the move goes to (10,10), the command becomes l,
                        // the pair 5 0 draws to (15,10), and z closes back to (10,10).
                        command = if (command == 'm') 'l' else 'L'
                    }
                    'L' -> { x = dx + next(); y = dy + next(); path.lineTo(x, y) }
                    'H' -> { x = dx + next(); path.lineTo(x, y) }
                    'V' -> { y = dy + next(); path.lineTo(x, y) }
                    'C' -> {
                        val x1 = dx + next(); val y1 = dy + next()
                        val x2 = dx + next(); val y2 = dy + next()
                        x = dx + next(); y = dy + next()
                        path.cubicTo(x1, y1, x2, y2, x, y)
                    }
                    'Q' -> {
                        val x1 = dx + next(); val y1 = dy + next()
                        x = dx + next(); y = dy + next()
                        path.quadTo(x1, y1, x, y)
                    }
                    'Z' -> { path.close(); x = startX; y = startY }
                }
            }
            return path
        }
    }
}
