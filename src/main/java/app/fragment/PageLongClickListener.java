/*
 * Long-press handler for one cell of the page grid. It starts a manual drag of that cell through
 * PageManagerDialog's touch helper, then makes the cell's page the selected one and shows it in
 * the pager. The dialog is reached through the adapter's clickHandler field.
 */
package app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TemplateInfo;

public final class PageLongClickListener implements View.OnLongClickListener {
    public final AspectRatioAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final TemplateInfo page;

    public PageLongClickListener(
            AspectRatioAdapter adapter,
            RecyclerView.ViewHolder holder,
            TemplateInfo page
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.page = page;
    }

    /**
     * Acts only when both adapter handler fields are set and the holder is bound to a position.
     * Drags start only here, because the dialog's callback turns off long-press dragging. A null
     * page, such as the grid's trailing null entry, resets currentPosition to 0 instead of
     * selecting. Returns false, so the long press is reported as not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        // Start dragging and select the pressed page
        if (adapter.longClickHandler != null &&
                holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION &&
                adapter.clickHandler != null
        ) {
            int holderPosition = holder.getBindingAdapterPosition();
            PageManagerDialog parentFragment = adapter.clickHandler;

            parentFragment.touchHelper.startDrag(holder);
            if (holderPosition >= 0 && page != null) {
                parentFragment.selectedPage = page;
                parentFragment.selectPage(holderPosition);
            }
            else {
                parentFragment.currentPosition = 0;
            }
        }
        return false;
    }
}
