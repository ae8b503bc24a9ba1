/*
 * Gives typed access to the views of R.layout.item_gradient. inflate creates the tree and
 * delegates to bind, which finds five required children in a fixed order and wraps them with the
 * RelativeLayout root. Any failed lookup ends binding with a NullPointerException naming the id,
 * so a built instance holds all six views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

/**
 * Field names follow constructor position, not layout ids. bind passes imgSelectedGradient as
 * imageView1, imgGradient as imageView2, cardGradientBorder as cardView1, laySelectItemGradient as
 * cardView2 and imgGradientPro as imageView3.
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

  @NonNull
  public static CardPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToParent is handled separately by
    // addView. That addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPairBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of the labelled block on null. The code after the
    // block therefore always sees the id of the first view not found, and the later lookups never
    // run.
    missingId: {
      id = R.id.imgSelectedGradient;
      ImageView imgSelectedGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedGradient == null) {
        break missingId;
      }

      id = R.id.imgGradient;
      ImageView imgGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.cardGradientBorder;
      // Both cards are typed CardView, so their order in the constructor call, not their type,
      // decides which becomes cardView1 and which becomes cardView2.
      CardView cardGradientBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardGradientBorder == null) {
        break missingId;
      }

      id = R.id.laySelectItemGradient;
      CardView laySelectItemGradient = ViewBindings.findChildViewById(rootView, id);
      if (laySelectItemGradient == null) {
        break missingId;
      }

      id = R.id.imgGradientPro;
      ImageView imgGradientPro = ViewBindings.findChildViewById(rootView, id);
      if (imgGradientPro == null) {
        break missingId;
      }

      return new CardPairBinding((RelativeLayout) rootView, imgSelectedGradient, imgGradient,
          cardGradientBorder, laySelectItemGradient, imgGradientPro);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
