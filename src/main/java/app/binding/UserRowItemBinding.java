/*
 * Inflates R.layout.user_row_item and binds a MaterialTextView and a CardView found under its
 * LinearLayout root. inflate checks the two IDs in order and breaks out of a labeled block at the
 * first miss, so the failing ID can be named in a NullPointerException. On success the root serves
 * as both rootView and linearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evroza.brochermaker.R;

public final class UserRowItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final CardView cardView;

    /**
     * Holds the same object as rootView, because inflate passes the root for both.
     */
    @NonNull
    public final LinearLayout linearLayout;

    public UserRowItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialTextView textView,
            @NonNull CardView cardView,
            @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.textView = textView;
        this.cardView = cardView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent only supplies LayoutParams for the root; attachToRoot false leaves adding the row
        // to the caller.
        View rootView = inflater.inflate(R.layout.user_row_item, parent, false);
        int id;
        missingId: {
            // Checked first, so if both catName and itemClassInListContainer are absent, the
            // message names catName.
            id = R.id.catName;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.itemClassInListContainer;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The cast runs after both lookups; a root of another type throws ClassCastException
            // here.
            LinearLayout linearLayout = (LinearLayout) rootView;

            return new UserRowItemBinding(linearLayout, textView, cardView, linearLayout);
        }
        // Reached only through a break; the message ends in the entry name, e.g.
        // :id/itemClassInListContainer when only the card is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
