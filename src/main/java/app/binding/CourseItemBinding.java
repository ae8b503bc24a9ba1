/*
 * Inflates the item_course layout and checks its required views in a fixed order, building a
 * binding only when every lookup succeeds. The featured text, newest-classes list and view-all
 * button are kept under shorter field names; the first absent view ends inflation with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

public final class CourseItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView featuredTv;

  @NonNull
  public final RecyclerView newestClassesRv;

  @NonNull
  public final AppCompatButton viewAllBtn;

  public CourseItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView featuredTv,
      @NonNull RecyclerView newestClassesRv, @NonNull AppCompatButton viewAllBtn) {
    this.rootView = rootView;
    this.featuredTv = featuredTv;
    this.newestClassesRv = newestClassesRv;
    this.viewAllBtn = viewAllBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Always inflates detached (attachToRoot false), so the returned root has no parent and the
    // caller must add it; parent, if given, only supplies layout params.
    View rootView = inflater.inflate(R.layout.item_course, parent, false);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run featured text, newest-classes list, progress bar, view-all button; if the list
    // is absent the block stops there and the message names homeNewestClasseRv even if later views
    // are also missing.
    missingId: {
      id = R.id.homeFeaturedTv;
      TextView homeFeaturedTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFeaturedTv == null) {
        break missingId;
      }

      id = R.id.homeNewestClasseRv;
      RecyclerView homeNewestClasseRv = ViewBindings.findChildViewById(rootView, id);
      if (homeNewestClasseRv == null) {
        break missingId;
      }

      id = R.id.homeNewestClassesProgressBar;
      ProgressBar homeNewestClassesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homeNewestClassesProgressBar == null) {
        break missingId;
      }

      id = R.id.homeViewAllNewestClassesBtn;
      AppCompatButton homeViewAllNewestClassesBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeViewAllNewestClassesBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top element is another type fails
      // here with ClassCastException.
      return new CourseItemBinding((RelativeLayout) rootView, homeFeaturedTv, homeNewestClasseRv,
          homeViewAllNewestClassesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
