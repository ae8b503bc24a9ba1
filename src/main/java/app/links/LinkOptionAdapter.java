/*
 * Lists link types with an icon and a label, tints the row whose id equals selectedId, and hands
 * each row's clicks to LinkItemClickListener. Every view type gets the same lay_link_option
 * holder, and null entries report type 1. selectedId starts at 0, so an entry with id 0 is
 * highlighted until the value changes.
 */
package app.links;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evroza.brochermaker.R;

import java.util.ArrayList;

public final class LinkOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<LinkType> items;
    public int selectedId = 0;
    public LinkFragment callback;

    public LinkOptionAdapter(Context context, ArrayList<LinkType> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (holder instanceof OptionHolder) {
            OptionHolder holder1 = (OptionHolder) holder;
            final LinkType linkType = items.get(position);

            // Any failure while setting the label or background is printed and swallowed, so
            // binding still goes on to load the icon.
            try {
                String text = linkType.getLinkType();
                ((OptionHolder) holder).label.setText(text);
                // The selected row uses the popup-selected color resource; every other row is
                // reset to white so recycled holders lose an old highlight.
                if (selectedId == linkType.getLinkId()) {
                    ((OptionHolder) holder).layout.setBackgroundColor(context.getResources().getColor(R.color.color_hylink_popup_selected));
                } else {
                    ((OptionHolder) holder).layout.setBackgroundColor(Color.WHITE);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            Glide.with(holder1.icon.getContext()).load("file:///android_asset/" + linkType.getLinkIcon()).into(holder1.icon);

            // The listener receives this adapter, the holder, the bound position and the item.
            holder1.itemView.setOnClickListener(new LinkItemClickListener(this, holder1, position, linkType));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_link_option, parent, false));
    }

    public final class OptionHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;
        public final LinearLayout layout;

        public OptionHolder(View v) {
            super(v);
            this.icon = v.findViewById(R.id.imgSocialIcon);
            this.label = v.findViewById(R.id.txt_op_most_popular);
            this.layout = v.findViewById(R.id.layMain);
        }
    }

}
