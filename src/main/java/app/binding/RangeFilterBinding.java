/*
 * Holds a RelativeLayout root with two seek bars, two recycler views, two linear layouts and three
 * bold labels, all supplied ready-made to the constructor since no inflate or bind exists here;
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.view.CustomeTextViewBold;

public final class RangeFilterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final CustomeTextViewBold label1;

  @NonNull
  public final CustomeTextViewBold label2;

  @NonNull
  public final CustomeTextViewBold label3;

  /**
   * Arguments interleave types (seek bar, list, two layouts, seek bar, list, three labels), so
   * same-typed pairs such as seekBar1 and seekBar2 can be swapped without a compile error; each
   * field receives the argument of the same name.
   */
  public RangeFilterBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar seekBar1,
      @NonNull RecyclerView recyclerView1, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull SeekBar seekBar2, @NonNull RecyclerView recyclerView2,
      @NonNull CustomeTextViewBold label1, @NonNull CustomeTextViewBold label2,
      @NonNull CustomeTextViewBold label3) {
    this.rootView = rootView;
    this.seekBar1 = seekBar1;
    this.recyclerView1 = recyclerView1;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.seekBar2 = seekBar2;
    this.recyclerView2 = recyclerView2;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
