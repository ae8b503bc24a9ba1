/*
 * Lists the brochure's pages in a two-column grid and keeps that grid in step with the editor
 * pager of CreateBrochureActivity. The pages list and the pager's fragment list share indexes, so
 * adding, moving and deleting each change both lists at the same index. Each of these then posts a
 * PageSelectTask or PageNavigationTask to the pager, so the page switch runs after the adapter
 * changes. The selection lives in currentPosition and is mirrored into
 * BrochureUtils.selectedPageIndex and settledPageIndex, which onCreate reads back. The pager side
 * changes only once brochureActivity is set.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.clicks.ActionClickListener;
import app.listeners.MultiActionClickListener;
import app.model.TemplateInfo;
import app.util3.BrochureUtils;

public class PageManagerDialog extends DialogFragment {
    /**
     * Lowest position that selectPage accepts.
     */
    public static final int DEFAULT_POSITION;

    public ImageView closeButton;
    public LinearLayoutCompat addPageButton;
    public LinearLayoutCompat duplicatePageButton;
    public LinearLayoutCompat deletePageButton;
    public RecyclerView pageList;
    /**
     * -1 means no page is selected. onCreate replaces this value with BrochureUtils.selectedPageIndex.
     */
    public int currentPosition = -1;
    /**
     * Grid items. onViewCreated appends a null as the last slot, and moves and the initial
     * selection use size() - 1 so they stay before it.
     */
    public ArrayList<TemplateInfo> pages = new ArrayList<>();
    /**
     * Page at currentPosition, set by long-press selection, adding and deleting.
     */
    public TemplateInfo selectedPage;

    public AspectRatioAdapter pageAdapter;
    public CreateBrochureActivity brochureActivity;
    /**
     * Created in onViewCreated. PageLongClickListener calls its startDrag, since long-press
     * dragging is turned off in its callback.
     */
    public ItemTouchHelper touchHelper;
    public final String tag = PageManagerDialog.class.getName();

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Acts only if the activity, its pager and its adapter exist and 0 <= position < item count;
     * with 3 editor pages, a position of 3 is ignored. The switch is posted to the pager's queue,
     * so it runs on a later turn of the main loop, after any adapter notifications made before
     * this call.
     */
    public final void selectPage(int position) {
        if (brochureActivity != null &&
                position >= 0 &&
                brochureActivity.viewPager != null &&
                position >= DEFAULT_POSITION &&
                brochureActivity.pagerAdapter != null &&
                position < brochureActivity.pagerAdapter.getItemCount()
        ) {
            brochureActivity.viewPager.post(new PageSelectTask(brochureActivity, position));
        }
    }

    /**
     * Shows msg as a long Snackbar anchored on the close button, only while the host activity is
     * alive. Any Throwable is printed and dropped, so callers never receive an exception from
     * here.
     */
    public final void showMessage(String msg) {
        try {
            if (closeButton != null && BrochureUtils.isActivityAlive(getActivity())) {
                Snackbar.make(closeButton, msg, Snackbar.LENGTH_LONG).show();
            }

        }
        catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the last selected index from shared static state and copies it into
        // settledPageIndex too.
        BrochureUtils.settledPageIndex = currentPosition = BrochureUtils.selectedPageIndex;
        getArguments();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the dialog layout and caches the grid and the four buttons, which onViewCreated
        // wires up.
        View view = inflater.inflate(R.layout.fragment_add_new_page, container, false);
        pageList = view.findViewById(R.id.recyclerPages);
        closeButton = view.findViewById(R.id.btnClose);
        addPageButton = view.findViewById(R.id.btnAddPage);
        duplicatePageButton = view.findViewById(R.id.btnDuplicatePage);
        deletePageButton = view.findViewById(R.id.btnPageDelete);
        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set adapter
        pages.add(null);
        // The null appended just above fills the grid's last slot and is not a page. The grid, its
        // adapter and the touch helper are built only while the host activity is alive.
        if (pageList != null && pages != null && BrochureUtils.isActivityAlive(getActivity())) {
            // Two columns, scrolling vertically.
            pageList.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
            pageAdapter = new AspectRatioAdapter(getActivity(), pages);
            // Both handler fields point at this dialog. PageLongClickListener reads them to start
            // drags and select pages, and onMove and clearView check clickHandler.
            pageAdapter.longClickHandler = this;
            pageAdapter.clickHandler = this;
            pageList.setAdapter(pageAdapter);

            // Set up drag-dropping functionality
            touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                // Every holder gets drag flags 15 and swipe flags 0, so no cell can be swiped.
                @Override
                public int getMovementFlags(
                        @NonNull RecyclerView recyclerView,
                        @NonNull RecyclerView.ViewHolder viewHolder
                ) {
                    return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
                }

                // Runs on each step of a drag. It applies the same move to the grid items and to
                // the pager fragments, then shows the moved page and makes it current.
                @Override
                public boolean onMove(
                        @NonNull RecyclerView recyclerView,
                        @NonNull RecyclerView.ViewHolder sourceViewHolder,
                        @NonNull RecyclerView.ViewHolder targetViewHolder
                ) {
                    int fromPosition = sourceViewHolder.getBindingAdapterPosition();
                    int toPosition = targetViewHolder.getBindingAdapterPosition();

                    // The target must lie before the last, null slot: in [A, B, C, null], a drop
                    // on index 3 changes nothing.
                    if (fromPosition < pageAdapter.items.size() && toPosition < (pageAdapter.items.size() - 1)) {
                        // The swaps walk the dragged item one step at a time, which keeps the
                        // order of the others. For example, moving 0 to 2 turns [A, B, C] into [B,
                        // C, A].
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(pageAdapter.items, i, i + 1);
                            }
                        }
                        else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(pageAdapter.items, i, i - 1);
                            }
                        }

                        // Reports a single move, so only that cell animates.
                        pageAdapter.notifyItemMoved(fromPosition, toPosition);
                        // The pager and currentPosition change only when the dialog has an
                        // activity. The pager side also needs the activity's pager and adapter.
                        PageManagerDialog parentFragment = pageAdapter.clickHandler;
                        if (parentFragment != null) {
                            CreateBrochureActivity parentActivity = parentFragment.brochureActivity;
                            if (parentActivity != null) {
                                if (parentActivity.pagerAdapter != null && parentActivity.viewPager != null) {
                                    // Fragments move only when both indexes exist in the pager.
                                    // This keeps the editor pages in the same order as the grid
                                    // cells.
                                    if (parentActivity.pagerAdapter.fragments != null &&
                                            fromPosition < parentActivity.pagerAdapter.fragments.size() &&
                                            toPosition < parentActivity.pagerAdapter.fragments.size()
                                    ) {
                                        if (fromPosition < toPosition) {
                                            for (int i = fromPosition; i < toPosition; i++) {
                                                Collections.swap(parentActivity.pagerAdapter.fragments, i, i + 1);
                                            }
                                        }
                                        else {
                                            for (int i = fromPosition; i > toPosition; i--) {
                                                Collections.swap(parentActivity.pagerAdapter.fragments, i, i - 1);
                                            }
                                        }

                                        parentActivity.pagerAdapter.notifyItemMoved(fromPosition, toPosition);
                                    }
                                    // A full refresh plus an offscreen limit equal to the page
                                    // count keeps every editor page created. Then the moved page
                                    // is shown.
                                    parentActivity.pagerAdapter.notifyDataSetChanged();
                                    parentActivity.viewPager.setOffscreenPageLimit(parentActivity.pagerAdapter.getItemCount());
                                    parentActivity.viewPager.post(new PageSelectTask(parentActivity, toPosition));
                                }

                                // The selection follows the dragged page.
                                parentFragment.currentPosition = toPosition;
                            }
                        }

                        // Stores the new index in shared state. clearView copies it into
                        // settledPageIndex when the drag ends.
                        BrochureUtils.selectedPageIndex = toPosition;
                    }
                    return true;
                }

                // Removes the cell from the grid only; the pager fragments are left as they are.
                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    int position = viewHolder.getBindingAdapterPosition();
                    if (pageAdapter.items != null) {
                        pageAdapter.items.remove(position);
                        pageAdapter.notifyItemRemoved(position);
                    }
                }

                // Swiping is off, matching the swipe flags of 0.
                public boolean isItemViewSwipeEnabled() {
                    return false;
                }

                // Long presses start no drag here; PageLongClickListener calls startDrag itself.
                public boolean isLongPressDragEnabled() {
                    return false;
                }

                // Called once the dragged cell is released. The full rebind refreshes every cell
                // after the step-by-step notifyItemMoved calls. Nothing happens when clickHandler
                // is unset.
                public void clearView(
                        @NonNull RecyclerView recyclerView,
                        @NonNull RecyclerView.ViewHolder viewHolder
                ) {
                    super.clearView(recyclerView, viewHolder);
                    if (pageAdapter.clickHandler != null) {
                        pageAdapter.notifyDataSetChanged();
                        BrochureUtils.settledPageIndex = BrochureUtils.selectedPageIndex;
                    }
                }

                public void onSelectedChanged(
                        @Nullable RecyclerView.ViewHolder viewHolder,
                        int actionState
                ) {
                    super.onSelectedChanged(viewHolder, actionState);
                }

            });
            // Binds the helper to the grid, so startDrag and the callback act on its cells.
            touchHelper.attachToRecyclerView(pageList);
        }

        // Try to select the current page
        if (currentPosition != -1 && pages != null && pages.size() > 0 && currentPosition < pages.size() - 1) {
            // The index must be set and must lie before the null slot: with [A, B, null], 0 and 1
            // qualify and 2 does not. The grid scrolls to that cell, and the pager is left alone.
            selectedPage = pages.get(currentPosition);
            if (pageList != null) {
                pageList.scrollToPosition(currentPosition);
            }
        }

        // Prepare the action handlers
        closeButton.setOnClickListener(v -> dismiss());
        // Add and duplicate use two different ActionClickListener classes, both with code 4, and
        // delete uses MultiActionClickListener with code 2; those classes interpret the codes. All
        // four buttons must have been found in onCreateView before these calls.
        addPageButton.setOnClickListener(new app.ui.adapter.ActionClickListener(this, 4));
        deletePageButton.setOnClickListener(new MultiActionClickListener(this, 2));
        duplicatePageButton.setOnClickListener(new ActionClickListener(this, 4));
    }

    /**
     * Inserts page at position: into the grid and, as a new editor page that loads it, into the
     * pager.
     */
    public final void addPage(TemplateInfo page, int position) {
        // The same index is used for the pager fragment in addEditorPage, so the grid and the
        // pager stay aligned.
        pages.add(position, page);
        // Reports a single insertion, so only the new cell animates before addEditorPage rebinds
        // the grid.
        pageAdapter.notifyItemInserted(position);
        addEditorPage(position);
    }

    /**
     * Adds the editor page of the grid's page at position to the pager. That page becomes the
     * selected one and is shown.
     */
    public final void addEditorPage(int position) {
        // The entry at position must be a real page and not the null slot, since getRatio is
        // called on it below.
        TemplateInfo page = pages.get(position);
        currentPosition = position;
        selectedPage = page;
        // Both shared indexes take position, so a later onCreate restores this page.
        BrochureUtils.selectedPageIndex = BrochureUtils.settledPageIndex = position;
        // Rebinds every cell because the selected page changed.
        pageAdapter.notifyDataSetChanged();
        if (pageList != null) {
            pageList.scrollToPosition(position);
        }
        if (brochureActivity != null) {
            // Editor page for this grid entry; its arguments decide whether it starts blank or
            // loads the page.
            BrochureEditorFragment editorFragment = new BrochureEditorFragment();
            Bundle args = new Bundle();
            if (page.getRatio() == null) {
                // A blank page, as the add buttons make it, starts as a new page of the design's size.
                args.putBoolean("newPage", true);
            } else {
                // A page with a ratio is handed to the editor directly, along with its profile
                // type and color.
                editorFragment.setPendingPage(page);
                args.putString("profile", page.getProfileType());
                args.putString("hex", page.getTempColor());
            }
            // Every editor page gets the activity's ratio, whether it is blank or not.
            args.putString("ratio", brochureActivity.getRatio());
            editorFragment.setArguments(args);
            // Inserted at the grid's index, so the pager order matches the grid order.
            brochureActivity.pagerAdapter.addFragment(editorFragment, position);
            brochureActivity.pagerAdapter.notifyDataSetChanged();
            // As in onMove, an offscreen limit equal to the page count keeps every editor page
            // alive.
            brochureActivity.viewPager.setOffscreenPageLimit(brochureActivity.pagerAdapter.getItemCount());
            // Shown after the adapter refresh above has been applied.
            brochureActivity.viewPager.post(new PageSelectTask(brochureActivity, position));
        }
    }

    /**
     * Deletes the selected page from the grid and its editor page from the pager. The page that
     * takes its place, or the one before it when the last page went, becomes the selected one and
     * is shown.
     */
    public final void deletePage() {
        // Removes the entry at currentPosition, which must index a real page; position keeps the
        // old index for the pager removal.
        int position = currentPosition;
        pages.remove(position);
        // With [A, B, C, null] and currentPosition 2, removing C leaves [A, B, null], and 2 now
        // points at the null slot, so the selection steps back to B. With currentPosition 0, B
        // slides into index 0 and is selected.
        if (currentPosition == pages.size() - 1) {
            currentPosition--;
        }
        selectedPage = pages.get(currentPosition);
        pageAdapter.notifyDataSetChanged();
        // The editor fragment is removed at the old index only if the pager has one there.
        if (brochureActivity != null && position < brochureActivity.pagerAdapter.fragments.size()) {
            brochureActivity.pagerAdapter.fragments.remove(position);
            brochureActivity.pagerAdapter.notifyDataSetChanged();
            // Mode 1 shows currentPosition, or the page before it when that index equals the pager
            // count.
            brochureActivity.viewPager.post(new PageNavigationTask(this, brochureActivity, 1));
        }
    }
}
