package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Three images and two cards under a RelativeLayout. imageView3 is passed after both cards, so
 * argument order does not follow the numbering.
 */
public final class CardPairBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView imageView3;

  public CardPairBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull ImageView imageView3) {
    this.rootLayout = rootLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
