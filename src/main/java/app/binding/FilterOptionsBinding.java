/*
 * Turns a filter_options view tree into typed fields: either inflate overload produces the root
 * and ends in bind, which resolves twenty-four required child views in a fixed order. Only after
 * every lookup succeeds does bind call the constructor, which stores the root and the selected
 * views as final fields. The first missing id aborts binding with a NullPointerException, so every
 * child view bind stores has been checked non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

import com.evroza.brochermaker.view.CustomeTextViewBold;

/**
 * Holds views of R.layout.filter_options, the editor's save dialog, rooted at a LinearLayout.
 */
public final class FilterOptionsBinding implements ViewBinding {
  /**
   * Same view bind received, cast to LinearLayout; a root of another type fails with
   * ClassCastException only after all lookups have succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * radioButton1 through radioButton4 are separate fields, each found by its own id; nothing in
   * this class groups them or enforces a single checked button.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RadioButton radioButton4;

  /**
   * editText1 and editText2 are handed out as found; this class sets no text, input type or
   * listener on them.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  /**
   * firstRow, secondRow and lastRow are RelativeLayouts, frameRow a FrameLayout and thirdRow a
   * LinearLayout; each lookup takes its type from the local variable it is assigned to, so a
   * mismatching layout element fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final FrameLayout frameRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final RelativeLayout lastRow;

  /**
   * Parameters follow bind's lookup order after the root; since many neighbours share a type (four
   * RadioButtons, six LinearLayouts besides the root, five bold texts), a swapped argument still
   * compiles, so the call in bind must keep exactly this order.
   */
  public FilterOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomeTextViewBold boldText1, @NonNull CustomeTextViewBold boldText2,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull CheckBox checkBox,
      @NonNull RadioButton radioButton4, @NonNull EditText editText1, @NonNull EditText editText2,
      @NonNull ImageView imageView, @NonNull RelativeLayout spareRow1,
      @NonNull RelativeLayout firstRow, @NonNull RelativeLayout secondRow,
      @NonNull FrameLayout frameRow, @NonNull LinearLayout spareLinear1,
      @NonNull LinearLayout spareLinear2, @NonNull LinearLayout spareLinear3,
      @NonNull LinearLayout spareLinear4, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout spareLinear5, @NonNull RelativeLayout lastRow,
      @NonNull CustomeTextViewBold boldText3, @NonNull CustomeTextViewBold boldText4,
      @NonNull CustomeTextViewBold boldText5) {
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.checkBox = checkBox;
    this.radioButton4 = radioButton4;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.frameRow = frameRow;
    this.thirdRow = thirdRow;
    this.lastRow = lastRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attaching, so the root's layout_
   * attributes from XML are not turned into layout params.
   */
  @NonNull
  public static FilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so bind always receives the layout's own
    // root rather than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds R.layout.filter_options, the editor's save dialog.
   */
  @NonNull
  public static FilterOptionsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the shared error path after the block
    // can name it: if boldText1 through radioButton3 exist but checkBox doesn't, the break leaves
    // R.id.checkBox and the message ends with its package:id/checkBox name.
    int id;
    missingId: {
      // Checks run strictly in this order and stop at the first null, so only the earliest missing
      // view is reported even when several are absent.
      id = R.id.boldText1;
      CustomeTextViewBold boldText1 = ViewBindings.findChildViewById(rootView, id);
      if (boldText1 == null) {
        break missingId;
      }
      id = R.id.boldText2;
      CustomeTextViewBold boldText2 = ViewBindings.findChildViewById(rootView, id);
      if (boldText2 == null) {
        break missingId;
      }
      id = R.id.radioButton1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }
      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }
      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.radioButton4;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }
      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }
      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.spareRow1;
      RelativeLayout spareRow1 = ViewBindings.findChildViewById(rootView, id);
      if (spareRow1 == null) {
        break missingId;
      }
      id = R.id.firstRow;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      id = R.id.secondRow;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      id = R.id.frameRow;
      FrameLayout frameRow = ViewBindings.findChildViewById(rootView, id);
      if (frameRow == null) {
        break missingId;
      }
      id = R.id.spareLinear1;
      LinearLayout spareLinear1 = ViewBindings.findChildViewById(rootView, id);
      if (spareLinear1 == null) {
        break missingId;
      }
      id = R.id.spareLinear2;
      LinearLayout spareLinear2 = ViewBindings.findChildViewById(rootView, id);
      if (spareLinear2 == null) {
        break missingId;
      }
      id = R.id.spareLinear3;
      LinearLayout spareLinear3 = ViewBindings.findChildViewById(rootView, id);
      if (spareLinear3 == null) {
        break missingId;
      }
      id = R.id.spareLinear4;
      LinearLayout spareLinear4 = ViewBindings.findChildViewById(rootView, id);
      if (spareLinear4 == null) {
        break missingId;
      }
      id = R.id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }
      id = R.id.spareLinear5;
      LinearLayout spareLinear5 = ViewBindings.findChildViewById(rootView, id);
      if (spareLinear5 == null) {
        break missingId;
      }
      id = R.id.lastRow;
      RelativeLayout lastRow = ViewBindings.findChildViewById(rootView, id);
      if (lastRow == null) {
        break missingId;
      }
      id = R.id.boldText3;
      CustomeTextViewBold boldText3 = ViewBindings.findChildViewById(rootView, id);
      if (boldText3 == null) {
        break missingId;
      }
      id = R.id.boldText4;
      CustomeTextViewBold boldText4 = ViewBindings.findChildViewById(rootView, id);
      if (boldText4 == null) {
        break missingId;
      }
      id = R.id.boldText5;
      CustomeTextViewBold boldText5 = ViewBindings.findChildViewById(rootView, id);
      if (boldText5 == null) {
        break missingId;
      }
      // Reached only when all twenty-four lookups returned non-null; the root cast to LinearLayout
      // is the last step that can fail.
      return new FilterOptionsBinding((LinearLayout) rootView, boldText1, boldText2, radioButton1, radioButton2, radioButton3, checkBox, radioButton4, editText1, editText2, imageView, spareRow1, firstRow, secondRow, frameRow, spareLinear1, spareLinear2, spareLinear3, spareLinear4, thirdRow, spareLinear5, lastRow, boldText3, boldText4, boldText5);
    }
    // getResourceName turns the numeric id into its package:type/entry name; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
