/*
 * Lists fonts for selection. For each font it checks whether the file is already in the "font"
 * folder under the app's external files directory. A font that is present is shown as the given
 * title rendered in that typeface. A missing font shows download markers and a preview image
 * loaded from the server. Each row gets a MultiActionClickListener built with its holder, its font
 * and kind 0.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Font
import com.bumptech.glide.Glide
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import java.io.File

/**
 * RecyclerView-Adapter fuer die Schrift-Auswahlliste.
 * Vorhandene Schriftdatei -> Titel in dieser Schrift, sonst Vorschaubild laden.
 */
class FontListAdapter(
    val context: Context?,
    val items: ArrayList<Font>,
    val title: String?
) : RecyclerView.Adapter<FontListAdapter.FontViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val item = items[position]
        val root = holder.root

        // replace removes every ".ttf" in the name, not only the ending. For example, "Roboto.ttf"
        // shows as "Roboto".
        root.findViewById<TextView>(R.id.textViewContent).text =
            item.name?.replace(".ttf", "")

        // Schriftdatei im Ordner "font" des externen App-Speichers
        val fontFile = item.name?.let { name ->
            val outputPath = root.context.getExternalFilesDir(null).toString() +
                File.separator + "font"
            // mkdirs runs on every bind. It returns false without error when the folder already
            // exists.
            File(outputPath).mkdirs()
            File(outputPath, name)
        }

        // With a null name neither branch runs, so only the label and the click listener are set
        // for that row.
        if (fontFile != null) {
            if (fontFile.exists()) {
                root.findViewById<ImageView>(R.id.ivDownload).visibility = View.GONE
                root.findViewById<TextView>(R.id.txtDownload).visibility = View.GONE
                root.findViewById<TextView>(R.id.textTitle).visibility = View.VISIBLE
                root.findViewById<ImageView>(R.id.ivImage).visibility = View.GONE

                // If the file cannot be read as a typeface, the trace is printed, and the title is
                // still set in whatever typeface the view already had.
                try {
                    root.findViewById<TextView>(R.id.textTitle).typeface = Typeface.createFromFile(fontFile)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                root.findViewById<TextView>(R.id.textTitle).text = title
            } else {
                root.findViewById<ImageView>(R.id.ivDownload).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.txtDownload).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.textTitle).visibility = View.GONE
                root.findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE

                // The preview is fetched from the base URL's "fontimages/" path, followed by the
                // item's image name.
                Glide.with(root)
                    .load(AppMainApplication.IMG_URL + "fontimages/" + item.image)
                    .centerCrop()
                    .into(root.findViewById<ImageView>(R.id.ivImage))
            }
        }

        // A new listener is created on every bind, so it always refers to the item now bound to
        // this row.
        root.setOnClickListener(MultiActionClickListener(holder, item, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        // Inflation uses the adapter's context, not the parent's, and the row is not attached to
        // the parent.
        val view = LayoutInflater.from(context).inflate(R.layout.item_item, parent, false)
        return FontViewHolder(view)
    }

    class FontViewHolder(val root: View) : RecyclerView.ViewHolder(root)
}
