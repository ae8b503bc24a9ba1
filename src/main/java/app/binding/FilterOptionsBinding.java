package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.view.CustomeTextViewBold;

/**
 * Holds views of a layout rooted at a LinearLayout. There is no inflate or bind method here, so
 * instances come only from the constructor.
 */
public final class FilterOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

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

  /**
   * Returns the root given to the constructor, which callers attach or inspect.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
