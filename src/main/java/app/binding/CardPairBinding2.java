package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root and its two CardViews. The constructor stores them without checks.
 */
public final class CardPairBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  public CardPairBinding2(@NonNull LinearLayout rootView, @NonNull CardView cardView1,
      @NonNull CardView cardView2) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
