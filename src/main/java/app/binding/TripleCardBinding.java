/*
 * Wraps R.layout.item_color_tools: a LinearLayout root with three required cards. inflate creates
 * the tree, attaches it on request, then calls bind. bind looks the cards up in a fixed order and
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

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

  @NonNull
  public static TripleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the flag check, and addView there needs a non-null parent.
    View root = inflater.inflate(R.layout.item_color_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds R.layout.item_color_tools, the dropper, no-colour and colour-dialog cards that open the
   * editor's colour lists.
   */
  @NonNull
  public static TripleCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardCanvasColorPicker;
      // cardView1 comes from cardCanvasColorPicker, cardView2 from cardTrans and cardView3 from
      // cardColorPicker. The field numbers carry only this lookup order.
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }
      id = R.id.cardTrans;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }
      id = R.id.cardColorPicker;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }
      // The root is cast last, so the layout's top element must be a LinearLayout even when every
      // card is present.
      return new TripleCardBinding((LinearLayout) rootView, cardView1, cardView2, cardView3);
    }
    // id still holds the card lookup that returned null, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
