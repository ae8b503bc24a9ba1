/*
 * Exposes the ConstraintLayout root of R.layout.list_action together with its title, list and
 * button. inflate creates the tree and optionally attaches it. bind fetches the three children
 * with plain findViewById and passes them straight to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.R;

public final class ListActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton actionButton;

  public ListActionBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatButton actionButton) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListActionBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and its descendants and yields null for an absent id. No
    // result is checked here, so no missing-view exception is raised at bind time. actionButton is
    // read from homeViewAllNewestClassesBtn.
    return new ListActionBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.homeViewAllNewestClassesBtn));
  }
}
