/*
 * Wraps the item_gradient_options layout: inflate builds the view tree and passes its root to
 * bind, which looks up two required cards and stores them with the root. If either card is absent,
 * bind throws instead of returning a partial binding.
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

import com.evroza.brochermaker.R;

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

  @NonNull
  public static CardPairBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root for bind, with parent only supplying layout
    // params; addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gradient_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPairBinding2 bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried: if cardPlus exists but cardNone doesn't, the break leaves
    // R.id.cardNone and the message names that resource.
    missingId: {
      id = R.id.cardPlus;
      CardView cardPlus = ViewBindings.findChildViewById(rootView, id);
      if (cardPlus == null) {
        break missingId;
      }

      id = R.id.cardNone;
      CardView cardNone = ViewBindings.findChildViewById(rootView, id);
      if (cardNone == null) {
        break missingId;
      }

      return new CardPairBinding2((LinearLayout) rootView, cardPlus, cardNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
