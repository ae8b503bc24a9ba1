/*
 * Holds typed references to a RelativeLayout-rooted tree of two horizontal scroll views, three
 * rows and ten bold tab labels. There is no inflate or bind, so whoever builds it must locate
 * every view first and pass them to the constructor; getRoot then hands back the RelativeLayout
 * for attaching the whole tree.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.view.CustomeTextViewBold;

public final class CategoryTabsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView scrollView1;

  @NonNull
  public final HorizontalScrollView scrollView2;

  @NonNull
  public final LinearLayout tabsRow1;

  @NonNull
  public final LinearLayout tabsRow2;

  @NonNull
  public final LinearLayout tabsRow3;

  @NonNull
  public final CustomeTextViewBold tabText1;

  @NonNull
  public final CustomeTextViewBold tabText2;

  @NonNull
  public final CustomeTextViewBold tabText3;

  @NonNull
  public final CustomeTextViewBold tabText4;

  @NonNull
  public final CustomeTextViewBold tabText5;

  @NonNull
  public final CustomeTextViewBold tabText6;

  @NonNull
  public final CustomeTextViewBold tabText7;

  @NonNull
  public final CustomeTextViewBold tabText8;

  @NonNull
  public final CustomeTextViewBold tabText9;

  @NonNull
  public final CustomeTextViewBold tabText10;

  public CategoryTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView scrollView1, @NonNull HorizontalScrollView scrollView2,
      @NonNull LinearLayout tabsRow1, @NonNull LinearLayout tabsRow2,
      @NonNull LinearLayout tabsRow3, @NonNull CustomeTextViewBold tabText1,
      @NonNull CustomeTextViewBold tabText2, @NonNull CustomeTextViewBold tabText3,
      @NonNull CustomeTextViewBold tabText4, @NonNull CustomeTextViewBold tabText5,
      @NonNull CustomeTextViewBold tabText6, @NonNull CustomeTextViewBold tabText7,
      @NonNull CustomeTextViewBold tabText8, @NonNull CustomeTextViewBold tabText9,
      @NonNull CustomeTextViewBold tabText10) {
    this.rootView = rootView;
    this.scrollView1 = scrollView1;
    this.scrollView2 = scrollView2;
    this.tabsRow1 = tabsRow1;
    this.tabsRow2 = tabsRow2;
    this.tabsRow3 = tabsRow3;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
    this.tabText3 = tabText3;
    this.tabText4 = tabText4;
    this.tabText5 = tabText5;
    this.tabText6 = tabText6;
    this.tabText7 = tabText7;
    this.tabText8 = tabText8;
    this.tabText9 = tabText9;
    this.tabText10 = tabText10;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same RelativeLayout given to the constructor, for placing the whole tree in a
    // parent or window.
    return rootView;
  }
}
