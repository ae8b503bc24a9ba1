/*
 * Shows links in a grid with three kinds of cell: a null entry becomes an add-link row, a link
 * with sticker type 1 becomes underlined text, and any other link becomes a square image sticker.
 * The constructor installs AdapterSpanLookup on the RecyclerView's GridLayoutManager, so the first
 * two kinds span four columns, and it computes the square cell size from the screen width. Binding
 * then sizes image cells to that width and attaches click listeners that receive this adapter, the
 * bound link where there is one, and an action code.
 */
package app.links;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evroza.brochermaker.R;

import java.util.ArrayList;

import app.util3.BrochureUtils;
import editor.listener.EditorClickListener;
import app.ui.adapter.ActionClickListener;
import app.ui.adapter.MultiActionClickListener;

public final class StickerLinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<Link> links;
    /**
     * Typed as LinkActionListener, so the LinkSelectionHandler passed to the constructor must
     * implement that interface.
     */
    public final LinkActionListener listener;
    /**
     * Both stay 0 until the constructor computes a positive size; binding skips resizing while
     * either is 0.
     */
    public float cellHeight = 0;
    public float cellWidth = 0;

    public interface LinkActionListener {
        void onLinkClick(Link link);
    }

    public StickerLinkAdapter(FragmentActivity activity, ArrayList<Link> links, RecyclerView recycler, AddLinkDialogFragment.LinkSelectionHandler listener) {
        this.links = links;
        this.listener = listener;
        int itemCount = links.size();

        if (recycler != null) {
            // The cast assumes the recycler uses a GridLayoutManager; with no layout manager the
            // default span sizes remain.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recycler.getLayoutManager();
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanSizeLookup(new AdapterSpanLookup(this));
            }
        }

        // Size square cells so that 4 (portrait) or 5 (landscape) fit across the screen width
        if (BrochureUtils.isActivityAlive(activity)) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display ;
            if (activity != null) {
               WindowManager windowManager = activity.getWindowManager();
               if (windowManager != null) {
                   display = windowManager.getDefaultDisplay();
                   if (display != null) {
                       display.getMetrics(displayMetrics);
                   }
               }
            }
            // Width stays 0 if the display metrics could not be read, which leaves the cell size
            // at 0.
            float deviceScreenWidth = (float) displayMetrics.widthPixels;


            DisplayMetrics displayMetrics1 = new DisplayMetrics();
            if (activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(displayMetrics1);
            }
            }
            }
            // The metrics are read a second time for density, which converts the fixed dp padding
            // to pixels.
            float densityPx = displayMetrics1.density;

            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                if (deviceScreenWidth > 0) {
                    float totalPadding = 40 * densityPx;
                    float remainingWidthForItems = deviceScreenWidth - totalPadding;
                    // Example: 1080 px wide at density 2.75 gives 110 px padding and a cell width
                    // of 970 / 4 = 242.5.
                    cellWidth = (remainingWidthForItems / 4);
                }
            } else {
                if (deviceScreenWidth > 0) {
                    float totalPadding = 48 * densityPx;
                    float remainingWidthForItems = deviceScreenWidth - totalPadding;
                    // Example: 2340 px wide at density 2.75 gives 132 px padding and 2208 / 5 =
                    // 441.6 per cell.
                    cellWidth = (remainingWidthForItems / 5);
                }
            }
            // Height copies width, so every image cell is square.
            cellHeight = cellWidth;
        }
    }


    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries mark the add-link row and return 2 before the sticker type is read.
        if (links.get(position) == null) {
            return 2;
        } else {
            return (links.get(position).getStickerType() == 1) ? 0 : 1;
        }
    }


    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == 2) {
            // Inflated without a parent, so the layout root's own XML layout params are not
            // applied here.
            View view = layoutInflater.inflate(R.layout.item_add_link_text, null);
            return new LinkHolder(view);
        } else if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.item_add_link_text_sticker, null);
            return new TextHolder(view);

        } else {
            View view = layoutInflater.inflate(R.layout.item_add_link_sticker, null);
            return new StickerHolder(view);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Null for the add-link row; that branch never dereferences it.
        Link stickerLink = links.get(position);

        if (holder instanceof LinkHolder) {
            ((LinkHolder) holder).clickView.setOnClickListener(new ActionClickListener(this, 3));
        } else if (holder instanceof TextHolder) {
            ((TextHolder) holder).text.setText(stickerLink.getStickerText());
            ((TextHolder) holder).text.getPaint().setUnderlineText(true);
            ((TextHolder) holder).text.setOnClickListener(new MultiActionClickListener(this, stickerLink, 2));
        } else {

            StickerHolder stickerHolder = (StickerHolder) holder;

            if (cellWidth > 0 && cellHeight > 0) {
                if (stickerHolder.container != null) {
                    // Pixel sizes are truncated to int, so 242.5 becomes 242; requestLayout makes
                    // the new size take effect.
                    stickerHolder.container.getLayoutParams().width = (int) cellWidth;
                    stickerHolder.container.getLayoutParams().height = (int) cellHeight;
                    stickerHolder.container.requestLayout();
                    stickerHolder.container.invalidate();
                }
            }

            // The sticker image string is passed to Glide unchanged as the image source.
            Glide.with(stickerHolder.image.getContext()).load(stickerLink.getStickerImg()).into(stickerHolder.image);

            stickerHolder.itemView.setOnClickListener(new EditorClickListener(this, stickerLink, 3));

        }
    }

    public final class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final RelativeLayout container;

        public StickerHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgLinkSticker);
            container = itemView.findViewById(R.id.layMain);
        }
    }

    public static final class TextHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TextHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txtLink);
        }
    }

    public static final class LinkHolder extends RecyclerView.ViewHolder {
        public final LinearLayout clickView;

        public LinkHolder(@NonNull View itemView) {
            super(itemView);
            clickView = itemView.findViewById(R.id.layClickView);
        }
    }

}
