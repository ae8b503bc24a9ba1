/*
 * Gives callers typed, final references to the views of R.layout.activity_create_poster and to
 * bindings for six layouts included in it. inflate builds the view tree with a LayoutInflater and
 * passes it to bind, and bind can also be called on a tree inflated elsewhere. bind resolves every
 * required id under the root in a fixed sequence, builds the bindings for the included layouts
 * along the way, then passes the found views to the constructor, which only stores them. The first
 * id that cannot be resolved ends the call with a NullPointerException naming that id, so a
 * half-filled binding is never returned. getRoot and getRootLayout both return the root view that
 * bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.CustomSeekBar;
import com.evroza.brochermaker.view.CustomeTextViewBold;
import com.evroza.brochermaker.view.rulerpicker.RulerValuePicker;
import com.suke.widget.SwitchButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Implements ViewBinding, whose one required method is getRoot. The fields are public and final,
 * so callers read them directly, and each keeps the view it was given for the lifetime of the
 * binding; the root is the only one also offered through getters.
 */
public final class ActivityCreatePosterBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout; in the constructor it arrives as the
   * parameter rootView, the one argument whose name differs from its field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Found in bind under R.id.CurveTRote_seekBar: the field drops the id's underscore, while the
   * next seven SeekBar fields keep their ids' spelling, underscore included.
   */
  @NonNull
  public final SeekBar CurveTRoteSeekBar;

  @NonNull
  public final SeekBar Scale_seekBar;

  @NonNull
  public final SeekBar XRote_seekBar;

  @NonNull
  public final SeekBar XTRote_seekBar;

  @NonNull
  public final SeekBar YRote_seekBar;

  @NonNull
  public final SeekBar YTRote_seekBar;

  @NonNull
  public final SeekBar ZRote_seekBar;

  @NonNull
  public final SeekBar ZTRote_seekBar;

  /**
   * add_page, add_sticker and add_text are typed LinearLayoutCompat because bind assigns the
   * lookup result to that type; if the XML element under one of these ids becomes another
   * container class, bind fails with ClassCastException before any field is set.
   */
  @NonNull
  public final LinearLayoutCompat add_page;

  @NonNull
  public final LinearLayoutCompat add_sticker;

  @NonNull
  public final LinearLayoutCompat add_text;

  /**
   * A plain framework SeekBar; uiControl is the one AppCompatSeekBar field and the two
   * shadow-progress fields are CustomSeekBar, so the declared types differ even where the controls
   * look alike.
   */
  @NonNull
  public final SeekBar alphaSeekBar;

  /**
   * One of many ScrollView fields; bind requires the id to name a ScrollView or a subclass of it,
   * since the lookup result is cast to the declared local type.
   */
  @NonNull
  public final ScrollView bgColorShow;

  /**
   * Typed LinearLayoutCompat, not ImageView like every other field whose name starts with btn;
   * code that treats it as an ImageView does not compile.
   */
  @NonNull
  public final LinearLayoutCompat btnAddLink;

  /**
   * btnBullet1 to btnBullet23 are declared, taken as constructor parameters and passed from bind
   * in string order (1, 10 to 19, 2, 20 to 23, 3 to 9), not numeric order; a new numbered entry
   * must go into the same position in all three lists, or adjacent ImageView arguments shift
   * silently.
   */
  @NonNull
  public final ImageView btnBullet1;

  @NonNull
  public final ImageView btnBullet10;

  @NonNull
  public final ImageView btnBullet11;

  @NonNull
  public final ImageView btnBullet12;

  @NonNull
  public final ImageView btnBullet13;

  @NonNull
  public final ImageView btnBullet14;

  @NonNull
  public final ImageView btnBullet15;

  @NonNull
  public final ImageView btnBullet16;

  @NonNull
  public final ImageView btnBullet17;

  @NonNull
  public final ImageView btnBullet18;

  @NonNull
  public final ImageView btnBullet19;

  @NonNull
  public final ImageView btnBullet2;

  @NonNull
  public final ImageView btnBullet20;

  @NonNull
  public final ImageView btnBullet21;

  @NonNull
  public final ImageView btnBullet22;

  @NonNull
  public final ImageView btnBullet23;

  @NonNull
  public final ImageView btnBullet3;

  @NonNull
  public final ImageView btnBullet4;

  @NonNull
  public final ImageView btnBullet5;

  @NonNull
  public final ImageView btnBullet6;

  @NonNull
  public final ImageView btnBullet7;

  @NonNull
  public final ImageView btnBullet8;

  @NonNull
  public final ImageView btnBullet9;

  @NonNull
  public final ImageView btnBulletClose;

  @NonNull
  public final ImageView btnBulletNone;

  /**
   * btnCanvasZoomIn and btnCanvasZoomOut are both ImageView, like most neighbours, so passing them
   * to the constructor in swapped order still compiles and stores each view in the other's field.
   */
  @NonNull
  public final ImageView btnCanvasZoomIn;

  @NonNull
  public final ImageView btnCanvasZoomOut;

  @NonNull
  public final ImageView btnCopy;

  /**
   * btnDown and btnDownS come from two distinct ids and are separate views; the same holds for the
   * Left, Right and Up pairs with and without the S suffix.
   */
  @NonNull
  public final ImageView btnDown;

  @NonNull
  public final ImageView btnDownS;

  @NonNull
  public final ImageView btnLayControls;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnLeftS;

  @NonNull
  public final ImageView btnPageNext;

  @NonNull
  public final ImageView btnPagePrevious;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ImageView btnReplace;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnRightS;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView btnTextBullet;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final ImageView btnUp;

  @NonNull
  public final ImageView btnUpS;

  @NonNull
  public final ScrollView colorShow;

  /**
   * A FrameLayout, as is layContainer; bind resolves it from its own id constant and requires a
   * FrameLayout or subclass under it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ScrollView controlsAlign;

  @NonNull
  public final ScrollView controlsAlignSt;

  @NonNull
  public final ScrollView controlsRotation;

  @NonNull
  public final ScrollView controlsShow;

  @NonNull
  public final ScrollView controlsStickerCrop;

  /**
   * bind only finds this ViewPager2 and the constructor only stores it; this class attaches no
   * adapter and registers no page callback, so that is left to the caller.
   */
  @NonNull
  public final ViewPager2 editorViewpager;

  @NonNull
  public final ImageView effectDelete;

  @NonNull
  public final ScrollView embossShow;

  /**
   * Found under R.id.font_gridview and typed RecyclerView; this class sets no adapter or layout
   * manager, and a RecyclerView without a layout manager lays out no items.
   */
  @NonNull
  public final RecyclerView fontGridview;

  @NonNull
  public final ScrollView fontsShow;

  /**
   * Binding for the layout included under R.id.includedSticker, so the field name differs from the
   * id; bind builds it inline from that include's RelativeLayout root and from views searched for
   * only inside that include.
   */
  @NonNull
  public final RangeFilterBinding includedStickerColor;

  /**
   * Built inline in bind from the subtree under R.id.includedStickerTab, with its root cast to
   * RelativeLayout after every child lookup has passed.
   */
  @NonNull
  public final CategoryTabsBinding includedStickerTab;

  /**
   * Built inline from the subtree under R.id.includedText; its child R.id.lay4 is searched
   * separately from the lay4 inside includedSticker, so both must exist.
   */
  @NonNull
  public final TextStyleBinding includedText;

  /**
   * This field and the next two come from their own binding classes' static bind methods, called
   * on the include's root; any exception those calls throw propagates out of this class's bind and
   * no binding is returned.
   */
  @NonNull
  public final TextStyleOptionsBinding includedTextBg;

  @NonNull
  public final TextureEffectBinding includedTextEmboss;

  @NonNull
  public final TextStyleControlsBinding includedTextTab;

  /**
   * The only ImageButton field; the other iv-prefixed fields are ImageView or LinearLayoutCompat,
   * so their types cannot be inferred from the prefix.
   */
  @NonNull
  public final ImageButton ivBtnLft;

  /**
   * Typed LinearLayoutCompat like ivImage, not ImageView; bind's cast demands that class or a
   * subclass under R.id.ivCut.
   */
  @NonNull
  public final LinearLayoutCompat ivCut;

  @NonNull
  public final ImageView ivDecrease;

  @NonNull
  public final ImageView ivDecreaseRotate;

  @NonNull
  public final ImageView ivDecreaseRotateSticker;

  @NonNull
  public final ImageView ivDecreaseSticker;

  @NonNull
  public final LinearLayoutCompat ivImage;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivIncreaseRotate;

  @NonNull
  public final ImageView ivIncreaseRotateSticker;

  @NonNull
  public final ImageView ivIncreaseSticker;

  @NonNull
  public final FrameLayout layContainer;

  /**
   * Filled from the local lay_effects, found under R.id.lay_effects; layFilter, layTextEdit and
   * layTextMain are likewise camel-case forms of the ids lay_filter, lay_textEdit and
   * lay_TextMain.
   */
  @NonNull
  public final LinearLayout layEffects;

  @NonNull
  public final LinearLayout layFilter;

  /**
   * A RelativeLayout, while layStkrMain just below is a LinearLayout; the two come from different
   * ids and have different layout APIs.
   */
  @NonNull
  public final RelativeLayout layStMain;

  @NonNull
  public final LinearLayout layStkrMain;

  @NonNull
  public final LinearLayout layTextBullet;

  @NonNull
  public final LinearLayout layTextEdit;

  @NonNull
  public final RelativeLayout layTextMain;

  @NonNull
  public final LinearLayout layoutEffectView;

  @NonNull
  public final LinearLayout layoutFilterView;

  /**
   * llShowColor, llShowOpacity, llShowStControl and llShowStRotaionSizeControl are ScrollViews
   * despite their prefix; each id must name a ScrollView or subclass.
   */
  @NonNull
  public final ScrollView llShowColor;

  @NonNull
  public final ScrollView llShowOpacity;

  @NonNull
  public final ScrollView llShowStControl;

  @NonNull
  public final ScrollView llShowStRotaionSizeControl;

  /**
   * A RecyclerView left without adapter or layout manager by this class, like every RecyclerView
   * field here.
   */
  @NonNull
  public final RecyclerView overlayRecyclerView;

  /**
   * A ScrollingPagerIndicator from the ru.tinkoff library; bind does not attach it to
   * editorViewpager or to any other pager.
   */
  @NonNull
  public final ScrollingPagerIndicator pageIndicator;

  @NonNull
  public final ProgressBar progressUndo;

  @NonNull
  public final ImageView relativeDelete;

  @NonNull
  public final ScrollView rlTexStyleTab;

  /**
   * rulerPickerSize, rulerPickerTextRotation and rulerPickerXRotation are RulerValuePicker views;
   * the last is found under R.id.rulerPicker_x_rotation, so its field name does not match its id.
   */
  @NonNull
  public final RulerValuePicker rulerPickerSize;

  @NonNull
  public final RulerValuePicker rulerPickerTextRotation;

  @NonNull
  public final RulerValuePicker rulerPickerXRotation;

  @NonNull
  public final ScrollView sadowShow;

  @NonNull
  public final ScrollView sadowShowAlgin;

  @NonNull
  public final SeekBar seek;

  /**
   * Found under R.id.seekBar_shadow; seekShadowBlur and seekBarStickerShadow are separate SeekBar
   * views with ids of their own.
   */
  @NonNull
  public final SeekBar seekBarShadow;

  @NonNull
  public final SeekBar seekBarStickerOpacity;

  @NonNull
  public final SeekBar seekBarStickerShadow;

  /**
   * One of two CustomSeekBar fields, with seekBarStickerShadowProgressDown; bind requires both ids
   * to name that class or a subclass, so a plain SeekBar element in the XML fails the cast.
   */
  @NonNull
  public final CustomSeekBar seekBarStickerShadowProgress;

  @NonNull
  public final CustomSeekBar seekBarStickerShadowProgressDown;

  @NonNull
  public final SeekBar seekLetterSpacing;

  @NonNull
  public final SeekBar seekLineSpacing;

  @NonNull
  public final SeekBar seekShadowBlur;

  /**
   * select_artwork, select_backgnd and select_effect keep their ids' snake_case as field names,
   * the same way add_page, add_sticker and add_text do.
   */
  @NonNull
  public final LinearLayoutCompat select_artwork;

  @NonNull
  public final LinearLayoutCompat select_backgnd;

  @NonNull
  public final LinearLayoutCompat select_effect;

  /**
   * shadowShowOn and shadowShowOnSticker are LinearLayouts, while shadowShowSticker and
   * shadowShowStickerAlgin below are ScrollViews; similar names do not imply one type.
   */
  @NonNull
  public final LinearLayout shadowShowOn;

  @NonNull
  public final LinearLayout shadowShowOnSticker;

  @NonNull
  public final ScrollView shadowShowSticker;

  @NonNull
  public final ScrollView shadowShowStickerAlgin;

  @NonNull
  public final ScrollView spaceShow;

  @NonNull
  public final ScrollView stDShow;

  @NonNull
  public final RelativeLayout stickerLayoutTab;

  /**
   * switch1 and switch2 are SwitchButton views from the com.suke.widget library, matched by the
   * ids switch1 and switch2.
   */
  @NonNull
  public final SwitchButton switch1;

  @NonNull
  public final SwitchButton switch2;

  @NonNull
  public final ScrollView tCurve;

  @NonNull
  public final ScrollView tDShow;

  /**
   * The RecyclerView fields textShadowColorRecycler, textShadowStickerColorRecycler,
   * textStyleRecycler, textTextureGradientRecycler and textTextureRecycler are found under
   * snake_case ids such as text_shadow_color_recycler; textTexture among them is a ScrollView.
   */
  @NonNull
  public final RecyclerView textShadowColorRecycler;

  @NonNull
  public final RecyclerView textShadowStickerColorRecycler;

  @NonNull
  public final RecyclerView textStyleRecycler;

  @NonNull
  public final ScrollView textTexture;

  @NonNull
  public final RecyclerView textTextureGradientRecycler;

  @NonNull
  public final RecyclerView textTextureRecycler;

  /**
   * txtEffectText, txtFilterText, txtValue, txtValueSize and txtValueText are plain TextViews;
   * this class sets no text on them.
   */
  @NonNull
  public final TextView txtEffectText;

  @NonNull
  public final TextView txtFilterText;

  @NonNull
  public final TextView txtValue;

  @NonNull
  public final TextView txtValueSize;

  @NonNull
  public final TextView txtValueText;

  /**
   * The only AppCompatSeekBar field, found under R.id.uiControl; a plain SeekBar element under
   * that id fails bind's cast.
   */
  @NonNull
  public final AppCompatSeekBar uiControl;

  public ActivityCreatePosterBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar CurveTRoteSeekBar, @NonNull SeekBar Scale_seekBar,
      @NonNull SeekBar XRote_seekBar, @NonNull SeekBar XTRote_seekBar,
      @NonNull SeekBar YRote_seekBar, @NonNull SeekBar YTRote_seekBar,
      @NonNull SeekBar ZRote_seekBar, @NonNull SeekBar ZTRote_seekBar,
      @NonNull LinearLayoutCompat add_page, @NonNull LinearLayoutCompat add_sticker,
      @NonNull LinearLayoutCompat add_text, @NonNull SeekBar alphaSeekBar,
      @NonNull ScrollView bgColorShow, @NonNull LinearLayoutCompat btnAddLink,
      @NonNull ImageView btnBullet1, @NonNull ImageView btnBullet10,
      @NonNull ImageView btnBullet11, @NonNull ImageView btnBullet12,
      @NonNull ImageView btnBullet13, @NonNull ImageView btnBullet14,
      @NonNull ImageView btnBullet15, @NonNull ImageView btnBullet16,
      @NonNull ImageView btnBullet17, @NonNull ImageView btnBullet18,
      @NonNull ImageView btnBullet19, @NonNull ImageView btnBullet2,
      @NonNull ImageView btnBullet20, @NonNull ImageView btnBullet21,
      @NonNull ImageView btnBullet22, @NonNull ImageView btnBullet23,
      @NonNull ImageView btnBullet3, @NonNull ImageView btnBullet4, @NonNull ImageView btnBullet5,
      @NonNull ImageView btnBullet6, @NonNull ImageView btnBullet7, @NonNull ImageView btnBullet8,
      @NonNull ImageView btnBullet9, @NonNull ImageView btnBulletClose,
      @NonNull ImageView btnBulletNone, @NonNull ImageView btnCanvasZoomIn,
      @NonNull ImageView btnCanvasZoomOut, @NonNull ImageView btnCopy, @NonNull ImageView btnDown,
      @NonNull ImageView btnDownS, @NonNull ImageView btnLayControls, @NonNull ImageView btnLeft,
      @NonNull ImageView btnLeftS, @NonNull ImageView btnPageNext,
      @NonNull ImageView btnPagePrevious, @NonNull ImageView btnRedo,
      @NonNull ImageView btnReplace, @NonNull ImageView btnRight, @NonNull ImageView btnRightS,
      @NonNull ImageView btnSave, @NonNull ImageView btnTextBullet, @NonNull ImageView btnUndo,
      @NonNull ImageView btnUp, @NonNull ImageView btnUpS, @NonNull ScrollView colorShow,
      @NonNull FrameLayout container, @NonNull ScrollView controlsAlign,
      @NonNull ScrollView controlsAlignSt, @NonNull ScrollView controlsRotation,
      @NonNull ScrollView controlsShow, @NonNull ScrollView controlsStickerCrop,
      @NonNull ViewPager2 editorViewpager, @NonNull ImageView effectDelete,
      @NonNull ScrollView embossShow, @NonNull RecyclerView fontGridview,
      @NonNull ScrollView fontsShow, @NonNull RangeFilterBinding includedStickerColor,
      @NonNull CategoryTabsBinding includedStickerTab, @NonNull TextStyleBinding includedText,
      @NonNull TextStyleOptionsBinding includedTextBg, @NonNull TextureEffectBinding includedTextEmboss,
      @NonNull TextStyleControlsBinding includedTextTab, @NonNull ImageButton ivBtnLft,
      @NonNull LinearLayoutCompat ivCut, @NonNull ImageView ivDecrease,
      @NonNull ImageView ivDecreaseRotate, @NonNull ImageView ivDecreaseRotateSticker,
      @NonNull ImageView ivDecreaseSticker, @NonNull LinearLayoutCompat ivImage,
      @NonNull ImageView ivIncrease, @NonNull ImageView ivIncreaseRotate,
      @NonNull ImageView ivIncreaseRotateSticker, @NonNull ImageView ivIncreaseSticker,
      @NonNull FrameLayout layContainer, @NonNull LinearLayout layEffects,
      @NonNull LinearLayout layFilter, @NonNull RelativeLayout layStMain,
      @NonNull LinearLayout layStkrMain, @NonNull LinearLayout layTextBullet,
      @NonNull LinearLayout layTextEdit, @NonNull RelativeLayout layTextMain,
      @NonNull LinearLayout layoutEffectView, @NonNull LinearLayout layoutFilterView,
      @NonNull ScrollView llShowColor, @NonNull ScrollView llShowOpacity,
      @NonNull ScrollView llShowStControl, @NonNull ScrollView llShowStRotaionSizeControl,
      @NonNull RecyclerView overlayRecyclerView, @NonNull ScrollingPagerIndicator pageIndicator,
      @NonNull ProgressBar progressUndo, @NonNull ImageView relativeDelete,
      @NonNull ScrollView rlTexStyleTab, @NonNull RulerValuePicker rulerPickerSize,
      @NonNull RulerValuePicker rulerPickerTextRotation,
      @NonNull RulerValuePicker rulerPickerXRotation, @NonNull ScrollView sadowShow,
      @NonNull ScrollView sadowShowAlgin, @NonNull SeekBar seek, @NonNull SeekBar seekBarShadow,
      @NonNull SeekBar seekBarStickerOpacity, @NonNull SeekBar seekBarStickerShadow,
      @NonNull CustomSeekBar seekBarStickerShadowProgress,
      @NonNull CustomSeekBar seekBarStickerShadowProgressDown,
      @NonNull SeekBar seekLetterSpacing, @NonNull SeekBar seekLineSpacing,
      @NonNull SeekBar seekShadowBlur, @NonNull LinearLayoutCompat select_artwork,
      @NonNull LinearLayoutCompat select_backgnd, @NonNull LinearLayoutCompat select_effect,
      @NonNull LinearLayout shadowShowOn, @NonNull LinearLayout shadowShowOnSticker,
      @NonNull ScrollView shadowShowSticker, @NonNull ScrollView shadowShowStickerAlgin,
      @NonNull ScrollView spaceShow, @NonNull ScrollView stDShow,
      @NonNull RelativeLayout stickerLayoutTab, @NonNull SwitchButton switch1,
      @NonNull SwitchButton switch2, @NonNull ScrollView tCurve, @NonNull ScrollView tDShow,
      @NonNull RecyclerView textShadowColorRecycler,
      @NonNull RecyclerView textShadowStickerColorRecycler,
      @NonNull RecyclerView textStyleRecycler, @NonNull ScrollView textTexture,
      @NonNull RecyclerView textTextureGradientRecycler, @NonNull RecyclerView textTextureRecycler,
      @NonNull TextView txtEffectText, @NonNull TextView txtFilterText, @NonNull TextView txtValue,
      @NonNull TextView txtValueSize, @NonNull TextView txtValueText,
      @NonNull AppCompatSeekBar uiControl) {
    this.rootLayout = rootView;
    this.CurveTRoteSeekBar = CurveTRoteSeekBar;
    this.Scale_seekBar = Scale_seekBar;
    this.XRote_seekBar = XRote_seekBar;
    this.XTRote_seekBar = XTRote_seekBar;
    this.YRote_seekBar = YRote_seekBar;
    this.YTRote_seekBar = YTRote_seekBar;
    this.ZRote_seekBar = ZRote_seekBar;
    this.ZTRote_seekBar = ZTRote_seekBar;
    this.add_page = add_page;
    this.add_sticker = add_sticker;
    this.add_text = add_text;
    this.alphaSeekBar = alphaSeekBar;
    this.bgColorShow = bgColorShow;
    this.btnAddLink = btnAddLink;
    this.btnBullet1 = btnBullet1;
    this.btnBullet10 = btnBullet10;
    this.btnBullet11 = btnBullet11;
    this.btnBullet12 = btnBullet12;
    this.btnBullet13 = btnBullet13;
    this.btnBullet14 = btnBullet14;
    this.btnBullet15 = btnBullet15;
    this.btnBullet16 = btnBullet16;
    this.btnBullet17 = btnBullet17;
    this.btnBullet18 = btnBullet18;
    this.btnBullet19 = btnBullet19;
    this.btnBullet2 = btnBullet2;
    this.btnBullet20 = btnBullet20;
    this.btnBullet21 = btnBullet21;
    this.btnBullet22 = btnBullet22;
    this.btnBullet23 = btnBullet23;
    this.btnBullet3 = btnBullet3;
    this.btnBullet4 = btnBullet4;
    this.btnBullet5 = btnBullet5;
    this.btnBullet6 = btnBullet6;
    this.btnBullet7 = btnBullet7;
    this.btnBullet8 = btnBullet8;
    this.btnBullet9 = btnBullet9;
    this.btnBulletClose = btnBulletClose;
    this.btnBulletNone = btnBulletNone;
    this.btnCanvasZoomIn = btnCanvasZoomIn;
    this.btnCanvasZoomOut = btnCanvasZoomOut;
    this.btnCopy = btnCopy;
    this.btnDown = btnDown;
    this.btnDownS = btnDownS;
    this.btnLayControls = btnLayControls;
    this.btnLeft = btnLeft;
    this.btnLeftS = btnLeftS;
    this.btnPageNext = btnPageNext;
    this.btnPagePrevious = btnPagePrevious;
    this.btnRedo = btnRedo;
    this.btnReplace = btnReplace;
    this.btnRight = btnRight;
    this.btnRightS = btnRightS;
    this.btnSave = btnSave;
    this.btnTextBullet = btnTextBullet;
    this.btnUndo = btnUndo;
    this.btnUp = btnUp;
    this.btnUpS = btnUpS;
    this.colorShow = colorShow;
    this.container = container;
    this.controlsAlign = controlsAlign;
    this.controlsAlignSt = controlsAlignSt;
    this.controlsRotation = controlsRotation;
    this.controlsShow = controlsShow;
    this.controlsStickerCrop = controlsStickerCrop;
    this.editorViewpager = editorViewpager;
    this.effectDelete = effectDelete;
    this.embossShow = embossShow;
    this.fontGridview = fontGridview;
    this.fontsShow = fontsShow;
    // The six included bindings are stored whole; their inner views are reached through these
    // objects rather than through fields of this class.
    this.includedStickerColor = includedStickerColor;
    this.includedStickerTab = includedStickerTab;
    this.includedText = includedText;
    this.includedTextBg = includedTextBg;
    this.includedTextEmboss = includedTextEmboss;
    this.includedTextTab = includedTextTab;
    this.ivBtnLft = ivBtnLft;
    this.ivCut = ivCut;
    this.ivDecrease = ivDecrease;
    this.ivDecreaseRotate = ivDecreaseRotate;
    this.ivDecreaseRotateSticker = ivDecreaseRotateSticker;
    this.ivDecreaseSticker = ivDecreaseSticker;
    this.ivImage = ivImage;
    this.ivIncrease = ivIncrease;
    this.ivIncreaseRotate = ivIncreaseRotate;
    this.ivIncreaseRotateSticker = ivIncreaseRotateSticker;
    this.ivIncreaseSticker = ivIncreaseSticker;
    this.layContainer = layContainer;
    this.layEffects = layEffects;
    this.layFilter = layFilter;
    this.layStMain = layStMain;
    this.layStkrMain = layStkrMain;
    this.layTextBullet = layTextBullet;
    this.layTextEdit = layTextEdit;
    this.layTextMain = layTextMain;
    this.layoutEffectView = layoutEffectView;
    this.layoutFilterView = layoutFilterView;
    this.llShowColor = llShowColor;
    this.llShowOpacity = llShowOpacity;
    this.llShowStControl = llShowStControl;
    this.llShowStRotaionSizeControl = llShowStRotaionSizeControl;
    this.overlayRecyclerView = overlayRecyclerView;
    this.pageIndicator = pageIndicator;
    this.progressUndo = progressUndo;
    this.relativeDelete = relativeDelete;
    this.rlTexStyleTab = rlTexStyleTab;
    this.rulerPickerSize = rulerPickerSize;
    this.rulerPickerTextRotation = rulerPickerTextRotation;
    this.rulerPickerXRotation = rulerPickerXRotation;
    this.sadowShow = sadowShow;
    this.sadowShowAlgin = sadowShowAlgin;
    this.seek = seek;
    this.seekBarShadow = seekBarShadow;
    this.seekBarStickerOpacity = seekBarStickerOpacity;
    this.seekBarStickerShadow = seekBarStickerShadow;
    this.seekBarStickerShadowProgress = seekBarStickerShadowProgress;
    this.seekBarStickerShadowProgressDown = seekBarStickerShadowProgressDown;
    this.seekLetterSpacing = seekLetterSpacing;
    this.seekLineSpacing = seekLineSpacing;
    this.seekShadowBlur = seekShadowBlur;
    this.select_artwork = select_artwork;
    this.select_backgnd = select_backgnd;
    this.select_effect = select_effect;
    this.shadowShowOn = shadowShowOn;
    this.shadowShowOnSticker = shadowShowOnSticker;
    this.shadowShowSticker = shadowShowSticker;
    this.shadowShowStickerAlgin = shadowShowStickerAlgin;
    this.spaceShow = spaceShow;
    this.stDShow = stDShow;
    this.stickerLayoutTab = stickerLayoutTab;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.tCurve = tCurve;
    this.tDShow = tDShow;
    this.textShadowColorRecycler = textShadowColorRecycler;
    this.textShadowStickerColorRecycler = textShadowStickerColorRecycler;
    this.textStyleRecycler = textStyleRecycler;
    this.textTexture = textTexture;
    this.textTextureGradientRecycler = textTextureGradientRecycler;
    this.textTextureRecycler = textTextureRecycler;
    this.txtEffectText = txtEffectText;
    this.txtFilterText = txtFilterText;
    this.txtValue = txtValue;
    this.txtValueSize = txtValueSize;
    this.txtValueText = txtValueText;
    this.uiControl = uiControl;
  }

  /**
   * Returns the same object as getRoot, typed as RelativeLayout, so callers needing RelativeLayout
   * methods avoid a cast.
   */
  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Satisfies ViewBinding by returning the root typed as View; both getters return the very view
   * bind received, so an identity check against that view holds.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates R.layout.activity_create_poster with no parent and attachToRoot false, so the new
   * tree is attached nowhere and the root's XML layout_ attributes get no LayoutParams until a
   * caller adds it to a parent; the tree is then handed to bind, so a layout lacking any required
   * id makes this throw instead of returning.
   */
  @NonNull
  public static ActivityCreatePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_create_poster, null, false));
  }

  /**
   * Returns a binding only if every required id is found under rootView. The lookups sit in the
   * block labeled missingId: the success path returns from inside it, and a failed lookup breaks
   * out with id still holding the id that failed, so the throw after the block names the first
   * absent view in this sequence, not all of them. For example, a root that is a View but not a
   * ViewGroup makes the first lookup, R.id.CurveTRote_seekBar, return null, and the message names
   * that id.
   */
  @NonNull
  public static ActivityCreatePosterBinding bind(@NonNull View rootView) {
    // Set just before each top-level lookup; after a break it is the only record of which view was
    // absent.
    int id;
    // The label missingId and the String local missingId declared after the block share a name but
    // not a namespace in Java, so both compile.
    missingId: {
      // ViewBindings.findChildViewById calls findViewById on each child of rootView in order and
      // returns the first hit, or null; rootView itself is never matched. The result's type is
      // inferred from the local, so a view of another class under this id fails here with
      // ClassCastException rather than with the missing-view message.
      id = R.id.CurveTRote_seekBar;
      SeekBar CurveTRoteSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (CurveTRoteSeekBar == null) {
        break missingId;
      }

      id = R.id.Scale_seekBar;
      SeekBar Scale_seekBar = ViewBindings.findChildViewById(rootView, id);
      if (Scale_seekBar == null) {
        break missingId;
      }

      // If both XRote_seekBar and YRote_seekBar were absent, only XRote_seekBar would be named,
      // because its lookup runs first and the break skips the rest.
      id = R.id.XRote_seekBar;
      SeekBar XRote_seekBar = ViewBindings.findChildViewById(rootView, id);
      if (XRote_seekBar == null) {
        break missingId;
      }

      id = R.id.XTRote_seekBar;
      SeekBar XTRote_seekBar = ViewBindings.findChildViewById(rootView, id);
      if (XTRote_seekBar == null) {
        break missingId;
      }

      id = R.id.YRote_seekBar;
      SeekBar YRote_seekBar = ViewBindings.findChildViewById(rootView, id);
      if (YRote_seekBar == null) {
        break missingId;
      }

      id = R.id.YTRote_seekBar;
      SeekBar YTRote_seekBar = ViewBindings.findChildViewById(rootView, id);
      if (YTRote_seekBar == null) {
        break missingId;
      }

      id = R.id.ZRote_seekBar;
      SeekBar ZRote_seekBar = ViewBindings.findChildViewById(rootView, id);
      if (ZRote_seekBar == null) {
        break missingId;
      }

      // The last lookup before the root cast; the eight SeekBar lookups so far all use the same
      // search from rootView.
      id = R.id.ZTRote_seekBar;
      SeekBar ZTRote_seekBar = ViewBindings.findChildViewById(rootView, id);
      if (ZTRote_seekBar == null) {
        break missingId;
      }

      // The cast comes after the first eight lookups, so a root that is a ViewGroup but not a
      // RelativeLayout passes those lookups and then fails here with ClassCastException instead of
      // the missing-view NullPointerException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookup order affects only which absent id is reported first; each id is searched
      // independently across the whole tree under rootView, including the subtrees of included
      // layouts.
      id = R.id.add_page;
      LinearLayoutCompat add_page = ViewBindings.findChildViewById(rootView, id);
      if (add_page == null) {
        break missingId;
      }

      id = R.id.add_sticker;
      LinearLayoutCompat add_sticker = ViewBindings.findChildViewById(rootView, id);
      if (add_sticker == null) {
        break missingId;
      }

      id = R.id.add_text;
      LinearLayoutCompat add_text = ViewBindings.findChildViewById(rootView, id);
      if (add_text == null) {
        break missingId;
      }

      // The view under R.id.alignBottom must exist for bind to succeed; removing it from the
      // layout makes every bind call throw with this id's name.
      id = R.id.alignBottom;
      ImageView alignBottom = ViewBindings.findChildViewById(rootView, id);
      if (alignBottom == null) {
        break missingId;
      }

      // A separate id from alignBottom; both must be present, and if both are absent only
      // alignBottom is reported.
      id = R.id.alignBottomSt;
      ImageView alignBottomSt = ViewBindings.findChildViewById(rootView, id);
      if (alignBottomSt == null) {
        break missingId;
      }

      id = R.id.alphaSeekBar;
      SeekBar alphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekBar == null) {
        break missingId;
      }

      id = R.id.bgColorShow;
      ScrollView bgColorShow = ViewBindings.findChildViewById(rootView, id);
      if (bgColorShow == null) {
        break missingId;
      }

      // Required to be a LinearLayout; LinearLayoutCompat is not a subclass of LinearLayout, so
      // changing this element to LinearLayoutCompat breaks the cast even though the two look
      // alike.
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The reverse of bottomBar: this id must name a LinearLayoutCompat, so a plain LinearLayout
      // here fails the cast.
      id = R.id.btnAddLink;
      LinearLayoutCompat btnAddLink = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLink == null) {
        break missingId;
      }

      id = R.id.btnAlignMentFont;
      ImageView btnAlignMentFont = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignMentFont == null) {
        break missingId;
      }

      // The id is btn_bckprass while the local is btnBckprass; only the id decides what the search
      // matches.
      id = R.id.btn_bckprass;
      ImageView btnBckprass = ViewBindings.findChildViewById(rootView, id);
      if (btnBckprass == null) {
        break missingId;
      }

      id = R.id.btnBoldFont;
      ImageView btnBoldFont = ViewBindings.findChildViewById(rootView, id);
      if (btnBoldFont == null) {
        break missingId;
      }

      // The numbered lookups run in the same string order as the fields, so if btnBullet2 and
      // btnBullet10 were both absent the message would name btnBullet10, the earlier lookup.
      id = R.id.btnBullet1;
      ImageView btnBullet1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet1 == null) {
        break missingId;
      }

      id = R.id.btnBullet10;
      ImageView btnBullet10 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet10 == null) {
        break missingId;
      }

      id = R.id.btnBullet11;
      ImageView btnBullet11 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet11 == null) {
        break missingId;
      }

      id = R.id.btnBullet12;
      ImageView btnBullet12 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet12 == null) {
        break missingId;
      }

      id = R.id.btnBullet13;
      ImageView btnBullet13 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet13 == null) {
        break missingId;
      }

      id = R.id.btnBullet14;
      ImageView btnBullet14 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet14 == null) {
        break missingId;
      }

      id = R.id.btnBullet15;
      ImageView btnBullet15 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet15 == null) {
        break missingId;
      }

      id = R.id.btnBullet16;
      ImageView btnBullet16 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet16 == null) {
        break missingId;
      }

      id = R.id.btnBullet17;
      ImageView btnBullet17 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet17 == null) {
        break missingId;
      }

      id = R.id.btnBullet18;
      ImageView btnBullet18 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet18 == null) {
        break missingId;
      }

      id = R.id.btnBullet19;
      ImageView btnBullet19 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet19 == null) {
        break missingId;
      }

      id = R.id.btnBullet2;
      ImageView btnBullet2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet2 == null) {
        break missingId;
      }

      id = R.id.btnBullet20;
      ImageView btnBullet20 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet20 == null) {
        break missingId;
      }

      id = R.id.btnBullet21;
      ImageView btnBullet21 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet21 == null) {
        break missingId;
      }

      id = R.id.btnBullet22;
      ImageView btnBullet22 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet22 == null) {
        break missingId;
      }

      // The highest numbered lookup comes before btnBullet3 to btnBullet9, matching the order of
      // the constructor parameters.
      id = R.id.btnBullet23;
      ImageView btnBullet23 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet23 == null) {
        break missingId;
      }

      id = R.id.btnBullet3;
      ImageView btnBullet3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet3 == null) {
        break missingId;
      }

      id = R.id.btnBullet4;
      ImageView btnBullet4 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet4 == null) {
        break missingId;
      }

      id = R.id.btnBullet5;
      ImageView btnBullet5 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet5 == null) {
        break missingId;
      }

      id = R.id.btnBullet6;
      ImageView btnBullet6 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet6 == null) {
        break missingId;
      }

      id = R.id.btnBullet7;
      ImageView btnBullet7 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet7 == null) {
        break missingId;
      }

      id = R.id.btnBullet8;
      ImageView btnBullet8 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet8 == null) {
        break missingId;
      }

      id = R.id.btnBullet9;
      ImageView btnBullet9 = ViewBindings.findChildViewById(rootView, id);
      if (btnBullet9 == null) {
        break missingId;
      }

      // btnBulletClose and btnBulletNone are looked up after all numbered entries and are required
      // like them.
      id = R.id.btnBulletClose;
      ImageView btnBulletClose = ViewBindings.findChildViewById(rootView, id);
      if (btnBulletClose == null) {
        break missingId;
      }

      id = R.id.btnBulletNone;
      ImageView btnBulletNone = ViewBindings.findChildViewById(rootView, id);
      if (btnBulletNone == null) {
        break missingId;
      }

      // The two zoom lookups run consecutively, so a layout without either reports
      // btnCanvasZoomIn.
      id = R.id.btnCanvasZoomIn;
      ImageView btnCanvasZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCanvasZoomIn == null) {
        break missingId;
      }

      id = R.id.btnCanvasZoomOut;
      ImageView btnCanvasZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnCanvasZoomOut == null) {
        break missingId;
      }

      id = R.id.btnCapitalFont;
      ImageView btnCapitalFont = ViewBindings.findChildViewById(rootView, id);
      if (btnCapitalFont == null) {
        break missingId;
      }

      id = R.id.btnCenterFont;
      ImageView btnCenterFont = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterFont == null) {
        break missingId;
      }

      // btnCopy is required just like the btn lookups around it, though it sits between
      // btnCenterFont and btnDown in this sequence.
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnDown;
      ImageView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btnDownS;
      ImageView btnDownS = ViewBindings.findChildViewById(rootView, id);
      if (btnDownS == null) {
        break missingId;
      }

      id = R.id.btnFilterLayout;
      ImageView btnFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterLayout == null) {
        break missingId;
      }

      id = R.id.btnItalicFont;
      ImageView btnItalicFont = ViewBindings.findChildViewById(rootView, id);
      if (btnItalicFont == null) {
        break missingId;
      }

      id = R.id.btnLayControls;
      ImageView btnLayControls = ViewBindings.findChildViewById(rootView, id);
      if (btnLayControls == null) {
        break missingId;
      }

      // btnLayoutEffect and btnLayoutFilter are LinearLayouts, not ImageViews like most btn ids;
      // an ImageView element under either id fails the cast.
      id = R.id.btnLayoutEffect;
      LinearLayout btnLayoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutEffect == null) {
        break missingId;
      }

      id = R.id.btnLayoutFilter;
      LinearLayout btnLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutFilter == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnLeftS;
      ImageView btnLeftS = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftS == null) {
        break missingId;
      }

      id = R.id.btnLock;
      ImageView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      // btnPageNext and btnPagePrevious are separate lookups; a layout that drops one fails on
      // that one, even when the other is present.
      id = R.id.btnPageNext;
      ImageView btnPageNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPageNext == null) {
        break missingId;
      }

      id = R.id.btnPagePrevious;
      ImageView btnPagePrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPagePrevious == null) {
        break missingId;
      }

      id = R.id.btnRedo;
      ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnReplace;
      ImageView btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnRightFont;
      ImageView btnRightFont = ViewBindings.findChildViewById(rootView, id);
      if (btnRightFont == null) {
        break missingId;
      }

      id = R.id.btnRightS;
      ImageView btnRightS = ViewBindings.findChildViewById(rootView, id);
      if (btnRightS == null) {
        break missingId;
      }

      // btnSave must be an ImageView or subclass under this id; an ImageButton would also pass,
      // since ImageButton extends ImageView.
      id = R.id.btnSave;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The four btnShadow lookups run bottom, left, right, top in that order, so the first of
      // those absent is the one named.
      id = R.id.btnShadowBottom;
      ImageView btnShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnShadowBottom == null) {
        break missingId;
      }

      id = R.id.btnShadowLeft;
      ImageView btnShadowLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnShadowLeft == null) {
        break missingId;
      }

      id = R.id.btnShadowRight;
      ImageView btnShadowRight = ViewBindings.findChildViewById(rootView, id);
      if (btnShadowRight == null) {
        break missingId;
      }

      id = R.id.btnShadowTop;
      ImageView btnShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (btnShadowTop == null) {
        break missingId;
      }

      id = R.id.btnShowSample;
      ImageView btnShowSample = ViewBindings.findChildViewById(rootView, id);
      if (btnShowSample == null) {
        break missingId;
      }

      id = R.id.btnTextBullet;
      ImageView btnTextBullet = ViewBindings.findChildViewById(rootView, id);
      if (btnTextBullet == null) {
        break missingId;
      }

      id = R.id.btnUnderlineFont;
      ImageView btnUnderlineFont = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderlineFont == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.btnUp;
      ImageView btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.btnUpS;
      ImageView btnUpS = ViewBindings.findChildViewById(rootView, id);
      if (btnUpS == null) {
        break missingId;
      }

      // The id is btnViewEffectLayout while the local is btnViewEffectLayout2; the suffix has no
      // bearing on the search.
      id = R.id.btnViewEffectLayout;
      ImageView btnViewEffectLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (btnViewEffectLayout2 == null) {
        break missingId;
      }

      id = com.applovin.sdk.R.id.center;
      ImageView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.centerSt;
      ImageView centerSt = ViewBindings.findChildViewById(rootView, id);
      if (centerSt == null) {
        break missingId;
      }

      // closeEffect and effectIvClose are distinct ids, so both must be present even if they look
      // alike in the layout.
      id = R.id.closeEffect;
      ImageView closeEffect = ViewBindings.findChildViewById(rootView, id);
      if (closeEffect == null) {
        break missingId;
      }

      id = R.id.colorShow;
      ScrollView colorShow = ViewBindings.findChildViewById(rootView, id);
      if (colorShow == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // controlsAlign and controlsAlignSt are separate ScrollViews; the St variant is looked up
      // second.
      id = R.id.controlsAlign;
      ScrollView controlsAlign = ViewBindings.findChildViewById(rootView, id);
      if (controlsAlign == null) {
        break missingId;
      }

      id = R.id.controlsAlignSt;
      ScrollView controlsAlignSt = ViewBindings.findChildViewById(rootView, id);
      if (controlsAlignSt == null) {
        break missingId;
      }

      id = R.id.controlsRotation;
      ScrollView controlsRotation = ViewBindings.findChildViewById(rootView, id);
      if (controlsRotation == null) {
        break missingId;
      }

      id = R.id.controlsShow;
      ScrollView controlsShow = ViewBindings.findChildViewById(rootView, id);
      if (controlsShow == null) {
        break missingId;
      }

      // Unlike the surrounding controls ids, which are ScrollViews, controlsShowSize must be a
      // LinearLayout.
      id = R.id.controlsShowSize;
      LinearLayout controlsShowSize = ViewBindings.findChildViewById(rootView, id);
      if (controlsShowSize == null) {
        break missingId;
      }

      id = R.id.controlsStickerCrop;
      ScrollView controlsStickerCrop = ViewBindings.findChildViewById(rootView, id);
      if (controlsStickerCrop == null) {
        break missingId;
      }

      id = R.id.curotation;
      ImageView curotation = ViewBindings.findChildViewById(rootView, id);
      if (curotation == null) {
        break missingId;
      }

      id = R.id.curotation1;
      ImageView curotation1 = ViewBindings.findChildViewById(rootView, id);
      if (curotation1 == null) {
        break missingId;
      }

      // editorViewpager must be a ViewPager2 element; a class that does not extend it fails the
      // cast.
      id = R.id.editorViewpager;
      ViewPager2 editorViewpager = ViewBindings.findChildViewById(rootView, id);
      if (editorViewpager == null) {
        break missingId;
      }

      id = R.id.effectDelete;
      ImageView effectDelete = ViewBindings.findChildViewById(rootView, id);
      if (effectDelete == null) {
        break missingId;
      }

      id = R.id.effectIvClose;
      ImageView effectIvClose = ViewBindings.findChildViewById(rootView, id);
      if (effectIvClose == null) {
        break missingId;
      }

      id = R.id.embossShow;
      ScrollView embossShow = ViewBindings.findChildViewById(rootView, id);
      if (embossShow == null) {
        break missingId;
      }

      // The snake_case id font_gridview maps to the camel-case local fontGridview, which is what
      // the constructor receives.
      id = R.id.font_gridview;
      RecyclerView fontGridview = ViewBindings.findChildViewById(rootView, id);
      if (fontGridview == null) {
        break missingId;
      }

      id = R.id.fontsShow;
      ScrollView fontsShow = ViewBindings.findChildViewById(rootView, id);
      if (fontsShow == null) {
        break missingId;
      }

      // footer is required as a RelativeLayout and header below as a LinearLayout; the two
      // containers differ in type.
      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.hCenter;
      ImageView hCenter = ViewBindings.findChildViewById(rootView, id);
      if (hCenter == null) {
        break missingId;
      }

      id = R.id.hCenterSt;
      ImageView hCenterSt = ViewBindings.findChildViewById(rootView, id);
      if (hCenterSt == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Kept as a plain View because its class is only checked by the RelativeLayout cast when the
      // inner binding is built; the child lookups that follow search only under this view.
      id = R.id.includedSticker;
      View includedSticker = ViewBindings.findChildViewById(rootView, id);
      if (includedSticker == null) {
        break missingId;
      }
      // The included layouts are bound in place; a missing child is reported with the child's ID.
      RangeFilterBinding binding_includedStickerColor;
      // Two labels nest here: breaking missingChildId falls through to the throw below, while
      // breaking boundSticker skips that throw and resumes at the next top-level lookup. A missing
      // child therefore throws from inside this block and never reaches the outer missingId
      // handler.
      boundSticker: {
        // Tracks the child id being tested, apart from id, which still holds R.id.includedSticker;
        // this lets the message name the absent child rather than the include.
        int childId;
        missingChildId: {
          // Searches includedSticker, not rootView, so a view with this id elsewhere on the screen
          // cannot satisfy it.
          childId = R.id.btnEditStColorRemove;
          ImageView btnEditStColorRemove = ViewBindings.findChildViewById(includedSticker, childId);
          if (btnEditStColorRemove == null) {
            break missingChildId;
          }

          childId = R.id.hueSeekBar;
          SeekBar hueSeekBar = ViewBindings.findChildViewById(includedSticker, childId);
          if (hueSeekBar == null) {
            break missingChildId;
          }

          childId = R.id.imgHue;
          ImageView imgHue = ViewBindings.findChildViewById(includedSticker, childId);
          if (imgHue == null) {
            break missingChildId;
          }

          // R.id.lay4 is looked up again inside includedText; each search is confined to its own
          // include, so the two are different views and both must exist.
          childId = R.id.lay4;
          RelativeLayout lay4 = ViewBindings.findChildViewById(includedSticker, childId);
          if (lay4 == null) {
            break missingChildId;
          }

          // picker1 must be a RecyclerView, while the picker inside includedText must be a
          // LineColorPicker; similar ids, different required classes.
          childId = R.id.picker1;
          RecyclerView picker1 = ViewBindings.findChildViewById(includedSticker, childId);
          if (picker1 == null) {
            break missingChildId;
          }

          childId = R.id.rvStickerColor;
          LinearLayout rvStickerColor = ViewBindings.findChildViewById(includedSticker, childId);
          if (rvStickerColor == null) {
            break missingChildId;
          }

          childId = R.id.rvStickerColorTab;
          RelativeLayout rvStickerColorTab = ViewBindings.findChildViewById(includedSticker, childId);
          if (rvStickerColorTab == null) {
            break missingChildId;
          }

          childId = R.id.rvStickerHueColor;
          RelativeLayout rvStickerHueColor = ViewBindings.findChildViewById(includedSticker, childId);
          if (rvStickerHueColor == null) {
            break missingChildId;
          }

          childId = R.id.rvStickerStrokeColor;
          LinearLayout rvStickerStrokeColor = ViewBindings.findChildViewById(includedSticker, childId);
          if (rvStickerStrokeColor == null) {
            break missingChildId;
          }

          childId = R.id.seekStOutlineSize;
          SeekBar seekStOutlineSize = ViewBindings.findChildViewById(includedSticker, childId);
          if (seekStOutlineSize == null) {
            break missingChildId;
          }

          childId = R.id.st_border;
          ImageView stBorder = ViewBindings.findChildViewById(includedSticker, childId);
          if (stBorder == null) {
            break missingChildId;
          }

          childId = R.id.stBorderRecycler;
          RecyclerView stBorderRecycler = ViewBindings.findChildViewById(includedSticker, childId);
          if (stBorderRecycler == null) {
            break missingChildId;
          }

          // stickerColor must be a CustomeTextViewBold or subclass; a plain TextView element under
          // this id fails the cast.
          childId = R.id.stickerColor;
          CustomeTextViewBold stickerColor = ViewBindings.findChildViewById(includedSticker, childId);
          if (stickerColor == null) {
            break missingChildId;
          }

          childId = R.id.stickerStroke;
          CustomeTextViewBold stickerStroke = ViewBindings.findChildViewById(includedSticker, childId);
          if (stickerStroke == null) {
            break missingChildId;
          }

          childId = R.id.txtHue;
          CustomeTextViewBold txtHue = ViewBindings.findChildViewById(includedSticker, childId);
          if (txtHue == null) {
            break missingChildId;
          }

          childId = R.id.txtOutline;
          CustomeTextViewBold txtOutline = ViewBindings.findChildViewById(includedSticker, childId);
          if (txtOutline == null) {
            break missingChildId;
          }

          // The last of seventeen child lookups for this include; only after all pass is the
          // binding built.
          childId = R.id.txtStBg;
          CustomeTextViewBold txtStBg = ViewBindings.findChildViewById(includedSticker, childId);
          if (txtStBg == null) {
            break missingChildId;
          }

          // The include root is cast to RelativeLayout only after all child lookups, so an include
          // with the right children but another root class fails here with ClassCastException.
          binding_includedStickerColor = new RangeFilterBinding((RelativeLayout) includedSticker,
              hueSeekBar, picker1, rvStickerColor, rvStickerStrokeColor, seekStOutlineSize,
              stBorderRecycler, stickerColor, stickerStroke, txtOutline);
          // Skips the throw. binding_includedStickerColor is assigned only on this path, and since
          // the throw cannot complete normally Java treats the variable as definitely assigned
          // after the block.
          break boundSticker;
        }
        // Resolves the child id through the include's Resources into a name of the form
        // package:id/entry; getResourceName throws Resources.NotFoundException instead if the id
        // has no name.
        String missingChild = includedSticker.getResources().getResourceName(childId);
        // Thrown directly, so it bypasses the outer missingId handler; the outer id value is not
        // used on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingChild));
      }

      // Looked up only after the sticker binding is complete, so a missing sticker child is
      // reported even if this include is also absent.
      id = R.id.includedStickerTab;
      View includedStickerTab = ViewBindings.findChildViewById(rootView, id);
      if (includedStickerTab == null) {
        break missingId;
      }
      CategoryTabsBinding binding_includedStickerTab;
      // Same two-label shape as the sticker block; the inner label is again named missingChildId,
      // which Java allows because the two blocks do not nest.
      boundStickerTab: {
        int childId;
        missingChildId: {
          // hsvSt and hsvSubSt must be HorizontalScrollViews; a vertical ScrollView under either
          // id fails the cast.
          childId = R.id.hsvSt;
          HorizontalScrollView hsvSt = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (hsvSt == null) {
            break missingChildId;
          }

          childId = R.id.hsvSubSt;
          HorizontalScrollView hsvSubSt = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (hsvSubSt == null) {
            break missingChildId;
          }

          // If this and rlCrop were both absent, the message would name
          // lay_rotation_size_control_st, since its lookup runs first.
          childId = R.id.lay_rotation_size_control_st;
          LinearLayout layRotationSizeControlSt = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (layRotationSizeControlSt == null) {
            break missingChildId;
          }

          childId = R.id.lay_shadow_st_direction_control;
          LinearLayout layShadowStDirectionControl = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (layShadowStDirectionControl == null) {
            break missingChildId;
          }

          childId = R.id.lay_shadow_st_sub_control;
          LinearLayout layShadowStSubControl = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (layShadowStSubControl == null) {
            break missingChildId;
          }

          childId = R.id.lay_shadow_sticker_control;
          LinearLayout layShadowStickerControl = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (layShadowStickerControl == null) {
            break missingChildId;
          }

          childId = R.id.laySticker3dControl;
          LinearLayout laySticker3dControl = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (laySticker3dControl == null) {
            break missingChildId;
          }

          childId = R.id.lay_sticker_fonts_rotate;
          LinearLayout layStickerFontsRotate = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (layStickerFontsRotate == null) {
            break missingChildId;
          }

          childId = R.id.layStickerLink;
          LinearLayout layStickerLink = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (layStickerLink == null) {
            break missingChildId;
          }

          childId = R.id.rlAlignSt;
          LinearLayout rlAlignSt = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (rlAlignSt == null) {
            break missingChildId;
          }

          childId = R.id.rlColor;
          LinearLayout rlColor = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (rlColor == null) {
            break missingChildId;
          }

          childId = R.id.rlControl;
          LinearLayout rlControl = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (rlControl == null) {
            break missingChildId;
          }

          childId = R.id.rlCrop;
          LinearLayout rlCrop = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (rlCrop == null) {
            break missingChildId;
          }

          childId = R.id.rlOpacity;
          LinearLayout rlOpacity = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (rlOpacity == null) {
            break missingChildId;
          }

          childId = R.id.stIvClose;
          ImageView stIvClose = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (stIvClose == null) {
            break missingChildId;
          }

          // stShadowDirection and stShadowSub must be CustomeTextViewBold; like every child here,
          // they are searched only inside includedStickerTab.
          childId = R.id.stShadowDirection;
          CustomeTextViewBold stShadowDirection = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (stShadowDirection == null) {
            break missingChildId;
          }

          childId = R.id.stShadowSub;
          CustomeTextViewBold stShadowSub = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (stShadowSub == null) {
            break missingChildId;
          }

          childId = R.id.stickerLink;
          CustomeTextViewBold stickerLink = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (stickerLink == null) {
            break missingChildId;
          }

          childId = R.id.txt3dSticker;
          CustomeTextViewBold txt3dSticker = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (txt3dSticker == null) {
            break missingChildId;
          }

          childId = R.id.txtAlignSt;
          CustomeTextViewBold txtAlignSt = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (txtAlignSt == null) {
            break missingChildId;
          }

          childId = R.id.txtColorOpacity;
          CustomeTextViewBold txtColorOpacity = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (txtColorOpacity == null) {
            break missingChildId;
          }

          childId = R.id.txtControlText;
          CustomeTextViewBold txtControlText = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (txtControlText == null) {
            break missingChildId;
          }

          childId = R.id.txtCrop;
          CustomeTextViewBold txtCrop = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (txtCrop == null) {
            break missingChildId;
          }

          childId = R.id.txtOpacitySticker;
          CustomeTextViewBold txtOpacitySticker = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (txtOpacitySticker == null) {
            break missingChildId;
          }

          childId = R.id.txtRotationSizeSt;
          CustomeTextViewBold txtRotationSizeSt = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (txtRotationSizeSt == null) {
            break missingChildId;
          }

          childId = R.id.txtShadowSticker;
          CustomeTextViewBold txtShadowSticker = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (txtShadowSticker == null) {
            break missingChildId;
          }

          // The last of this include's child lookups; a success here leads straight to building
          // the binding.
          childId = R.id.txt_sticker_fonts_rotate;
          CustomeTextViewBold txtStickerFontsRotate = ViewBindings.findChildViewById(includedStickerTab, childId);
          if (txtStickerFontsRotate == null) {
            break missingChildId;
          }

          // Argument order must match CategoryTabsBinding's constructor; the long run of
          // CustomeTextViewBold arguments compiles in any order, so a swap there goes unnoticed by
          // the compiler and mis-wires the labels.
          binding_includedStickerTab = new CategoryTabsBinding((RelativeLayout) includedStickerTab,
              hsvSt, hsvSubSt, layShadowStDirectionControl, layShadowStSubControl, rlControl,
              stShadowDirection, stShadowSub, txt3dSticker, txtAlignSt, txtColorOpacity,
              txtControlText, txtCrop, txtOpacitySticker, txtRotationSizeSt, txtShadowSticker);
          // Leaves the block with binding_includedStickerTab assigned, skipping the throw just
          // below.
          break boundStickerTab;
        }
        // Uses includedStickerTab's Resources, so the message carries the full name of the child
        // id that failed, for example one ending in id/hsvSt when hsvSt was absent.
        String missingChild = includedStickerTab.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingChild));
      }

      // Looked up from rootView like the other includes; its children are then searched only
      // inside it.
      id = R.id.includedText;
      View includedText = ViewBindings.findChildViewById(rootView, id);
      if (includedText == null) {
        break missingId;
      }
      TextStyleBinding binding_includedText;
      boundText: {
        int childId;
        missingChildId: {
          childId = R.id.lay4;
          RelativeLayout lay4 = ViewBindings.findChildViewById(includedText, childId);
          if (lay4 == null) {
            break missingChildId;
          }

          // picker must be a LineColorPicker from the uz.shift.colorpicker library, as must
          // pickerBorder below.
          childId = R.id.picker;
          LineColorPicker picker = ViewBindings.findChildViewById(includedText, childId);
          if (picker == null) {
            break missingChildId;
          }

          childId = R.id.pickerBorder;
          LineColorPicker pickerBorder = ViewBindings.findChildViewById(includedText, childId);
          if (pickerBorder == null) {
            break missingChildId;
          }

          // rvTextColor is a LinearLayout while rvTextColorOpacity after it is a RelativeLayout;
          // the rv prefix does not fix the type.
          childId = R.id.rvTextColor;
          LinearLayout rvTextColor = ViewBindings.findChildViewById(includedText, childId);
          if (rvTextColor == null) {
            break missingChildId;
          }

          childId = R.id.rvTextColorOpacity;
          RelativeLayout rvTextColorOpacity = ViewBindings.findChildViewById(includedText, childId);
          if (rvTextColorOpacity == null) {
            break missingChildId;
          }

          childId = R.id.rvTextColorTab;
          LinearLayout rvTextColorTab = ViewBindings.findChildViewById(includedText, childId);
          if (rvTextColorTab == null) {
            break missingChildId;
          }

          childId = R.id.rvTextStrokeColor;
          LinearLayout rvTextStrokeColor = ViewBindings.findChildViewById(includedText, childId);
          if (rvTextStrokeColor == null) {
            break missingChildId;
          }

          childId = R.id.seekOutlineSize;
          SeekBar seekOutlineSize = ViewBindings.findChildViewById(includedText, childId);
          if (seekOutlineSize == null) {
            break missingChildId;
          }

          childId = R.id.text_border_recycler;
          RecyclerView textBorderRecycler = ViewBindings.findChildViewById(includedText, childId);
          if (textBorderRecycler == null) {
            break missingChildId;
          }

          childId = R.id.text_color_recycler;
          RecyclerView textColorRecycler = ViewBindings.findChildViewById(includedText, childId);
          if (textColorRecycler == null) {
            break missingChildId;
          }

          // txt_border must be an ImageView, like txt_opacity, while txtColor and txtStroke must
          // be CustomeTextViewBold; the prefix does not decide the class.
          childId = R.id.txt_border;
          ImageView txtBorder = ViewBindings.findChildViewById(includedText, childId);
          if (txtBorder == null) {
            break missingChildId;
          }

          childId = R.id.txtColor;
          CustomeTextViewBold txtColor = ViewBindings.findChildViewById(includedText, childId);
          if (txtColor == null) {
            break missingChildId;
          }

          childId = R.id.txt_opacity;
          ImageView txtOpacity = ViewBindings.findChildViewById(includedText, childId);
          if (txtOpacity == null) {
            break missingChildId;
          }

          childId = R.id.txtStroke;
          CustomeTextViewBold txtStroke = ViewBindings.findChildViewById(includedText, childId);
          if (txtStroke == null) {
            break missingChildId;
          }

          childId = R.id.verticalSeekBar;
          SeekBar verticalSeekBar = ViewBindings.findChildViewById(includedText, childId);
          if (verticalSeekBar == null) {
            break missingChildId;
          }

          // Built from the include root cast to RelativeLayout and the child views in the order
          // TextStyleBinding's constructor expects.
          binding_includedText = new TextStyleBinding((RelativeLayout) includedText, rvTextColor,
              rvTextStrokeColor, seekOutlineSize, textBorderRecycler, textColorRecycler, txtColor,
              txtStroke, verticalSeekBar);
          // Skips the throw; after this block binding_includedText is definitely assigned.
          break boundText;
        }
        // Names the absent child of includedText using that view's Resources.
        String missingChild = includedText.getResources().getResourceName(childId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingChild));
      }

      // Not bound inline: TextStyleOptionsBinding.bind receives the include's root and does its
      // own work, and any exception it throws propagates unchanged, before ivBtnLft and later ids
      // are checked.
      id = R.id.includedTextBg;
      View includedTextBg = ViewBindings.findChildViewById(rootView, id);
      if (includedTextBg == null) {
        break missingId;
      }
      TextStyleOptionsBinding binding_includedTextBg = TextStyleOptionsBinding.bind(includedTextBg);

      id = R.id.includedTextEmboss;
      View includedTextEmboss = ViewBindings.findChildViewById(rootView, id);
      if (includedTextEmboss == null) {
        break missingId;
      }
      // Delegated the same way; a failure inside this call leaves includedTextTab and every later
      // id unchecked.
      TextureEffectBinding binding_includedTextEmboss = TextureEffectBinding.bind(includedTextEmboss);

      id = R.id.includedTextTab;
      View includedTextTab = ViewBindings.findChildViewById(rootView, id);
      if (includedTextTab == null) {
        break missingId;
      }
      // The last delegated include; after it the top-level lookups resume with ivBtnLft.
      TextStyleControlsBinding binding_includedTextTab = TextStyleControlsBinding.bind(includedTextTab);

      // Must be an ImageButton; since ImageButton extends ImageView, an ImageButton under an
      // ImageView id elsewhere would pass, but a plain ImageView here fails.
      id = R.id.ivBtnLft;
      ImageButton ivBtnLft = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLft == null) {
        break missingId;
      }

      // ivCut and ivImage must be LinearLayoutCompat, not ImageView, despite the iv prefix shared
      // with their image neighbours.
      id = R.id.ivCut;
      LinearLayoutCompat ivCut = ViewBindings.findChildViewById(rootView, id);
      if (ivCut == null) {
        break missingId;
      }

      id = R.id.ivDecrease;
      ImageView ivDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivDecrease == null) {
        break missingId;
      }

      // ivDecreaseRotate and ivDecreaseRotateSticker are distinct ids; a layout with only one
      // fails on the other.
      id = R.id.ivDecreaseRotate;
      ImageView ivDecreaseRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivDecreaseRotate == null) {
        break missingId;
      }

      id = R.id.ivDecreaseRotateSticker;
      ImageView ivDecreaseRotateSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivDecreaseRotateSticker == null) {
        break missingId;
      }

      id = R.id.ivDecreaseSticker;
      ImageView ivDecreaseSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivDecreaseSticker == null) {
        break missingId;
      }

      id = R.id.ivImage;
      LinearLayoutCompat ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivIncrease;
      ImageView ivIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = R.id.ivIncreaseRotate;
      ImageView ivIncreaseRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivIncreaseRotate == null) {
        break missingId;
      }

      id = R.id.ivIncreaseRotateSticker;
      ImageView ivIncreaseRotateSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivIncreaseRotateSticker == null) {
        break missingId;
      }

      id = R.id.ivIncreaseSticker;
      ImageView ivIncreaseSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivIncreaseSticker == null) {
        break missingId;
      }

      // ivLetter and ivLine must be ImageViews and are required like every other id here.
      id = R.id.ivLetter;
      ImageView ivLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivLetter == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // ivSpaceBottom and ivSpaceBt are LinearLayouts with different ids; both must be present.
      id = R.id.ivSpaceBottom;
      LinearLayout ivSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceBottom == null) {
        break missingId;
      }

      id = R.id.ivSpaceBt;
      LinearLayout ivSpaceBt = ViewBindings.findChildViewById(rootView, id);
      if (ivSpaceBt == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      // lay_CurveTRoatate and the later lay_*Roatate and lay_Scale lookups require RelativeLayout
      // elements under those ids.
      id = R.id.lay_CurveTRoatate;
      RelativeLayout lay_CurveTRoatate = ViewBindings.findChildViewById(rootView, id);
      if (lay_CurveTRoatate == null) {
        break missingId;
      }

      // layDupliStkr and lay_dupliText are separate ImageView lookups with differently styled ids.
      id = R.id.layDupliStkr;
      ImageView layDupliStkr = ViewBindings.findChildViewById(rootView, id);
      if (layDupliStkr == null) {
        break missingId;
      }

      id = R.id.lay_dupliText;
      ImageView lay_dupliText = ViewBindings.findChildViewById(rootView, id);
      if (lay_dupliText == null) {
        break missingId;
      }

      id = R.id.lay_edit;
      ImageView lay_edit = ViewBindings.findChildViewById(rootView, id);
      if (lay_edit == null) {
        break missingId;
      }

      // Stored as layEffects: the constructor call passes lay_effects in the layEffects slot, and
      // lay_filter likewise fills layFilter.
      id = R.id.lay_effects;
      LinearLayout lay_effects = ViewBindings.findChildViewById(rootView, id);
      if (lay_effects == null) {
        break missingId;
      }

      id = R.id.lay_filter;
      LinearLayout lay_filter = ViewBindings.findChildViewById(rootView, id);
      if (lay_filter == null) {
        break missingId;
      }

      id = R.id.layPageIndicator;
      RelativeLayout layPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layPageIndicator == null) {
        break missingId;
      }

      id = R.id.lay_Scale;
      RelativeLayout lay_Scale = ViewBindings.findChildViewById(rootView, id);
      if (lay_Scale == null) {
        break missingId;
      }

      id = R.id.layStMain;
      RelativeLayout layStMain = ViewBindings.findChildViewById(rootView, id);
      if (layStMain == null) {
        break missingId;
      }

      id = R.id.layStkrMain;
      LinearLayout layStkrMain = ViewBindings.findChildViewById(rootView, id);
      if (layStkrMain == null) {
        break missingId;
      }

      id = R.id.layTextBullet;
      LinearLayout layTextBullet = ViewBindings.findChildViewById(rootView, id);
      if (layTextBullet == null) {
        break missingId;
      }

      // lay_textEdit fills layTextEdit and lay_TextMain below fills layTextMain; the id spelling
      // and field spelling differ only in case and underscores.
      id = R.id.lay_textEdit;
      LinearLayout lay_textEdit = ViewBindings.findChildViewById(rootView, id);
      if (lay_textEdit == null) {
        break missingId;
      }

      id = R.id.lay_TextMain;
      RelativeLayout lay_TextMain = ViewBindings.findChildViewById(rootView, id);
      if (lay_TextMain == null) {
        break missingId;
      }

      id = R.id.layTitle;
      RelativeLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.lay_XRoatate;
      RelativeLayout lay_XRoatate = ViewBindings.findChildViewById(rootView, id);
      if (lay_XRoatate == null) {
        break missingId;
      }

      id = R.id.lay_XTRoatate;
      RelativeLayout lay_XTRoatate = ViewBindings.findChildViewById(rootView, id);
      if (lay_XTRoatate == null) {
        break missingId;
      }

      id = R.id.lay_YRoatate;
      RelativeLayout lay_YRoatate = ViewBindings.findChildViewById(rootView, id);
      if (lay_YRoatate == null) {
        break missingId;
      }

      id = R.id.lay_YTRoatate;
      RelativeLayout lay_YTRoatate = ViewBindings.findChildViewById(rootView, id);
      if (lay_YTRoatate == null) {
        break missingId;
      }

      id = R.id.lay_ZRoatate;
      RelativeLayout lay_ZRoatate = ViewBindings.findChildViewById(rootView, id);
      if (lay_ZRoatate == null) {
        break missingId;
      }

      id = R.id.lay_ZTRoatate;
      RelativeLayout lay_ZTRoatate = ViewBindings.findChildViewById(rootView, id);
      if (lay_ZTRoatate == null) {
        break missingId;
      }

      // layZoomView must be a LinearLayout; an absent one is reported only if every earlier id was
      // found.
      id = R.id.layZoomView;
      LinearLayout layZoomView = ViewBindings.findChildViewById(rootView, id);
      if (layZoomView == null) {
        break missingId;
      }

      // layoutEffectView and layoutFilterView are LinearLayouts kept in fields of the same names.
      id = R.id.layoutEffectView;
      LinearLayout layoutEffectView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffectView == null) {
        break missingId;
      }

      id = R.id.layoutFilterView;
      LinearLayout layoutFilterView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterView == null) {
        break missingId;
      }

      id = com.applovin.sdk.R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.leftSt;
      ImageView leftSt = ViewBindings.findChildViewById(rootView, id);
      if (leftSt == null) {
        break missingId;
      }

      // The four llShow lookups run in a row; if several are absent, llShowColor is reported
      // first.
      id = R.id.llShowColor;
      ScrollView llShowColor = ViewBindings.findChildViewById(rootView, id);
      if (llShowColor == null) {
        break missingId;
      }

      id = R.id.llShowOpacity;
      ScrollView llShowOpacity = ViewBindings.findChildViewById(rootView, id);
      if (llShowOpacity == null) {
        break missingId;
      }

      id = R.id.llShowStControl;
      ScrollView llShowStControl = ViewBindings.findChildViewById(rootView, id);
      if (llShowStControl == null) {
        break missingId;
      }

      id = R.id.llShowStRotaionSizeControl;
      ScrollView llShowStRotaionSizeControl = ViewBindings.findChildViewById(rootView, id);
      if (llShowStRotaionSizeControl == null) {
        break missingId;
      }

      // lvCrly, lvCrop, lvCut, lvShape and lvZoomIcon are all required LinearLayouts, checked in
      // that order.
      id = R.id.lvCrly;
      LinearLayout lvCrly = ViewBindings.findChildViewById(rootView, id);
      if (lvCrly == null) {
        break missingId;
      }

      id = R.id.lvCrop;
      LinearLayout lvCrop = ViewBindings.findChildViewById(rootView, id);
      if (lvCrop == null) {
        break missingId;
      }

      id = R.id.lvCut;
      LinearLayout lvCut = ViewBindings.findChildViewById(rootView, id);
      if (lvCut == null) {
        break missingId;
      }

      id = R.id.lvShape;
      LinearLayout lvShape = ViewBindings.findChildViewById(rootView, id);
      if (lvShape == null) {
        break missingId;
      }

      id = R.id.lvZoomIcon;
      LinearLayout lvZoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (lvZoomIcon == null) {
        break missingId;
      }

      id = R.id.overlayRecyclerView;
      RecyclerView overlayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (overlayRecyclerView == null) {
        break missingId;
      }

      // pageIndicator must be a ScrollingPagerIndicator or subclass.
      id = R.id.pageIndicator;
      ScrollingPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.proLabel;
      ImageView proLabel = ViewBindings.findChildViewById(rootView, id);
      if (proLabel == null) {
        break missingId;
      }

      // progressUndo must be a ProgressBar; a SeekBar would also satisfy the cast, since SeekBar
      // extends ProgressBar.
      id = R.id.progressUndo;
      ProgressBar progressUndo = ViewBindings.findChildViewById(rootView, id);
      if (progressUndo == null) {
        break missingId;
      }

      id = R.id.relativeDelete;
      ImageView relativeDelete = ViewBindings.findChildViewById(rootView, id);
      if (relativeDelete == null) {
        break missingId;
      }

      id = com.applovin.sdk.R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.rightSt;
      ImageView rightSt = ViewBindings.findChildViewById(rootView, id);
      if (rightSt == null) {
        break missingId;
      }

      id = R.id.rlTexStyleTab;
      ScrollView rlTexStyleTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTexStyleTab == null) {
        break missingId;
      }

      // The three RulerValuePicker lookups run consecutively; rulerPickerSize is the first one
      // reported if several are absent.
      id = R.id.rulerPickerSize;
      RulerValuePicker rulerPickerSize = ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerSize == null) {
        break missingId;
      }

      id = R.id.rulerPickerTextRotation;
      RulerValuePicker rulerPickerTextRotation = ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerTextRotation == null) {
        break missingId;
      }

      // The id rulerPicker_x_rotation feeds the local rulerPickerXRotation, which fills the
      // constructor slot of the same name.
      id = R.id.rulerPicker_x_rotation;
      RulerValuePicker rulerPickerXRotation = ViewBindings.findChildViewById(rootView, id);
      if (rulerPickerXRotation == null) {
        break missingId;
      }

      // rvBullet must be a RelativeLayout and is required even though the bullet ImageViews are
      // looked up from rootView directly rather than under it.
      id = R.id.rvBullet;
      RelativeLayout rvBullet = ViewBindings.findChildViewById(rootView, id);
      if (rvBullet == null) {
        break missingId;
      }

      id = R.id.sadowShow;
      ScrollView sadowShow = ViewBindings.findChildViewById(rootView, id);
      if (sadowShow == null) {
        break missingId;
      }

      id = R.id.sadowShowAlgin;
      ScrollView sadowShowAlgin = ViewBindings.findChildViewById(rootView, id);
      if (sadowShowAlgin == null) {
        break missingId;
      }

      // seek must be a SeekBar; an AppCompatSeekBar or CustomSeekBar element also passes if it
      // extends SeekBar.
      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.seekBar_shadow;
      SeekBar seekBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (seekBarShadow == null) {
        break missingId;
      }

      id = R.id.seekBarStickerOpacity;
      SeekBar seekBarStickerOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStickerOpacity == null) {
        break missingId;
      }

      id = R.id.seekBarStickerShadow;
      SeekBar seekBarStickerShadow = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStickerShadow == null) {
        break missingId;
      }

      // Must be a CustomSeekBar or subclass; the Down variant below has the same requirement.
      id = R.id.seekBarStickerShadowProgress;
      CustomSeekBar seekBarStickerShadowProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStickerShadowProgress == null) {
        break missingId;
      }

      id = R.id.seekBarStickerShadowProgressDown;
      CustomSeekBar seekBarStickerShadowProgressDown = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStickerShadowProgressDown == null) {
        break missingId;
      }

      id = R.id.seekLetterSpacing;
      SeekBar seekLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekLetterSpacing == null) {
        break missingId;
      }

      id = R.id.seekLineSpacing;
      SeekBar seekLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekLineSpacing == null) {
        break missingId;
      }

      id = R.id.seekShadowBlur;
      SeekBar seekShadowBlur = ViewBindings.findChildViewById(rootView, id);
      if (seekShadowBlur == null) {
        break missingId;
      }

      // The three select_ lookups require LinearLayoutCompat elements, like the add_ ids at the
      // start.
      id = R.id.select_artwork;
      LinearLayoutCompat select_artwork = ViewBindings.findChildViewById(rootView, id);
      if (select_artwork == null) {
        break missingId;
      }

      id = R.id.select_backgnd;
      LinearLayoutCompat select_backgnd = ViewBindings.findChildViewById(rootView, id);
      if (select_backgnd == null) {
        break missingId;
      }

      id = R.id.select_effect;
      LinearLayoutCompat select_effect = ViewBindings.findChildViewById(rootView, id);
      if (select_effect == null) {
        break missingId;
      }

      // shadow_control and shadow_sticker_control must be LinearLayouts; both are checked between
      // the shadowShow lookups.
      id = R.id.shadow_control;
      LinearLayout shadow_control = ViewBindings.findChildViewById(rootView, id);
      if (shadow_control == null) {
        break missingId;
      }

      id = R.id.shadowShowOn;
      LinearLayout shadowShowOn = ViewBindings.findChildViewById(rootView, id);
      if (shadowShowOn == null) {
        break missingId;
      }

      id = R.id.shadowShowOnSticker;
      LinearLayout shadowShowOnSticker = ViewBindings.findChildViewById(rootView, id);
      if (shadowShowOnSticker == null) {
        break missingId;
      }

      id = R.id.shadowShowSticker;
      ScrollView shadowShowSticker = ViewBindings.findChildViewById(rootView, id);
      if (shadowShowSticker == null) {
        break missingId;
      }

      id = R.id.shadowShowStickerAlgin;
      ScrollView shadowShowStickerAlgin = ViewBindings.findChildViewById(rootView, id);
      if (shadowShowStickerAlgin == null) {
        break missingId;
      }

      id = R.id.shadow_sticker_control;
      LinearLayout shadow_sticker_control = ViewBindings.findChildViewById(rootView, id);
      if (shadow_sticker_control == null) {
        break missingId;
      }

      id = R.id.spaceShow;
      ScrollView spaceShow = ViewBindings.findChildViewById(rootView, id);
      if (spaceShow == null) {
        break missingId;
      }

      id = R.id.stDShow;
      ScrollView stDShow = ViewBindings.findChildViewById(rootView, id);
      if (stDShow == null) {
        break missingId;
      }

      id = R.id.stickerLayoutTab;
      RelativeLayout stickerLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (stickerLayoutTab == null) {
        break missingId;
      }

      // switch1 and switch2 must be SwitchButton views; a framework Switch under either id fails
      // the cast.
      id = R.id.switch1;
      SwitchButton switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      SwitchButton switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      // tCurve and tDShow must be ScrollViews, like stDShow just before.
      id = R.id.tCurve;
      ScrollView tCurve = ViewBindings.findChildViewById(rootView, id);
      if (tCurve == null) {
        break missingId;
      }

      id = R.id.tDShow;
      ScrollView tDShow = ViewBindings.findChildViewById(rootView, id);
      if (tDShow == null) {
        break missingId;
      }

      // The snake_case id text_shadow_color_recycler feeds the camel-case local
      // textShadowColorRecycler, as the following recycler ids do.
      id = R.id.text_shadow_color_recycler;
      RecyclerView textShadowColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textShadowColorRecycler == null) {
        break missingId;
      }

      id = R.id.text_shadow_sticker_color_recycler;
      RecyclerView textShadowStickerColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textShadowStickerColorRecycler == null) {
        break missingId;
      }

      id = R.id.text_style_recycler;
      RecyclerView textStyleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textStyleRecycler == null) {
        break missingId;
      }

      id = R.id.textTexture;
      ScrollView textTexture = ViewBindings.findChildViewById(rootView, id);
      if (textTexture == null) {
        break missingId;
      }

      id = R.id.text_texture_gradient_recycler;
      RecyclerView textTextureGradientRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textTextureGradientRecycler == null) {
        break missingId;
      }

      id = R.id.text_texture_recycler;
      RecyclerView textTextureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textTextureRecycler == null) {
        break missingId;
      }

      // topAlign and topAlignSt are separate ImageView lookups, the St variant second.
      id = R.id.topAlign;
      ImageView topAlign = ViewBindings.findChildViewById(rootView, id);
      if (topAlign == null) {
        break missingId;
      }

      id = R.id.topAlignSt;
      ImageView topAlignSt = ViewBindings.findChildViewById(rootView, id);
      if (topAlignSt == null) {
        break missingId;
      }

      // txtBulletsProLable must be a TextView; the name's spelling is what the id uses.
      id = R.id.txtBulletsProLable;
      TextView txtBulletsProLable = ViewBindings.findChildViewById(rootView, id);
      if (txtBulletsProLable == null) {
        break missingId;
      }

      // txt_effect must be an ImageView, unlike the TextView lookups txtEffectText and
      // txtFilterText that follow.
      id = R.id.txt_effect;
      ImageView txt_effect = ViewBindings.findChildViewById(rootView, id);
      if (txt_effect == null) {
        break missingId;
      }

      id = R.id.txtEffectText;
      TextView txtEffectText = ViewBindings.findChildViewById(rootView, id);
      if (txtEffectText == null) {
        break missingId;
      }

      id = R.id.txtFilterText;
      TextView txtFilterText = ViewBindings.findChildViewById(rootView, id);
      if (txtFilterText == null) {
        break missingId;
      }

      id = R.id.txtHeaderLayBullets;
      TextView txtHeaderLayBullets = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderLayBullets == null) {
        break missingId;
      }

      // txtNoOfPages must be a TextView and is required like the others.
      id = R.id.txtNoOfPages;
      TextView txtNoOfPages = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfPages == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      id = R.id.txtValueSize;
      TextView txtValueSize = ViewBindings.findChildViewById(rootView, id);
      if (txtValueSize == null) {
        break missingId;
      }

      id = R.id.txtValueText;
      TextView txtValueText = ViewBindings.findChildViewById(rootView, id);
      if (txtValueText == null) {
        break missingId;
      }

      // Must be an AppCompatSeekBar or subclass; a plain SeekBar element fails the cast, since
      // AppCompatSeekBar extends SeekBar and not the reverse.
      id = R.id.uiControl;
      AppCompatSeekBar uiControl = ViewBindings.findChildViewById(rootView, id);
      if (uiControl == null) {
        break missingId;
      }

      // The rotation ImageView lookups xrotation, xrotationq, yRo, yrotation, zrotatiodddn and
      // zrotation end the sequence, and each must be present.
      id = R.id.xrotation;
      ImageView xrotation = ViewBindings.findChildViewById(rootView, id);
      if (xrotation == null) {
        break missingId;
      }

      id = R.id.xrotationq;
      ImageView xrotationq = ViewBindings.findChildViewById(rootView, id);
      if (xrotationq == null) {
        break missingId;
      }

      id = R.id.yRo;
      ImageView yRo = ViewBindings.findChildViewById(rootView, id);
      if (yRo == null) {
        break missingId;
      }

      id = R.id.yrotation;
      ImageView yrotation = ViewBindings.findChildViewById(rootView, id);
      if (yrotation == null) {
        break missingId;
      }

      id = R.id.zrotatiodddn;
      ImageView zrotatiodddn = ViewBindings.findChildViewById(rootView, id);
      if (zrotatiodddn == null) {
        break missingId;
      }

      // The last lookup; control reaches the constructor call only after it succeeds, so a binding
      // is never built from a partly resolved tree.
      id = R.id.zrotation;
      ImageView zrotation = ViewBindings.findChildViewById(rootView, id);
      if (zrotation == null) {
        break missingId;
      }

      // Passes the locals in the constructor's parameter order with the root first; lay_effects,
      // lay_filter, lay_textEdit and lay_TextMain fill the layEffects, layFilter, layTextEdit and
      // layTextMain slots, and the six binding_ locals fill the included-binding fields.
      return new ActivityCreatePosterBinding(rootLayout, CurveTRoteSeekBar,
          Scale_seekBar, XRote_seekBar, XTRote_seekBar, YRote_seekBar, YTRote_seekBar,
          ZRote_seekBar, ZTRote_seekBar, add_page, add_sticker, add_text, alphaSeekBar, bgColorShow,
          btnAddLink, btnBullet1, btnBullet10, btnBullet11, btnBullet12, btnBullet13, btnBullet14,
          btnBullet15, btnBullet16, btnBullet17, btnBullet18, btnBullet19, btnBullet2, btnBullet20,
          btnBullet21, btnBullet22, btnBullet23, btnBullet3, btnBullet4, btnBullet5, btnBullet6,
          btnBullet7, btnBullet8, btnBullet9, btnBulletClose, btnBulletNone, btnCanvasZoomIn,
          btnCanvasZoomOut, btnCopy, btnDown, btnDownS, btnLayControls, btnLeft, btnLeftS,
          btnPageNext, btnPagePrevious, btnRedo, btnReplace, btnRight, btnRightS, btnSave,
          btnTextBullet, btnUndo, btnUp, btnUpS, colorShow, container, controlsAlign,
          controlsAlignSt, controlsRotation, controlsShow, controlsStickerCrop, editorViewpager,
          effectDelete, embossShow, fontGridview, fontsShow, binding_includedStickerColor,
          binding_includedStickerTab, binding_includedText, binding_includedTextBg,
          binding_includedTextEmboss, binding_includedTextTab, ivBtnLft, ivCut, ivDecrease,
          ivDecreaseRotate, ivDecreaseRotateSticker, ivDecreaseSticker, ivImage, ivIncrease,
          ivIncreaseRotate, ivIncreaseRotateSticker, ivIncreaseSticker, layContainer, lay_effects,
          lay_filter, layStMain, layStkrMain, layTextBullet, lay_textEdit, lay_TextMain, layoutEffectView,
          layoutFilterView, llShowColor, llShowOpacity, llShowStControl, llShowStRotaionSizeControl,
          overlayRecyclerView, pageIndicator, progressUndo, relativeDelete, rlTexStyleTab,
          rulerPickerSize, rulerPickerTextRotation, rulerPickerXRotation, sadowShow, sadowShowAlgin,
          seek, seekBarShadow, seekBarStickerOpacity, seekBarStickerShadow,
          seekBarStickerShadowProgress, seekBarStickerShadowProgressDown, seekLetterSpacing,
          seekLineSpacing, seekShadowBlur, select_artwork, select_backgnd, select_effect,
          shadowShowOn, shadowShowOnSticker, shadowShowSticker, shadowShowStickerAlgin, spaceShow,
          stDShow, stickerLayoutTab, switch1, switch2, tCurve, tDShow, textShadowColorRecycler,
          textShadowStickerColorRecycler, textStyleRecycler, textTexture,
          textTextureGradientRecycler, textTextureRecycler, txtEffectText, txtFilterText, txtValue,
          txtValueSize, txtValueText, uiControl);
    }
    // Reached only by a break out of missingId; rootView's Resources turn the failed id into its
    // full name, for example one of the form package:id/seek when R.id.seek was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled with NullPointerException; a caller that catches it learns
    // which id was absent only from the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
