/*
 * Inflates R.layout.image_loading, or wraps an existing root, and exposes the ConstraintLayout
 * root with a container, a RoundishImageView, a LinearLayout and a ProgressBar. inflate always
 * inflates detached, adds the root to parent itself when asked, and then hands the root to bind
 * for the lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.RoundishImageView;

public final class ImageLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RoundishImageView image;

    @NonNull
    public final LinearLayout imgEditHopper;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The imageContainer argument is stored in imgEditHopper; each other argument goes to the
     * field of the same name.
     */
    public ImageLoadingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RoundishImageView image,
            @NonNull LinearLayout imageContainer,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.image = image;
        this.imgEditHopper = imageContainer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets parent supply LayoutParams for the root;
        // when attachToParent is true, parent is dereferenced by addView, so it must be given.
        View root = inflater.inflate(R.layout.image_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageLoadingBinding bind(@NonNull View rootView) {
        // Plain findViewById also matches rootView itself; the root cast throws ClassCastException
        // if the layout's root is not a ConstraintLayout.
        return new ImageLoadingBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.itemCourseContainer), rootView.findViewById(R.id.stickerImage),
                rootView.findViewById(R.id.lvViewAll), rootView.findViewById(R.id.imageProgress));
    }
}
