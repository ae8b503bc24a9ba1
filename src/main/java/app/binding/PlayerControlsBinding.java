/*
 * Holds fifty-four view references, a RelativeLayout root plus fifty-three children, all passed to
 * one constructor and kept in public final fields. It has no inflate or bind and performs no
 * lookups, so whoever builds it must locate every view and supply them in parameter order. getRoot
 * returns the first argument.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * First of nine ImageButton fields: back, forward, rewind, skip, stop, pause, play, favorite and
   * menu, in constructor order. Because they share a type, swapping two of them at a call site
   * still compiles.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * coverImage and thumbnail are plain ImageView, while albumArt and shareIcon are
   * AppCompatImageView. An AppCompatImageView fits either kind of slot, but a plain ImageView
   * cannot be passed for albumArt or shareIcon.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton skipButton;

  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ImageButton menuButton;

  /**
   * currentTimeText is one of thirteen plain TextView fields. The others are titleText,
   * subtitleText, label1 to label9 and infoText.
   */
  @NonNull
  public final TextView currentTimeText;

  /**
   * The only text field typed MaterialTextView, so a plain TextView cannot be passed here. A
   * MaterialTextView can still fill any TextView slot.
   */
  @NonNull
  public final MaterialTextView durationText;

  @NonNull
  public final AppCompatImageView albumArt;

  @NonNull
  public final AppCompatImageView shareIcon;

  /**
   * controlsLayout is one of eighteen RelativeLayout fields counting rootLayout. Such a long run
   * of one type makes constructor order the only check that each layout lands in its intended
   * field.
   */
  @NonNull
  public final RelativeLayout controlsLayout;

  /**
   * leftPanel, centerPanel and rightPanel are the only LinearLayout fields. topPanel, middlePanel
   * and bottomPanel are RelativeLayout, so the two panel groups cannot be mixed up by the
   * compiler's type check.
   */
  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * One of five SeekBar fields, with balanceSeekBar, trebleSeekBar, progressSeekBar and seekBar.
   * All five are interchangeable by type.
   */
  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final SeekBar balanceSeekBar;

  @NonNull
  public final SeekBar trebleSeekBar;

  @NonNull
  public final RelativeLayout bassLayout;

  @NonNull
  public final RelativeLayout equalizerLayout;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final RelativeLayout middlePanel;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final RelativeLayout leftItem;

  @NonNull
  public final RelativeLayout rightItem;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout itemLayout1;

  @NonNull
  public final RelativeLayout itemLayout2;

  @NonNull
  public final RelativeLayout itemLayout3;

  @NonNull
  public final RelativeLayout itemLayout4;

  @NonNull
  public final TextView subtitleText;

  /**
   * adContainer is the only FrameLayout field.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final SeekBar seekBar;

  /**
   * label1 to label9 are told apart only by their number and constructor position.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView infoText;

  public PlayerControlsBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
      @NonNull ImageButton backButton, @NonNull ImageView coverImage,
      @NonNull ImageButton forwardButton, @NonNull ImageButton rewindButton,
      @NonNull ImageButton skipButton, @NonNull ImageButton stopButton,
      @NonNull ImageButton pauseButton, @NonNull ImageButton playButton,
      @NonNull ImageButton favoriteButton, @NonNull ImageButton menuButton,
      @NonNull TextView currentTimeText, @NonNull MaterialTextView durationText,
      @NonNull AppCompatImageView albumArt, @NonNull AppCompatImageView shareIcon,
      @NonNull RelativeLayout controlsLayout, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout centerPanel, @NonNull LinearLayout rightPanel,
      @NonNull RelativeLayout progressLayout, @NonNull SeekBar volumeSeekBar,
      @NonNull SeekBar balanceSeekBar, @NonNull SeekBar trebleSeekBar,
      @NonNull RelativeLayout bassLayout, @NonNull RelativeLayout equalizerLayout,
      @NonNull SeekBar progressSeekBar, @NonNull RelativeLayout topPanel,
      @NonNull RelativeLayout middlePanel, @NonNull RelativeLayout bottomPanel,
      @NonNull RelativeLayout leftItem, @NonNull RelativeLayout rightItem,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout footerLayout,
      @NonNull RelativeLayout itemLayout1, @NonNull RelativeLayout itemLayout2,
      @NonNull RelativeLayout itemLayout3, @NonNull RelativeLayout itemLayout4,
      @NonNull TextView subtitleText, @NonNull FrameLayout adContainer,
      @NonNull RelativeLayout overlayLayout, @NonNull ImageView thumbnail,
      @NonNull SeekBar seekBar, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull TextView label9, @NonNull RelativeLayout infoLayout, @NonNull TextView infoText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.backButton = backButton;
    this.coverImage = coverImage;
    this.forwardButton = forwardButton;
    this.rewindButton = rewindButton;
    this.skipButton = skipButton;
    this.stopButton = stopButton;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.favoriteButton = favoriteButton;
    this.menuButton = menuButton;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.albumArt = albumArt;
    this.shareIcon = shareIcon;
    this.controlsLayout = controlsLayout;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.progressLayout = progressLayout;
    this.volumeSeekBar = volumeSeekBar;
    this.balanceSeekBar = balanceSeekBar;
    this.trebleSeekBar = trebleSeekBar;
    this.bassLayout = bassLayout;
    this.equalizerLayout = equalizerLayout;
    this.progressSeekBar = progressSeekBar;
    this.topPanel = topPanel;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
    this.leftItem = leftItem;
    this.rightItem = rightItem;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.itemLayout4 = itemLayout4;
    this.subtitleText = subtitleText;
    this.adContainer = adContainer;
    this.overlayLayout = overlayLayout;
    this.thumbnail = thumbnail;
    this.seekBar = seekBar;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the first constructor argument, the only view the ViewBinding contract asks for.
    return rootLayout;
  }
}
