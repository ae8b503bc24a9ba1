package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Three CardViews of one type under a LinearLayout. Only constructor position maps each card to
 * cardView1, cardView2 or cardView3.
 */
public final class TripleCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  public TripleCardBinding(@NonNull LinearLayout rootLayout, @NonNull CardView cardView1,
      @NonNull CardView cardView2, @NonNull CardView cardView3) {
    this.rootLayout = rootLayout;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
