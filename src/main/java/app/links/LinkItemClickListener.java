/*
 * Handles a tap on one row of the link-type popup. It makes that row's type the fragment's
 * selection and loads its icon, and when the row differs from the previous selection it clears the
 * input and shows the new placeholder and prefix. It then refreshes the keyboard type, closes the
 * popup and marks the row as selected in the adapter. Each listener is bound to one holder,
 * position and item.
 */
package app.links;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public final class LinkItemClickListener implements View.OnClickListener
{
    public final LinkOptionAdapter adapter;
    public final LinkOptionAdapter.OptionHolder holder;
    public final int position;
    public final LinkType linkItem;

    public LinkItemClickListener(LinkOptionAdapter adapter,
                          LinkOptionAdapter.OptionHolder holder, int position, LinkType linkItem)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.linkItem = linkItem;
    }

    @Override
    public void onClick(View v)
    {
        LinkOptionAdapter self = adapter;
        LinkType linkItem = this.linkItem;

        // Ignored when no fragment is set as callback or the holder no longer has an adapter
        // position.
        if (self.callback != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            LinkFragment df = self.callback;

            try {
                // Set before the input is cleared so the text watcher that clearing fires already
                // sees the new prefix.
                df.selectedLinkType = linkItem;

                String selectedLinkIcon = linkItem.getLinkIcon();

                if (!selectedLinkIcon.isEmpty()) {
                    Glide.with(df.socialIconView.getContext())
                            .load("file:///android_asset/".concat(selectedLinkIcon))
                            .into(df.socialIconView);
                }
                //change preview
                if (df.selectedPosition != position) {
                    // Clearing only on a change of row keeps the typed text when the current type
                    // is picked again.
                    df.inputEditText.setText("");
                    df.inputEditText.setHint(df.selectedLinkType.getLinkPlaceholder());
                    df.linkPreview.setText(df.selectedLinkType.getLinkPrefix());
                }
                df.selectedPosition = position;
                df.updateInputType();
                LinkFragment.dismissPopup(df.popupWindow);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Update selected item
            self.selectedId = linkItem.getLinkId();
            self.notifyDataSetChanged();
        }
    }
}
