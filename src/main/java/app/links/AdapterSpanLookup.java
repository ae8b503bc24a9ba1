/*
 * Sets grid span sizes from StickerLinkAdapter's view types, so add-link rows and text stickers
 * take four spans.
 */
package app.links;

import androidx.recyclerview.widget.GridLayoutManager;

public final class AdapterSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final StickerLinkAdapter adapter;

    public AdapterSpanLookup(StickerLinkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = this.adapter.getItemViewType(position);
        // Image stickers, view type 1, take a single span.
        return viewType != 0 && viewType != 2 ? 1 : 4;
    }
}
