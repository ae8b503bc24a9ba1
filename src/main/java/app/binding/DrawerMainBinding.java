/*
 * Holds typed references to a drawer-based layout: a CustomDuoDrawerLayout root, a toolbar and
 * header views, three content frames, two floating buttons and a navigation list with its profile
 * and footer parts. Instances are built only through the public constructor, which stores each
 * reference without lookup or checks. getRoot returns the root drawer layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.evroza.brochermaker.view.CustomDuoDrawerLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DrawerMainBinding implements ViewBinding {
  @NonNull
  public final CustomDuoDrawerLayout rootView;

  @NonNull
  public final LinearLayout navShadow;

  @NonNull
  public final View drawerLayout;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View dividerView;

  /**
   * Has the same type as rootView. The constructor takes the two as separate arguments, so either
   * the same drawer or two different ones may be passed.
   */
  @NonNull
  public final CustomDuoDrawerLayout navContainer;

  @NonNull
  public final ExtendedFloatingActionButton addButton;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout middleFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Arguments run in a different order from the field declarations: navContainer is fourth, and
   * listContainer through dividerView come last, after fab. Many parameters share a type
   * (LinearLayout, FrameLayout, AppCompatImageView, MaterialTextView, View), so swapping two of
   * them still compiles. Callers must therefore match this exact order.
   */
  public DrawerMainBinding(@NonNull CustomDuoDrawerLayout rootView, @NonNull LinearLayout navShadow,
      @NonNull View drawerLayout, @NonNull CustomDuoDrawerLayout navContainer,
      @NonNull ExtendedFloatingActionButton addButton, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout middleFrame, @NonNull FrameLayout bottomFrame,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatImageView menuIcon,
      @NonNull AppCompatImageView searchIcon, @NonNull MaterialTextView titleText,
      @NonNull LinearLayout headerLayout, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout listContainer, @NonNull LinearLayout profileContainer,
      @NonNull CircleImageView avatarImage, @NonNull LinearLayout footerLayout,
      @NonNull MaterialTextView subtitleText, @NonNull RecyclerView recyclerView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.navShadow = navShadow;
    this.drawerLayout = drawerLayout;
    this.navContainer = navContainer;
    this.addButton = addButton;
    this.topFrame = topFrame;
    this.middleFrame = middleFrame;
    this.bottomFrame = bottomFrame;
    this.toolbar = toolbar;
    this.menuIcon = menuIcon;
    this.searchIcon = searchIcon;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.fab = fab;
    this.listContainer = listContainer;
    this.profileContainer = profileContainer;
    this.avatarImage = avatarImage;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
  }

  /**
   * Returns rootView, not navContainer.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
