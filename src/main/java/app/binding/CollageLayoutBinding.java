package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.collage.pagerlayout.LinePageIndicator;
import com.evroza.brochermaker.view.PathClipView;

/**
 * Binding for the collage layout. It has no bind or inflate method, so every view, including the
 * ConstraintLayout root, must be found by the caller and passed to the constructor.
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

}
