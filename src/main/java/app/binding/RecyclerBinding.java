/*
 * Inflates the rv layout, checks four required views in order, and binds the empty-state view
 * through EmptyStateBinding before creating the binding. The result exposes the root
 * RelativeLayout, the list, the nested empty-state binding and the progress bar; the first absent
 * view ends inflation with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * A nested binding rather than a plain view, so the empty state's own fields are reached through
   * this one.
   */
  @NonNull
  public final EmptyStateBinding rvEmptyState;

  @NonNull
  public final ProgressBar rvProgressBar;

  public RecyclerBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rv,
      @NonNull EmptyStateBinding rvEmptyState, @NonNull ProgressBar rvProgressBar) {
    this.rootView = rootView;
    this.rv = rv;
    this.rvEmptyState = rvEmptyState;
    this.rvProgressBar = rvProgressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.rv, parent, false);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvAddBtn;
      AppCompatImageView rvAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvAddBtn == null) {
        break missingId;
      }

      id = R.id.rvEmptyState;
      // Found as a plain View and handed to EmptyStateBinding.bind below; any exception from that
      // call leaves inflate directly, bypassing the missing-id message, and it happens before
      // rvProgressBar is checked.
      View rvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (rvEmptyState == null) {
        break missingId;
      }
      EmptyStateBinding binding_rvEmptyState = EmptyStateBinding.bind(rvEmptyState);

      id = R.id.rvProgressBar;
      ProgressBar rvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rvProgressBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; ClassCastException if the layout's top element is
      // another type.
      return new RecyclerBinding((RelativeLayout) rootView, rv, binding_rvEmptyState, rvProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
