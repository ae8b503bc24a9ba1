/*
 * Lists font names as rows, where a "button" entry becomes a download row and every other entry is
 * drawn in its own typeface. The constructor appends the file names found in the app's external
 * font folder to fontNames, which is the caller's list, so those names follow whatever entries it
 * already held. Each bind first tries to open the name as a bundled asset under font/ and falls
 * back to the external folder when that fails. selectedPosition drives the highlighted row and is
 * changed by FontClickListener, which also calls fontSelectListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.font.FontNameParser
import app.listeners.ItemSelectListener
import app.ui.adapter.ActionClickListener
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class FontListAdapter(
    createBrochureActivity: CreateBrochureActivity,
    val fontNames: ArrayList<String>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity = createBrochureActivity

    /**
     * Index of the highlighted row; it starts at 0, so the entry at index 0 is highlighted if it
     * is a font row.
     */
    var selectedPosition = 0

    /**
     * Set only in init when the font folder exists; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fontFile: Array<File>
    /**
     * Must be set before a font row is clicked, because FontClickListener dereferences it with !!.
     */
    var fontSelectListener: ItemSelectListener? = null

    // The "button" entry is shown as the download row.
    override fun getItemViewType(position: Int): Int {
        // Type 0 selects the download layout in onCreateViewHolder and type 1 the font layout.
        return if (fontNames?.get(position) == "button") {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return fontNames!!.size
    }

    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fontNameView: TextView = this.itemView.findViewById(R.id.txt_font)
        val parentView: ConstraintLayout = this.itemView.findViewById(R.id.parentView)
    }

    class DownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fontNameView: TextView = this.itemView.findViewById(R.id.txt_font)
        val parentView: ConstraintLayout = this.itemView.findViewById(R.id.parentView)
    }

    init {
        var imagesDir: String? = null
        selectedPosition = 0
        val sharedPref = activity.getSharedPreferences("APP_CONFIG", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        val strArray = ArrayList<String>()
        try {
            // Appends the file names of the fonts stored in the app's font folder
            imagesDir =
                activity.getExternalFilesDir(null).toString() + File.separator.toString() + "font"
            val file = File(imagesDir)
            file.mkdirs()
            if (file.exists()) {
                fontFile = file.listFiles()
                for (i in fontFile.indices) {
                    // Keeps the text after the last slash, e.g. /.../font/Roboto.ttf becomes
                    // Roboto.ttf, the same name onBindViewHolder later joins back onto the font
                    // folder.
                    fontNames!!.add(
                        fontFile[i].absolutePath.substring(
                            fontFile[i].absolutePath.lastIndexOf(
                                "/"
                            ) + 1
                        )
                    )
                }
            }
        } catch (e: NullPointerException) {
            // A null fontNames makes fontNames!! throw NullPointerException here, which is logged
            // and leaves the list unextended.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_font_download, parent, false)
                DownloadViewHolder(view)
            }

            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_font, parent, false)
                FontViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_font_download, parent, false)
                DownloadViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // Must use the same "button" test as getItemViewType, otherwise the cast to
        // DownloadViewHolder or FontViewHolder fails for the holder type that was created.
        if (fontNames?.get(position) == "button") {
            val downloadViewHolder = viewHolder as DownloadViewHolder
            downloadViewHolder.fontNameView.text = "Download Font"
            downloadViewHolder.parentView.setOnClickListener(
                ActionClickListener(
                    this,
                    1
                )
            )
        } else {
            val fontViewHolder = viewHolder as FontViewHolder
            // Styling is reset to unselected before the selectedPosition check because a recycled
            // holder may still carry the highlight from another row.
            fontViewHolder.parentView.background = ContextCompat.getDrawable(
                fontViewHolder.itemView.context,
                R.drawable.round_unselected
            )
            val textColor: Int =
                ContextCompat.getColor(fontViewHolder.itemView.context, R.color.tp)
            fontViewHolder.fontNameView.setTextColor(textColor)
            if (selectedPosition == position) {
                fontViewHolder.parentView.background = ContextCompat.getDrawable(
                    fontViewHolder.itemView.context,
                    R.drawable.round_corner_bg
                )
                fontViewHolder.fontNameView.setTextColor(
                    ContextCompat.getColor(
                        fontViewHolder.itemView.context,
                        R.color.wh
                    )
                )
            }
            if (position < fontNames!!.size) {
                try {
                    // Bundled fonts are tried first: assets.open throws IOException when no asset
                    // named font/<name> exists, which sends downloaded fonts to the catch below. A
                    // non-empty parsed fontName becomes the label, otherwise the file name is
                    // shown.
                    val font = FontNameParser.parse(activity.assets.open("font/" + fontNames[position]))
                    if (font.fontName != "") {
                        fontViewHolder.fontNameView.text = font.fontName
                        fontViewHolder.fontNameView.setTypeface(
                            Typeface.createFromAsset(
                                activity.assets,
                                "font/" + fontNames[position]
                            )
                        )
                    } else {
                        fontViewHolder.fontNameView.text = fontNames[position]
                        fontViewHolder.fontNameView.setTypeface(
                            Typeface.createFromAsset(
                                activity.assets,
                                "font/" + fontNames[position]
                            )
                        )
                    }
                } catch (e: IOException) {
                    // Not a bundled asset: read the font from the downloaded font folder
                    fontViewHolder.fontNameView.text = fontNames[position]
                    if (fontNames != null) {
                        var folder: File? = null
                        folder = File(
                            activity.getExternalFilesDir(null).toString() + File.separator.toString() + "font"
                        )
                        folder.mkdirs()
                        // Same folder path as init, so a name appended there resolves back to its
                        // file, e.g. Roboto.ttf gives <external files dir>/font/Roboto.ttf.
                        val yourFile = File(folder.toString() + "/" + fontNames[position])
                        // The label falls back to the file name when parsing yields an empty name
                        // or the file cannot be read.
                        try {
                            val fontInfo =
                                FontNameParser.parse(FileInputStream(yourFile))
                            if (fontInfo.fontName != "") {
                                fontViewHolder.fontNameView.text = fontInfo.fontName
                            } else {
                                fontViewHolder.fontNameView.text = fontNames[position]
                            }
                        } catch (e: IOException) {
                            fontViewHolder.fontNameView.text = fontNames[position]
                        }
                        // The typeface is set only when the file exists; if
                        // Typeface.createFromFile throws a RuntimeException the row uses
                        // Typeface.DEFAULT instead.
                        if (yourFile.exists()) {
                            try {
                                fontViewHolder.fontNameView.setTypeface(Typeface.createFromFile(yourFile))
                            } catch (e: RuntimeException) {
                                fontViewHolder.fontNameView.typeface = Typeface.DEFAULT
                            }
                        }
                    }
                    e.printStackTrace()
                }
            }
            // The listener captures position at bind time, so FontClickListener reports the index
            // this row had when it was last bound.
            fontViewHolder.parentView.setOnClickListener(
                FontClickListener(
                    this,
                    position
                )
            )
        }
    }
}
