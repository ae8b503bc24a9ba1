/*
 * Binds a text-background options panel that is already inflated: bind takes its root view,
 * resolves twelve children in a fixed order and returns a holder for eleven of them plus the root.
 * Nothing is inflated here, so the root must come from a layout the caller already built. The last
 * lookup, txt_opp, is required but not stored. Each field is set once in the constructor, and
 * getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

public final class TextStyleOptionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SeekBar backgroundRoundSeek;

  @NonNull
  public final SeekBar paddingHorizontalSeek;

  @NonNull
  public final SeekBar paddingVerticalSeek;

  @NonNull
  public final LinearLayout rvTextBgColor;

  @NonNull
  public final LinearLayout rvTextBgPadding;

  @NonNull
  public final LinearLayout rvTextBgStroke;

  @NonNull
  public final SeekBar seekBar3;

  @NonNull
  public final RecyclerView textBgColorRecycler;

  @NonNull
  public final RecyclerView textBgStrokeColorRecycler;

  @NonNull
  public final SeekBar txtBgStrokeOpacitySeek;

  @NonNull
  public final SeekBar txtBgStrokeSeek;

  public TextStyleOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar backgroundRoundSeek, @NonNull SeekBar paddingHorizontalSeek,
      @NonNull SeekBar paddingVerticalSeek, @NonNull LinearLayout rvTextBgColor,
      @NonNull LinearLayout rvTextBgPadding, @NonNull LinearLayout rvTextBgStroke,
      @NonNull SeekBar seekBar3, @NonNull RecyclerView textBgColorRecycler,
      @NonNull RecyclerView textBgStrokeColorRecycler, @NonNull SeekBar txtBgStrokeOpacitySeek,
      @NonNull SeekBar txtBgStrokeSeek) {
    this.rootView = rootView;
    this.backgroundRoundSeek = backgroundRoundSeek;
    this.paddingHorizontalSeek = paddingHorizontalSeek;
    this.paddingVerticalSeek = paddingVerticalSeek;
    this.rvTextBgColor = rvTextBgColor;
    this.rvTextBgPadding = rvTextBgPadding;
    this.rvTextBgStroke = rvTextBgStroke;
    this.seekBar3 = seekBar3;
    this.textBgColorRecycler = textBgColorRecycler;
    this.textBgStrokeColorRecycler = textBgStrokeColorRecycler;
    this.txtBgStrokeOpacitySeek = txtBgStrokeOpacitySeek;
    this.txtBgStrokeSeek = txtBgStrokeSeek;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is cast only after every lookup. A missing child therefore always throws
   * NullPointerException, and only a complete tree under a non-RelativeLayout root reaches the
   * ClassCastException.
   */
  @NonNull
  public static TextStyleOptionsBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.backgroundRoundSeek;
      SeekBar backgroundRoundSeek = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRoundSeek == null) {
        break missingId;
      }

      // The paddingHorizontalSeek field is resolved under the id paddingHorizontal, so renaming
      // that id in the layout means changing this line, not the field.
      id = R.id.paddingHorizontal;
      SeekBar paddingHorizontalSeek = ViewBindings.findChildViewById(rootView, id);
      if (paddingHorizontalSeek == null) {
        break missingId;
      }

      id = R.id.paddingVerticalSeek;
      SeekBar paddingVerticalSeek = ViewBindings.findChildViewById(rootView, id);
      if (paddingVerticalSeek == null) {
        break missingId;
      }

      // These three lookups return LinearLayout containers; the colour lists themselves are the
      // two RecyclerView lookups further down.
      id = R.id.rvTextBgColor;
      LinearLayout rvTextBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTextBgColor == null) {
        break missingId;
      }

      id = R.id.rvTextBgPadding;
      LinearLayout rvTextBgPadding = ViewBindings.findChildViewById(rootView, id);
      if (rvTextBgPadding == null) {
        break missingId;
      }

      id = R.id.rvTextBgStroke;
      LinearLayout rvTextBgStroke = ViewBindings.findChildViewById(rootView, id);
      if (rvTextBgStroke == null) {
        break missingId;
      }

      id = R.id.seekBar3;
      SeekBar seekBar3 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar3 == null) {
        break missingId;
      }

      // The ids here are snake_case while the fields are camelCase, so searching for the field
      // name will not find the layout id.
      id = R.id.text_bg_color_recycler;
      RecyclerView textBgColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textBgColorRecycler == null) {
        break missingId;
      }

      id = R.id.text_bg_stroke_color_recycler;
      RecyclerView textBgStrokeColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textBgStrokeColorRecycler == null) {
        break missingId;
      }

      id = R.id.txtBgStrokeOpacitySeek;
      SeekBar txtBgStrokeOpacitySeek = ViewBindings.findChildViewById(rootView, id);
      if (txtBgStrokeOpacitySeek == null) {
        break missingId;
      }

      id = R.id.txtBgStrokeSeek;
      SeekBar txtBgStrokeSeek = ViewBindings.findChildViewById(rootView, id);
      if (txtBgStrokeSeek == null) {
        break missingId;
      }

      // txt_opp must be an ImageView. If it is absent, the block exits with id set to R.id.txt_opp
      // and the error names txt_opp, even though all eleven stored children were found.
      id = R.id.txt_opp;
      ImageView txtOpp = ViewBindings.findChildViewById(rootView, id);
      if (txtOpp == null) {
        break missingId;
      }

      return new TextStyleOptionsBinding((RelativeLayout) rootView, backgroundRoundSeek,
          paddingHorizontalSeek, paddingVerticalSeek, rvTextBgColor, rvTextBgPadding, rvTextBgStroke,
          seekBar3, textBgColorRecycler, textBgStrokeColorRecycler, txtBgStrokeOpacitySeek,
          txtBgStrokeSeek);
    }
    // getResourceName turns the failing integer id into its resource name, so the exception text
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
