/*
 * Inflates R.layout.activity_collage with no parent and returns typed handles to six descendants
 * plus the ConstraintLayout root. inflate looks up each required ID in a fixed order inside a
 * labeled block. The first lookup that finds nothing breaks out with that ID still in id, and the
 * code after the block turns it into a resource name and throws. The binding is built only when
 * all six are found, so an instance returned by inflate has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

import com.evroza.brochermaker.collage.pagerlayout.LinePageIndicator;
import com.evroza.brochermaker.view.PathClipView;

/**
 * Typed handles to R.layout.activity_collage, CollageActivity's screen: the frame container
 * (R.id.container) in its parent, the frame list's page indicator, Back and Next, and the frame list.
 */
public final class CollageLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PathClipView pathClipView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinePageIndicator pageIndicator;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final RecyclerView recyclerView;

    public CollageLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PathClipView pathClipView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LinePageIndicator pageIndicator,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView textView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.pathClipView = pathClipView;
        this.contentLayout = contentLayout;
        this.pageIndicator = pageIndicator;
        this.imageView = imageView;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CollageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false means the XML root's layout_* attributes are not turned
        // into LayoutParams, and the root is not added anywhere; the caller must place getRoot()
        // itself.
        View rootView = inflater.inflate(R.layout.activity_collage, null, false);
        int id;
        // id is reassigned before every lookup, so after a break it names exactly the view that
        // was missing.
        missingId: {
            id = R.id.container;
            // findChildViewById searches rootView's children and their subtrees, not rootView
            // itself, and returns null on a miss; a match of another class fails with
            // ClassCastException at this assignment instead.
            PathClipView pathClipView = ViewBindings.findChildViewById(rootView, id);
            if (pathClipView == null) {
                break missingId;
            }

            id = R.id.containerParent;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.indicator;
            LinePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.mainToolbarStartImg;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.nextBtn;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast runs only after every child was found; an inflated root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CollageLayoutBinding((ConstraintLayout) rootView, pathClipView, contentLayout,
                    pageIndicator, imageView, textView, recyclerView);
        }
        // getResourceName gives the package:type/entry form, so a missing R.id.nextBtn yields a
        // message ending in :id/nextBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
