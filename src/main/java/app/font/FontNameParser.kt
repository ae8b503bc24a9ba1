/*
 * Opens the font with TTFParser, reads its naming table and returns one name string; both the
 * stream and the parsed font are closed on every path.
 */
package app.font

import com.tom_roush.fontbox.ttf.TTFParser
import java.io.IOException
import java.io.InputStream

/**
 * Reads the name of a TrueType or OpenType font from its "name" table, with the TrueType parser of
 * PdfBox-Android (fontbox).
 */
object FontNameParser {

    /** fontName is the font's full name, else its family name, else "". */
    class FontInfo(val fontName: String)

    /**
     * Reads the font from [stream] and closes it. A stream that is not a readable font throws
     * IOException.
     */
    @Throws(IOException::class)
    fun parse(stream: InputStream): FontInfo {
        stream.use {
            val font = try {
                TTFParser().parse(it)
            } catch (e: RuntimeException) {
                throw IOException("Not a readable font", e)
            }
            font.use { ttf ->
                val naming = ttf.naming
                // Name id 4 is the full name (for example "DejaVu Sans Bold"), in any platform's
                // record.
                val fullName = naming?.nameRecords?.firstOrNull { record -> record.nameId == 4 }?.string
                // A full name that is present but empty is kept as "" rather than falling back to
                // the family name, since only null triggers the elvis.
                return FontInfo(fullName ?: naming?.fontFamily ?: "")
            }
        }
    }
}
