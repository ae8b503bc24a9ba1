/*
 * Shows the font categories as rows, each with a nested list of its fonts previewed with the given
 * title. Row order follows the categories list.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.FontCategory
import com.evroza.brochermaker.R

/**
 * The font screen's list: one row per font category, its name over its fonts (FontListAdapter,
 * each font showing title in that font). Row i is the category of tab i.
 */
class CategoryAdapter(
    val context: Context?,
    val categories: ArrayList<FontCategory>,
    val title: String?
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_font_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.catName.text = category.catName
        // A new FontListAdapter is made on every bind, so a recycled row shows only the bound
        // category's fonts.
        holder.fontList.adapter = FontListAdapter(context, category.font, title)
    }

    class CategoryViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * The views are found once per holder rather than on every bind.
         */
        val catName: TextView = root.findViewById(R.id.catName)
        val fontList: RecyclerView = root.findViewById(R.id.fontList)
    }
}
