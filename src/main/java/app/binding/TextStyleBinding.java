/*
 * Groups the controls of a text-style panel under a RelativeLayout root: colour and stroke
 * containers, two seek bars, two recyclers and two bold labels. Only the constructor fills the
 * fields, with no id lookup or null check. The caller must therefore match each view to its
 * parameter position. The two labels share a type, as do the two seek bars and the two recyclers,
 * so swapped arguments would still compile.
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

public final class TextStyleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout colorContainer;

  @NonNull
  public final LinearLayout strokeContainer;

  @NonNull
  public final SeekBar opacitySeek;

  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final RecyclerView strokeColorRecycler;

  @NonNull
  public final CustomeTextViewBold titleText;

  @NonNull
  public final CustomeTextViewBold subtitleText;

  @NonNull
  public final SeekBar sizeSeek;

  public TextStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout colorContainer, @NonNull LinearLayout strokeContainer,
      @NonNull SeekBar opacitySeek, @NonNull RecyclerView colorRecycler,
      @NonNull RecyclerView strokeColorRecycler, @NonNull CustomeTextViewBold titleText,
      @NonNull CustomeTextViewBold subtitleText, @NonNull SeekBar sizeSeek) {
    this.rootView = rootView;
    this.colorContainer = colorContainer;
    this.strokeContainer = strokeContainer;
    this.opacitySeek = opacitySeek;
    this.colorRecycler = colorRecycler;
    this.strokeColorRecycler = strokeColorRecycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sizeSeek = sizeSeek;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
