/*
 * Shows a modal dialog for choosing one solid color, with a hue bar, a saturation/value box, an
 * opacity bar, red/green/blue/alpha fields, two hex fields and a preset list read from color.json.
 * Every input ends in applyColor, which recomputes the shared fields colorSix, colorEight,
 * opaqueColor, parseIntColor and the channel values, then rewrites the text fields. Typed text is
 * debounced: the text watchers cancel and repost colorRunnable. After 500 ms it calls
 * setEditedColorToView, which leads to updateView or setColorWithoutChange, then to setColorView
 * and back into applyColor. The flags isTextEditing, isChange and pendingHue keep programmatic
 * updates and hue drags from feeding back into that loop. Save reports the colors through
 * solidColorListener, and dismiss or detach then tears down every view and all state.
 */
package com.evroza.brochermaker.view.solidcolor;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.ColorPickerCompatHorizontalScrollView;
import com.evroza.brochermaker.view.ColorPickerCompatScrollView;
import com.evroza.brochermaker.view.ColorPickerHelper;
import com.evroza.brochermaker.view.ColorPickerHuePicker;
import com.evroza.brochermaker.view.ColorPickerOpacityPicker;
import com.evroza.brochermaker.view.ColorPickerRootView;
import com.evroza.brochermaker.view.ColorPickerSatValPicker;

import app.util3.BrochureUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the callbacks of every picker widget, so each widget reports straight back to this
 * dialog. Instances come from initSolidColorPickerDialog, and the initial color is applied on the
 * first layout pass rather than in the constructor.
 */
public class SolidColorPickerDialog extends Dialog implements View.OnClickListener, ColorPickerHuePicker.HueColorPickerListener, ColorPickerSatValPicker.SatValPicker, TextView.OnEditorActionListener, ColorPickerOpacityPicker.IFColorOpacityListener {
    public static final String TAG = "SolidColorPickerDialog";

    @StyleRes
    public final static int COLOR_PICKER_LIGHT = R.style.ColorPicker_Light;
    /**
     * Marker for "no initial color given". The first-layout listener compares initialColor against
     * it to decide whether to start from the first preset instead.
     */
    public static final int DEFAULT_COLOR = 9999;
    /**
     * Preset colors in upper case, one per "rgb" entry of color.json, in file order. The adapter
     * is built on this same list, and cleanAllClass empties it.
     */
    public final ArrayList<String> mColorStringArray = new ArrayList<>();
    public EditText etColorBlue;
    public EditText etColorGreen;
    public EditText etColorRed;
    /**
     * colorProgress is the alpha last passed to applyColor and is reported as the opacity on save.
     * color1, color2 and color3 hold red, green and blue (0..255), kept in step by applyColor and
     * by the channel text watchers.
     */
    public int colorProgress = 255, color1, color2, color3;
    /**
     * indexOfColorTemp is the adapter position of the preset that matched the starting color, or
     * -1 when none matched or the match was cleared. parseIntColor is the full ARGB int handed to
     * onSelectedColor.
     */
    public int indexOfColorTemp = -1, parseIntColor = Color.parseColor("#ff0000ff");
    /**
     * colorEight is the hex string reported on save, written by applyColor. hexValue is set only
     * when the starting color matches a preset, and applyColor compares against it to tell whether
     * the user has moved away from that preset.
     */
    public String colorEight = "#ff0000ff", hexValue;
    /**
     * Color without alpha, reported together with colorSix and colorProgress through
     * onColorSelectedWithOpacity.
     */
    public int opaqueColor = Color.parseColor("#0000ff");
    public String colorSix = "#0000ff";
    /**
     * When true the dialog works in six-digit mode. The starting color is forced opaque,
     * colorEight mirrors colorSix, hex text is parsed as six digits, and
     * etColorHexCodeWithoutAlpha is also written.
     */
    public boolean isColorLength = false;
    /**
     * initialColor is set by the caller before the first layout pass. colorAlpha is the current
     * alpha (0..255), and an empty alpha field resets it to 255.
     */
    public int initialColor = DEFAULT_COLOR, colorAlpha = 255;
    /**
     * Makes the body of the global layout listener run only once, even if another layout pass
     * arrives before the listener is removed.
     */
    public boolean isViewObservedFirst = true;
    public TextView txtDialogTitle;
    public TextView txtPreview;
    public TextView txtCurrentColor;
    public TextView txtNewColor;
    public TextView txtGradientPreset;
    public TextView txtSelectColor;
    public View previewShadowView;
    public View colorPickerShadowView;
    public TextView txtA;
    public TextView txtHex;
    public TextView txtRed;
    public TextView txtGreen;
    public TextView txtBlue;
    public ImageView imgNewSolidColor;
    public ImageView imgOldSolidColor;
    public EditText etColorAlpha;
    public EditText etColorHexCode;
    public EditText etColorHexCodeWithoutAlpha;
    public LinearLayout opacityLay;
    public View toolbarShadowView;
    public ColorPickerOpacityPicker opacityBar;
    public ImageView imgSatValBox;
    public ColorDrawable colorDrawable;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public ColorPickerAdapter colorPickerAdapter;
    public RecyclerView listAllGradientColors;
    public ColorPickerCompatHorizontalScrollView colorPickerCompatHorizontalColorScroll;
    public TextView btnSave;
    public ImageView btnClose;
    public ColorPickerHuePicker hueBar;
    public ColorPickerSatValPicker pickerSatValPicker;
    public solidColorListener colorListener;
    public ColorPickerCompatScrollView colorPickerCompatScrollView;
    /**
     * colorUpdateHandler debounces typed text through colorRunnable. opacityUpdateHandler delays
     * opacityRunnable, which opens the gate for hue-drag updates.
     */
    public Handler colorUpdateHandler, opacityUpdateHandler;
    public Runnable colorRunnable, opacityRunnable;
    @Nullable
    public EditText mEditText = null;
    public Context context;
    /**
     * Set to false by applyColor while it writes the fields, so the watchers neither record
     * mEditText nor post a debounce for text the code itself wrote.
     */
    public boolean isTextEditing = false;
    /**
     * Gate for onHueProgressChanged. It is false from the start of a hue drag until
     * opacityRunnable sets it, and false again once the hue is released.
     */
    public boolean isChange = false;
    /**
     * Last hue, in degrees, received during a drag, or -1 when none is stored.
     */
    public int pendingHue = -1;
    /**
     * Orientation read once at construction. It chooses the soft-input mode and the preset list
     * layout, so it is not re-read on rotation.
     */
    public int configurationOrientation = -1;
    @Nullable
    public ColorPickerRootView colorPickerRoot;

    public SolidColorPickerDialog(Context context, @StyleRes int theme) {
        super(context, theme);
        this.context = context;
        // When the activity is gone nothing is inflated and every view field stays null, which is
        // why later methods null-check views before touching them.
        if (BrochureUtils.isActivityAlive(context)) {

            if (getWindow() != null) {
                configurationOrientation = context.getResources().getConfiguration().orientation;
                // Window features must be requested before setContentView further down, or the
                // call fails.
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // In portrait the keyboard starts hidden, so it does not cover the picker when the
                // dialog opens.
                if (configurationOrientation == Configuration.ORIENTATION_PORTRAIT)
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }

            colorUpdateHandler = new Handler();
            // Runs 500 ms after the last keystroke. Passing false makes setEditedColorToView skip
            // the keyboard hiding and insist on non-empty text while editing.
            colorRunnable = () -> {
                setEditedColorToView(mEditText, false);
            };

            opacityUpdateHandler = new Handler();
            // Applies the hue that onHueProgressChanged stored while isChange was false.
            opacityRunnable = () -> {
                applyPendingHue(SolidColorPickerDialog.this, context);
            };


            setContentView(LayoutInflater.from(context).inflate(R.layout.ob_solid_color_picker_dialog_root, null));
            hueBar = findViewById(R.id.hueBar);
            opacityBar = findViewById(R.id.opacityBar);
            opacityLay = findViewById(R.id.opacityLay);

            imgSatValBox = findViewById(R.id.imgSatValBox);
            imgNewSolidColor = findViewById(R.id.imgNewSolidColor);
            imgOldSolidColor = findViewById(R.id.imgOldSolidColor);
            btnSave = findViewById(R.id.btnSave);

            btnClose = findViewById(R.id.btnClose);
            colorPickerRoot = findViewById(R.id.colorPickerRoot);
            this.txtDialogTitle = findViewById(R.id.txtDialogTitle);
            this.txtPreview = findViewById(R.id.txtPreview);
            this.txtSelectColor = findViewById(R.id.txtSelectColor);
            this.txtGradientPreset = findViewById(R.id.txtGradientPreset);


            this.txtA = findViewById(R.id.txtA);
            this.txtHex = findViewById(R.id.txtHex);
            this.txtRed = findViewById(R.id.txtRed);
            this.txtGreen = findViewById(R.id.txtGreen);
            this.txtBlue = findViewById(R.id.txtBlue);
            this.txtCurrentColor = findViewById(R.id.txtCurrentColor);
            this.txtNewColor = findViewById(R.id.txtNewColor);
            this.toolbarShadowView = findViewById(R.id.toolbarShadowView);
            this.previewShadowView = findViewById(R.id.previewShadowView);
            this.colorPickerShadowView = findViewById(R.id.colorPickerShadowView);
            this.listAllGradientColors = findViewById(R.id.listAllGradientColors);
            this.etColorRed = findViewById(R.id.etColorRed);
            this.etColorGreen = findViewById(R.id.etColorGreen);
            this.etColorBlue = findViewById(R.id.etColorBlue);
            this.etColorAlpha = findViewById(R.id.etColorAlpha);
            this.etColorHexCode = findViewById(R.id.etColorHexCode);
            this.etColorHexCodeWithoutAlpha = findViewById(R.id.etColorHexCodeWithoutAlpha);

            // Each channel field accepts only text that still forms a number from 0 to 255; see
            // filterChannelValue.
            etColorRed.setFilters(new InputFilter[]{SolidColorPickerDialog::filterChannelValue});
            etColorGreen.setFilters(new InputFilter[]{SolidColorPickerDialog::filterChannelValue});
            etColorBlue.setFilters(new InputFilter[]{SolidColorPickerDialog::filterChannelValue});
            etColorAlpha.setFilters(new InputFilter[]{SolidColorPickerDialog::filterChannelValue});


            colorPickerCompatScrollView = findViewById(R.id.scrollView);
            hueBar.setOnHuePickedListener(this);
            // Hue progress is in degrees (0..360), matching the HSV hue used in
            // onHueProgressChanged and setColorView.
            hueBar.setMax(360);
            // Passing the scroll view to each picker presumably lets the bar coordinate touch
            // handling with its enclosing scroll; the bar's own code decides how it is used.
            hueBar.setRefreshOnStopProgress(true);
            hueBar.setObColorPickerCompatScrollView(colorPickerCompatScrollView);
            opacityBar.setOnOpacityPickedListener(this);
            opacityBar.setObColorPickerCompatScrollView(colorPickerCompatScrollView);

            etColorRed.setOnEditorActionListener(this);
            etColorGreen.setOnEditorActionListener(this);
            etColorBlue.setOnEditorActionListener(this);
            etColorAlpha.setOnEditorActionListener(this);
            etColorHexCode.setOnEditorActionListener(this);
            etColorHexCodeWithoutAlpha.setOnEditorActionListener(this);

            btnSave.setOnClickListener(this);
            btnClose.setOnClickListener(this);
            pickerSatValPicker = findViewById(R.id.satValBox);
            // Waits for the saturation/value box to be laid out before applying the starting
            // color, since the picker needs its size to place the selector.
            pickerSatValPicker.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (isViewObservedFirst && pickerSatValPicker != null) {

                        if (pickerSatValPicker != null && BrochureUtils.isActivityAlive(context)) {
                            // Starting color: with no initialColor, the first preset if presets
                            // loaded. With a given color in six-digit mode, the same RGB at alpha
                            // 255, so 0x80FF0000 becomes 0xFFFF0000. Otherwise initialColor
                            // unchanged.
                            int colorTemp = initialColor == DEFAULT_COLOR ? (mColorStringArray.size() > 0 && colorPickerAdapter != null) ? Color.parseColor(mColorStringArray.get(0)) : initialColor : isColorLength ? Color.argb(255, Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)) : initialColor;

                            if (imgOldSolidColor != null)
                                imgOldSolidColor.setBackgroundColor(colorTemp);

                            if (colorPickerAdapter != null) {
                                // Converts the starting color into the same string form as the
                                // preset list, so indexOf can find an exact match.
                                String tempColor = ColorPickerHelper.removeFirstChar(Integer.toHexString(colorTemp));
                                int index = colorPickerAdapter.getColorArrayList().indexOf(ColorPickerHelper.parseStringSixColor(tempColor.toUpperCase()));


                                // On a preset match the dialog records the index and hexValue,
                                // sets isChange, scrolls the list to it and redraws the adapter.
                                // It then applies the color with isUpdate true, so applyColor
                                // keeps the preset selected.
                                if (index >= 0) {

                                    hexValue = Integer.toHexString(colorTemp);
                                    SolidColorPickerDialog.this.isChange = true;
                                    SolidColorPickerDialog.this.indexOfColorTemp = index;
                                    if (listAllGradientColors != null)
                                        listAllGradientColors.smoothScrollToPosition(index);
                                    colorPickerAdapter.notifyDataSetChanged();

                                    // The box's listener is detached while the color is set from
                                    // code, so the picker does not report it back to this dialog
                                    // as a user pick.
                                    pickerSatValPicker.setOnColorSelectedListener(null);
                                    setColorWithoutChange(colorTemp, true);
                                    pickerSatValPicker.setOnColorSelectedListener(SolidColorPickerDialog.this);

                                }
                            }
                            // Runs whether or not a preset matched, applying the color again with
                            // isUpdate false; this pass writes the fields and the new-color
                            // swatch.
                            pickerSatValPicker.setOnColorSelectedListener(null);
                            setColorWithoutChange(colorTemp, false);
                            pickerSatValPicker.setOnColorSelectedListener(SolidColorPickerDialog.this);
                        }

                        // Clearing the flag and removing the listener together make the
                        // initialization a one-time step.
                        isViewObservedFirst = false;
                        if (pickerSatValPicker != null)
                            pickerSatValPicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

            pickerSatValPicker.setOnColorSelectedListener(this);
            pickerSatValPicker.setObColorPickerCompatScrollView(colorPickerCompatScrollView);

            // Each watcher follows the same debounce pattern. beforeTextChanged cancels any queued
            // update and remembers the field, and afterTextChanged queues a new update, so only
            // the last keystroke in a 500 ms burst takes effect.
            etColorHexCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    beforeTextChangedViewUpdate(SolidColorPickerDialog.this);

                    if (isTextEditing) mEditText = etColorHexCode;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    textChangeViewUpdate(SolidColorPickerDialog.this);
                }
            });
            etColorHexCodeWithoutAlpha.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    beforeTextChangedViewUpdate(SolidColorPickerDialog.this);

                    if (isTextEditing) mEditText = etColorHexCodeWithoutAlpha;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    textChangeViewUpdate(SolidColorPickerDialog.this);
                }
            });

            etColorBlue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    beforeTextChangedViewUpdate(SolidColorPickerDialog.this);

                    if (isTextEditing) mEditText = etColorBlue;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The channel watchers also copy the parsed value into color3, color2 or
                    // color1, so a later edit of another channel combines with this one. An empty
                    // field counts as 0.
                    if (s != null && !s.toString().isEmpty())
                        color3 = ColorPickerHelper.colorFromValue(Integer.parseInt(s.toString().trim()));
                    else color3 = 0;
                    textChangeViewUpdate(SolidColorPickerDialog.this);
                }
            });
            etColorGreen.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    beforeTextChangedViewUpdate(SolidColorPickerDialog.this);

                    if (isTextEditing) mEditText = etColorGreen;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && !s.toString().isEmpty())
                        color2 = ColorPickerHelper.colorFromValue(Integer.parseInt(s.toString().trim()));
                    else color2 = 0;
                    textChangeViewUpdate(SolidColorPickerDialog.this);
                }
            });
            etColorRed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    beforeTextChangedViewUpdate(SolidColorPickerDialog.this);

                    if (isTextEditing) mEditText = etColorRed;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && !s.toString().isEmpty())
                        color1 = ColorPickerHelper.colorFromValue(Integer.parseInt(s.toString().trim()));
                    else color1 = 0;
                    textChangeViewUpdate(SolidColorPickerDialog.this);
                }
            });
            etColorAlpha.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    beforeTextChangedViewUpdate(SolidColorPickerDialog.this);

                    if (isTextEditing) mEditText = etColorAlpha;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty alpha field counts as fully opaque (255), not 0, unlike the color
                    // channels.
                    if (s != null && !s.toString().isEmpty()) {
                        colorAlpha = ColorPickerHelper.colorFromValue(Integer.parseInt(s.toString().trim()));
                    } else
                        colorAlpha = 255;

                    textChangeViewUpdate(SolidColorPickerDialog.this);
                }
            });
            // Theme colors and the preset list are set up only when the root view was inflated and
            // the activity is still alive.
            if (colorPickerRoot != null && BrochureUtils.isActivityAlive(context)) {
                etColorHexCode.setBackground(ColorPickerHelper.getDrawableFrom(context, R.drawable.bg_dialog_edittext_light_theme));
                etColorHexCodeWithoutAlpha.setBackground(ColorPickerHelper.getDrawableFrom(context, R.drawable.bg_dialog_edittext_light_theme));
                etColorRed.setBackground(ColorPickerHelper.getDrawableFrom(context, R.drawable.bg_dialog_edittext_light_theme));
                etColorGreen.setBackground(ColorPickerHelper.getDrawableFrom(context, R.drawable.bg_dialog_edittext_light_theme));
                etColorBlue.setBackground(ColorPickerHelper.getDrawableFrom(context, R.drawable.bg_dialog_edittext_light_theme));
                etColorAlpha.setBackground(ColorPickerHelper.getDrawableFrom(context, R.drawable.bg_dialog_edittext_light_theme));

                etColorHexCode.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                etColorHexCodeWithoutAlpha.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                etColorRed.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                etColorGreen.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                etColorBlue.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                etColorAlpha.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));

                this.txtA.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                this.txtHex.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                this.txtRed.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                this.txtGreen.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                this.txtBlue.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                this.txtCurrentColor.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                this.txtNewColor.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));

                this.txtPreview.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                this.txtSelectColor.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));
                this.txtGradientPreset.setTextColor(ColorPickerHelper.getColorFrom(context, R.color.text_Light_Theme_Color));

                this.toolbarShadowView.setBackground(ColorPickerHelper.getDrawableFrom(context, R.drawable.toolbar_dropshadow_light_theme));
                this.previewShadowView.setBackground(ColorPickerHelper.getDrawableFrom(context, R.drawable.toolbar_dropshadow_light_theme));
                this.colorPickerShadowView.setBackground(ColorPickerHelper.getDrawableFrom(context, R.drawable.toolbar_dropshadow_light_theme));

                // Any failure while reading or parsing color.json is only printed.
                // colorPickerAdapter then stays null, and code that uses it checks for null first.
                try {
                    JSONObject obj = new JSONObject(ColorPickerHelper.loadGradientColorFromAsset(context, "color.json"));
                    JSONArray presetArray = obj.getJSONArray("colors");

                    for (int i = 0; i < presetArray.length(); i++) {
                        JSONObject preset = presetArray.getJSONObject(i);
                        String rgb = preset.getString("rgb");
                        mColorStringArray.add(ColorPickerHelper.parseStringSixColor(rgb).toUpperCase());
                    }
                    colorPickerAdapter = new ColorPickerAdapter(this, mColorStringArray);
                    // Portrait shows the presets as a horizontal strip, and other orientations as
                    // a one-column vertical grid.
                    if (configurationOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        listAllGradientColors.setLayoutManager(linearLayoutManager);
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
                        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        listAllGradientColors.setLayoutManager(gridLayoutManager);
                    }

                    listAllGradientColors.setAdapter(colorPickerAdapter);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        }
    }

    /**
     * Queues colorRunnable only while the user is typing into a non-empty field. Channel fields
     * always qualify, but a hex field waits for a full code. In six-digit mode
     * etColorHexCodeWithoutAlpha needs exactly 6 characters, otherwise etColorHexCode needs
     * exactly 8. For example, "ff00" in etColorHexCode queues nothing, while "ff00ff00" queues an
     * update.
     */
    public static void textChangeViewUpdate(SolidColorPickerDialog colorPickerDialog) {
        if (colorPickerDialog.colorUpdateHandler != null && colorPickerDialog.colorRunnable != null && colorPickerDialog.mEditText != null
                && colorPickerDialog.isTextEditing && colorPickerDialog.mEditText.getText() != null && !colorPickerDialog.mEditText.getText().toString().isEmpty()) {
            if (colorPickerDialog.isColorLength) {
                if (colorPickerDialog.mEditText.getId() != colorPickerDialog.etColorHexCodeWithoutAlpha.getId()) {
                    colorPickerDialog.colorUpdateHandler.postDelayed(colorPickerDialog.colorRunnable, 500);
                } else if (colorPickerDialog.mEditText.getText() != null && colorPickerDialog.mEditText.getText().length() == 6) {
                    colorPickerDialog.colorUpdateHandler.postDelayed(colorPickerDialog.colorRunnable, 500);
                }
            } else {
                if (colorPickerDialog.mEditText.getId() != colorPickerDialog.etColorHexCode.getId()) {
                    colorPickerDialog.colorUpdateHandler.postDelayed(colorPickerDialog.colorRunnable, 500);
                } else if (colorPickerDialog.mEditText.getText() != null && colorPickerDialog.mEditText.getText().length() == 8) {
                    colorPickerDialog.colorUpdateHandler.postDelayed(colorPickerDialog.colorRunnable, 500);
                }
            }
        }
    }

    /**
     * Cancels the queued text update, so a new keystroke restarts the 500 ms wait instead of
     * adding a second update.
     */
    public static void beforeTextChangedViewUpdate(SolidColorPickerDialog colorPickerDialog) {
        if (colorPickerDialog.colorUpdateHandler != null && colorPickerDialog.colorRunnable != null) {
            colorPickerDialog.colorUpdateHandler.removeCallbacks(colorPickerDialog.colorRunnable);
        }
    }


    /**
     * Sets isChange so the onHueProgressChanged call goes through, but only when
     * onHueProgressChanged has stored a hue since the last reset.
     */
    private static void applyPendingHue(SolidColorPickerDialog colorPickerDialog, Context context) {

        // Nothing is applied once the activity is gone, even if a hue was stored.
        if (BrochureUtils.isActivityAlive(context)) {
            colorPickerDialog.isChange = true;

            if (colorPickerDialog.pendingHue != -1)
                colorPickerDialog.onHueProgressChanged(colorPickerDialog.pendingHue);

        }

    }

    /**
     * InputFilter for the channel fields, where returning null accepts the input and "" rejects
     * it. The text that would result is built by removing dest[dstart, dend) and inserting source
     * at dstart. For example, dest "25" plus "6" gives 256, which is rejected, while dest "25"
     * plus "5" gives 255, which is accepted. Deleting the last digit leaves "", which throws
     * NumberFormatException. It then falls through as value 0 and is accepted, so fields can be
     * emptied.
     */
    public static CharSequence filterChannelValue(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int sourceValue = 0;
        String remainingText = null;
        try {
            remainingText = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
            sourceValue = Integer.parseInt(remainingText.substring(0, dstart) + source.toString() + remainingText.substring(dstart));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            // Non-numeric input such as a letter is rejected. An edit that leaves the field empty
            // is allowed through.
            if (!(remainingText + source.toString()).isEmpty()) return "";
        }
        // A minus sign followed by digits in an empty field, such as "-5", parses as negative and
        // is replaced with "0".
        if (sourceValue < 0 && remainingText.equals("")) {
            return String.valueOf(0);
        }

        // Accept only 0..255 and reject input while the current text has leading zeros
        if (sourceValue >= 0 && sourceValue <= 255) {
            String currentText = dest.toString();
            // The pattern removes leading zeros but keeps a lone "0", so "05" shrinks and blocks
            // further input while "0" does not.
            if (currentText.replaceFirst("^0+(?!$)", "").length() < currentText.length())
                return "";
        } else {
            return "";
        }
        return null;
    }

    /**
     * Wraps the context in the theme so the inflated layout uses it. Returns null when the
     * activity is no longer alive, so callers must check the result.
     */
    public static SolidColorPickerDialog initSolidColorPickerDialog(Context context, @StyleRes int theme) {
        ContextThemeWrapper contextThemeWrapper;
        if (BrochureUtils.isActivityAlive(context)) {
            contextThemeWrapper = new ContextThemeWrapper(context, theme);
            return new SolidColorPickerDialog(contextThemeWrapper, theme);
        } else return null;
    }

    /**
     * Resets dialog state and drops the listener and context. It runs from both dismiss and
     * onDetachedFromWindow, and its null checks make the second call harmless.
     */
    public final void cleanAllClass() {
        if (colorListener != null) {
            colorListener = null;

        }
        if (context != null) {
            context = null;
        }
        if (gridLayoutManager != null) {
            gridLayoutManager = null;
        }

        if (linearLayoutManager != null) {
            linearLayoutManager = null;

        }
        if (mColorStringArray != null) {
            mColorStringArray.clear();

        }


        // Queued callbacks are removed before the handlers are dropped, so a pending text update
        // or hue gate cannot run after teardown.
        if (colorUpdateHandler != null && colorRunnable != null) {
            colorUpdateHandler.removeCallbacks(colorRunnable);
            colorUpdateHandler = null;
            colorRunnable = null;
        }


        if (opacityUpdateHandler != null && opacityRunnable != null) {
            opacityUpdateHandler.removeCallbacks(opacityRunnable);
            opacityUpdateHandler = null;
            opacityRunnable = null;
        }


        // Returns the flags and colors to their starting values: no stored hue, hue gate closed,
        // and channels and alpha at 255.
        isChange = false;
        pendingHue = -1;
        isTextEditing = false;
        mEditText = null;
        colorEight = "#ffffffff";

        colorAlpha = 255;

        color3 = 255;
        color2 = 255;
        color1 = 255;

        indexOfColorTemp = -1;

        isColorLength = false;

    }

    /**
     * Detaches listeners and drops view references, including the saturation/value picker's
     * shaders, canvas and bitmap. The bitmap is recycled only if it is not already recycled, so
     * running this twice, from dismiss and then detach, does no harm.
     */
    public final void cleanAllView() {

        if (btnSave != null) {
            btnSave.setOnClickListener(null);
            btnSave = null;
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }

        if (this.txtHex != null) {
            txtHex = null;
        }
        if (this.txtA != null) {
            txtA = null;
        }
        if (this.txtRed != null) {
            txtRed = null;
        }
        if (this.txtGreen != null) {
            txtGreen = null;
        }
        if (this.txtBlue != null) {
            txtBlue = null;
        }
        if (this.txtDialogTitle != null) {
            this.txtDialogTitle = null;
        }

        if (this.txtPreview != null) {
            this.txtPreview = null;
        }
        if (this.txtCurrentColor != null) {
            this.txtCurrentColor = null;
        }
        if (this.txtNewColor != null) {
            this.txtNewColor = null;
        }
        if (this.txtGradientPreset != null) {
            this.txtGradientPreset = null;
        }
        if (this.txtSelectColor != null) {
            this.txtSelectColor = null;
        }

        if (this.imgNewSolidColor != null) {
            this.imgNewSolidColor = null;
        }

        if (this.imgOldSolidColor != null) {
            this.imgOldSolidColor = null;
        }

        if (this.mEditText != null) {
            this.mEditText = null;
        }
        if (this.etColorBlue != null) {
            etColorBlue.setOnClickListener(null);
            etColorBlue.setOnEditorActionListener(null);
            etColorBlue.addTextChangedListener(null);
            etColorBlue = null;
        }
        if (this.etColorAlpha != null) {
            etColorAlpha.setOnClickListener(null);
            etColorAlpha.setOnEditorActionListener(null);
            etColorAlpha.addTextChangedListener(null);
            etColorAlpha = null;
        }
        if (this.etColorGreen != null) {
            etColorGreen.setOnClickListener(null);
            etColorGreen.setOnEditorActionListener(null);
            etColorGreen.addTextChangedListener(null);
            etColorGreen = null;
        }
        if (this.etColorRed != null) {
            etColorRed.setOnClickListener(null);
            etColorRed.setOnEditorActionListener(null);
            etColorRed.addTextChangedListener(null);
            etColorRed = null;
        }

        if (this.etColorHexCode != null) {
            etColorHexCode.setOnClickListener(null);
            etColorHexCode.setOnEditorActionListener(null);
            etColorHexCode.addTextChangedListener(null);
            etColorHexCode = null;
        }

        if (this.etColorHexCodeWithoutAlpha != null) {
            etColorHexCodeWithoutAlpha.setOnClickListener(null);
            etColorHexCodeWithoutAlpha.setOnEditorActionListener(null);
            etColorHexCodeWithoutAlpha.addTextChangedListener(null);
            etColorHexCodeWithoutAlpha = null;
        }
        if (this.opacityLay != null) {
            this.opacityLay.removeAllViews();
            this.opacityLay = null;
        }
        if (toolbarShadowView != null) {
            toolbarShadowView = null;
        }
        if (previewShadowView != null) {
            previewShadowView = null;
        }
        if (colorPickerShadowView != null) {
            colorPickerShadowView = null;
        }

        if (listAllGradientColors != null) {
            listAllGradientColors.setAdapter(null);
            listAllGradientColors = null;
        }
        if (colorPickerAdapter != null) {
            colorPickerAdapter = null;
        }

        if (this.hueBar != null) {
            this.hueBar.setOnHuePickedListener(null);
            this.hueBar = null;
        }

        if (this.colorPickerRoot != null) {
            this.colorPickerRoot.removeAllViews();
            this.colorPickerRoot = null;
        }


        if (this.colorPickerCompatScrollView != null) {
            this.colorPickerCompatScrollView.removeAllViews();
            this.colorPickerCompatScrollView = null;
        }
        if (this.colorPickerCompatHorizontalColorScroll != null) {
            this.colorPickerCompatHorizontalColorScroll.removeAllViews();
            this.colorPickerCompatHorizontalColorScroll = null;
        }

        if (this.opacityBar != null) {
            this.opacityBar.setOnOpacityPickedListener(null);
            this.opacityBar = null;
        }
        if (this.colorDrawable != null) {
            this.colorDrawable = null;
        }
        if (this.imgSatValBox != null) {
            this.imgSatValBox = null;
        }
        if (this.pickerSatValPicker != null) {
            pickerSatValPicker.setColorPickerCompatHorizontalScrollView(null);
            pickerSatValPicker.setObColorPickerCompatScrollView(null);
            pickerSatValPicker.setOnColorSelectedListener(null);

            pickerSatValPicker.context = null;
            pickerSatValPicker.valPicker = null;

            pickerSatValPicker.colorPickerCompatScrollView=null;
            pickerSatValPicker.colorPickerCompatHorizontalScrollView=null;
            pickerSatValPicker.mCanvas=null;
            pickerSatValPicker.mDrawable=null;

            pickerSatValPicker.mValueShader=null;
            pickerSatValPicker.mSaturationShader=null;
            pickerSatValPicker.composeShader=null;

            if (pickerSatValPicker.mBitmap!=null && !pickerSatValPicker.mBitmap.isRecycled())
                pickerSatValPicker.mBitmap.recycle();
            pickerSatValPicker.mBitmap=null;
            if (pickerSatValPicker.paint != null) pickerSatValPicker.paint.reset();
            pickerSatValPicker.paint = null;
            pickerSatValPicker.removeAllViews();

            pickerSatValPicker.isCallBack = true;

            if (pickerSatValPicker.colorPickerSatValSelector != null) {
                this.pickerSatValPicker.colorPickerSatValSelector = null;
            }
            this.pickerSatValPicker = null;
        }

    }

    /**
     * Clears focus from all six fields, but only while they all still exist, meaning before
     * cleanAllView has run.
     */
    public final void clearEditTextFocus() {
        if (etColorAlpha != null && etColorBlue != null && etColorRed != null && etColorGreen != null && etColorHexCode != null && etColorHexCodeWithoutAlpha != null) {

            etColorRed.clearFocus();
            etColorGreen.clearFocus();
            etColorBlue.clearFocus();
            etColorAlpha.clearFocus();
            etColorHexCode.clearFocus();
            etColorHexCodeWithoutAlpha.clearFocus();
        }
    }

    @Override
    public void dismiss() {
        // The dialog is hidden first, then onColorClose is sent, then everything is torn down.
        // After teardown, views and the listener are gone for any later call.
        super.dismiss();
        if (colorListener != null)
            colorListener.onColorClose();

        cleanAllView();
        cleanAllClass();
    }

    /**
     * Central update used by every input path. It builds the six-digit string (colorSix,
     * opaqueColor) and the ARGB string with the given alpha (colorEight, parseIntColor), then
     * updates the preset selection, channels and fields. canUpDate rewrites the hex fields.
     * isUpdate true keeps a preset selected during initialization.
     */
    public final void applyColor(int colorInt, int colorAlpha, boolean canUpDate, boolean isUpdate) {
        String tempColor = ColorPickerHelper.removeFirstChar(Integer.toHexString(colorInt));

        // Left-pads the hex to six digits, so colors with leading zero digits still form a full
        // code.
        if (tempColor.length() < 6) {
            StringBuilder builder = new StringBuilder(tempColor);
            int times = builder.length();

            for (int i = times; i < 6; i++) {
                builder.insert(0, "0");
            }
            tempColor = builder.toString();
        }


        colorSix = ColorPickerHelper.parseStringSixColor(tempColor);
        opaqueColor = Color.parseColor(colorSix);

        colorProgress = colorAlpha;

        int argbColor = Color.argb(colorAlpha, Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt));
        String tempColor2 = Integer.toHexString(argbColor);

        // Integer.toHexString drops leading zeros. For example, Color.argb(10, 0, 0, 255) =
        // 0x0A0000FF gives "a0000ff", which is padded to "0a0000ff".
        if (tempColor2.length() < 8) {
            StringBuilder builder = new StringBuilder(tempColor2);
            int times = builder.length();
            for (int i = times; i < 8; i++) {
                builder.insert(0, "0");
            }
            tempColor2 = builder.toString();
        }

        if (isColorLength) {
            colorEight = colorSix;
        } else {
            colorEight = ColorPickerHelper.parseStringEightColor(tempColor2);
        }


        parseIntColor = argbColor;
        // If the user moves away from the preset matched at startup, its highlight is cleared and
        // indexOfColorTemp becomes -1. Once no preset index is held, whichever preset equals the
        // new color gets selected, or none, since indexOf returns -1.
        if (!isUpdate && indexOfColorTemp != -1 && !hexValue.equals(ColorPickerHelper.removeFirstChar(tempColor2)) && colorPickerAdapter != null) {
            colorPickerAdapter.myRecyclerView.findViewHolderForAdapterPosition(indexOfColorTemp);
            colorPickerAdapter.selected = -1;
            colorPickerAdapter.myRecyclerView.setBackgroundResource(R.drawable.selectborder_transperant);

            indexOfColorTemp = -1;
        } else if (indexOfColorTemp == -1 && colorPickerAdapter != null && listAllGradientColors != null) {
            colorPickerAdapter.selected = colorPickerAdapter.colorArrayList.indexOf(ColorPickerHelper.parseStringSixColor(ColorPickerHelper.removeFirstChar(tempColor2)).toUpperCase());

            colorPickerAdapter.notifyDataSetChanged();
        }
        color1 = Color.red(argbColor);
        color2 = Color.green(argbColor);
        color3 = Color.blue(argbColor);


        this.colorAlpha = Color.alpha(argbColor);
        // Turned off while the fields are rewritten, so the watchers do not treat this text as
        // typing. It is turned back on at the end, so the user's next keystroke is tracked again.
        isTextEditing = false;
        if (canUpDate) {
            setEightColor(colorEight);
        }
        if (this.etColorBlue != null && etColorRed != null && etColorGreen != null && etColorAlpha != null) {
            etColorRed.setText(String.valueOf(color1));
            etColorGreen.setText(String.valueOf(color2));
            etColorBlue.setText(String.valueOf(color3));
            etColorAlpha.setText(String.valueOf(this.colorAlpha));
        }
        // Keeps the cursor at the end of the field being edited after its text was replaced.
        if (mEditText != null) {
            mEditText.setSelection(mEditText.getText().length());
        }
        if (imgNewSolidColor != null)
            imgNewSolidColor.setBackgroundColor(argbColor);
        isTextEditing = true;
    }

    /**
     * Clears any stored hue and queues opacityRunnable 100 ms later. A hue that
     * onHueProgressChanged receives before then is stored but not applied until the runnable runs.
     */
    @Override
    public void onHueTrackingStarted() {
        // A new drag starts with no stored hue and the gate closed, and it reopens 100 ms later
        // through opacityRunnable.
        pendingHue = -1;
        isChange = false;

        if (opacityUpdateHandler != null && opacityRunnable != null) {
            opacityUpdateHandler.postDelayed(opacityRunnable, 100);
        }

    }

    /**
     * hue is in degrees. It is applied only once isChange is set,
     * i.e. from opacityRunnable.
     */
    @Override
    public void onHueProgressChanged(int hue) {
        pendingHue = hue;
        // Besides isChange, the views must still exist, since this can be called from the delayed
        // runnable after teardown began.
        if (imgSatValBox != null && opacityBar != null && pickerSatValPicker != null && isChange) {
            if (imgSatValBox.getVisibility() != View.VISIBLE)
                imgSatValBox.setVisibility(View.VISIBLE);
            // Full saturation and value give the pure hue, for example 120 degrees gives
            // 0xFF00FF00. Alpha is taken from the opacity bar, not from this color.
            int hueColor = Color.HSVToColor(new float[]{hue, 1.0f, 1.0f});
            imgSatValBox.setBackgroundColor(hueColor);
            applyColor(hueColor, opacityBar.getProgress(), pickerSatValPicker.isUpdate, false);

        }

    }

    @Override
    public void onHueValueSelected(float hue) {
        pendingHue = -1;
        isChange = false;

        if (opacityUpdateHandler != null && opacityRunnable != null) {
            opacityUpdateHandler.removeCallbacks(opacityRunnable);
        }

        // The flat hue preview shown during the drag is hidden when the picker reports that it
        // drew the hue itself and needs no callback.
        if (pickerSatValPicker != null && !pickerSatValPicker.setView(hue, true)) {
            if (imgSatValBox != null && !pickerSatValPicker.getNeedCallBack())
                imgSatValBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Focus is cleared first, so no field keeps a cursor while the dialog closes.
        clearEditTextFocus();
        if (id == R.id.btnSave) {
            if (colorListener != null) {
                // Save sends the full ARGB int with colorEight, then the opaque color with
                // colorSix and the alpha (0..255) as a separate value. onColorClose follows from
                // dismiss.
                colorListener.onSelectedColor(parseIntColor, colorEight);

                colorListener.onColorSelectedWithOpacity(opaqueColor, colorSix, colorProgress);
            }
            ColorPickerHelper.parseStringEightColor(colorEight);
            ColorPickerHelper.parseStringSixColor(colorEight);

            dismiss();

        } else if (id == R.id.btnClose) {
            dismiss();
        }
    }


    /**
     * Teardown also runs here, for cases where the window goes away without dismiss being called.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cleanAllView();
        cleanAllClass();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        // Done applies the field at once and hides the keyboard. Other actions return false so the
        // default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            setEditedColorToView(textView, true);
            return true;
        }
        return false;
    }


    public void setColorListener(SolidColorPickerDialog.solidColorListener colorListener) {
        this.colorListener = colorListener;
    }


    /**
     * Pushes a color into the hue bar, saturation/value picker and opacity bar. Their listeners
     * are detached while their progress is set from code, so they do not call back into this
     * dialog. hsvNew is the picker's own array, changed in place for saturation and value.
     */
    public final void setColorView(int color, boolean canUpdateView, boolean isUpdate) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        if (hueBar != null && pickerSatValPicker != null && opacityBar != null) {
            pickerSatValPicker.setCanUpdateHexVal(canUpdateView);
            opacityBar.setCanUpdateHexVal(canUpdateView);
            float[] hsvNew = pickerSatValPicker.hsvNew;
            hsvNew[1] = hsv[1];
            hsvNew[2] = hsv[2];
            pickerSatValPicker.isSelected = true;
            // The hue bar is moved only when the whole-degree hue differs, which avoids a
            // redundant update during small changes.
            if (hueBar.getProgress() != (int) hsv[0]) {
                hueBar.setOnHuePickedListener(null);
                hueBar.setProgress((int) hsv[0]);
                hueBar.setOnHuePickedListener(SolidColorPickerDialog.this);
            }

            opacityBar.setOnOpacityPickedListener(null);
            opacityBar.setProgress(Color.alpha(color));
            opacityBar.setOnOpacityPickedListener(SolidColorPickerDialog.this);


            // If the opacity bar did not end up at the color's alpha and this is not an
            // initialization update, the picker is redrawn with its callback on and applyColor is
            // left to that callback. Otherwise the picker is redrawn without it and applyColor
            // runs here.
            if (!isUpdate && opacityBar.getProgress() != Color.alpha(color)) {
                pickerSatValPicker.setView(hsv[0], true);
            } else {
                pickerSatValPicker.setView(hsv[0], false);
                applyColor(color, opacityBar.getProgress(), pickerSatValPicker.isUpdate, isUpdate);

            }

        }

    }

    /**
     * Applies the color to the picker views, allowing the hex fields to be updated.
     *
     * @param colorInt the color to set
     */
    public final void setColorWithoutChange(int colorInt, boolean isUpdate) {
        setColorView(colorInt, true, isUpdate);
    }

    /**
     * doHideKeyBord is true for the Done action and false for the debounced runnable. The runnable
     * path gives up unless the user is still typing into a non-empty field.
     */
    public final void setEditedColorToView(TextView view, boolean doHideKeyBord) {

        if (view == null || !BrochureUtils.isActivityAlive(context)) return;
        if (!doHideKeyBord && (!isTextEditing || view.getText() == null || view.getText().toString().isEmpty())) {
            return;
        }

        int id = view.getId();


        if (id == R.id.etColorRed || id == R.id.etColorGreen || id == R.id.etColorBlue || id == R.id.etColorAlpha) {
            if (etColorRed != null && etColorGreen != null && etColorBlue != null && etColorAlpha != null) {
                if (!view.getText().toString().isEmpty()) {

                    // Only the edited channel is taken from the field, and the rest comes from the
                    // stored color1, color2, color3 and colorAlpha. For example, with 255/0/0 at
                    // alpha 255, a green field giving 128 yields Color.argb(255, 255, 128, 0) =
                    // 0xFFFF8000.
                    int colorInt = ColorPickerHelper.colorFromValue(Integer.parseInt(view.getText().toString().trim()));

                    if (doHideKeyBord) clearEditTextFocus();

                    int colorNew;
                    if (id == R.id.etColorRed) {
                        colorNew = Color.argb(colorAlpha, colorInt, color2, color3);
                    } else if (id == R.id.etColorGreen) {
                        colorNew = Color.argb(colorAlpha, color1, colorInt, color3);
                    } else if (id == R.id.etColorBlue) {
                        colorNew = Color.argb(colorAlpha, color1, color2, colorInt);
                    } else if (id == R.id.etColorAlpha) {
                        colorNew = Color.argb(colorInt, color1, color2, color3);
                    } else colorNew = -1;

                    if (doHideKeyBord) ColorPickerHelper.hideKeyBord(context, view);
                    setColorWithoutChange(colorNew, false);
                } else {
                    // Shown when the Done action arrives on an empty channel field, since the
                    // debounced path never reaches here with empty text.
                    Toast.makeText(context, R.string.obColorPickerEditTextHexStringErrorMessage, Toast.LENGTH_SHORT).show();
                }

            }

        } else if (id == R.id.etColorHexCode) {
            String colorString = view.getText().toString().trim();
            if (colorString.isEmpty()) {
                Toast.makeText(context, R.string.obColorPickerEditTextHexStringErrorMessage, Toast.LENGTH_SHORT).show();
            } else {
                if (doHideKeyBord) clearEditTextFocus();
                updateView(colorString);
                if (doHideKeyBord) ColorPickerHelper.hideKeyBord(context, view);
            }


        } else if (id == R.id.etColorHexCodeWithoutAlpha) {
            String colorString = view.getText().toString().trim();
            if (colorString.isEmpty()) {
                Toast.makeText(context, R.string.obColorPickerEditTextHexStringErrorMessage, Toast.LENGTH_SHORT).show();
            } else {
                if (doHideKeyBord) clearEditTextFocus();

                updateView(colorString);

                if (doHideKeyBord) ColorPickerHelper.hideKeyBord(context, view);
            }


        }


        // Cleared so the next debounced update needs a fresh beforeTextChanged to name the field
        // again.
        mEditText = null;
    }


    public final void updateView(String colorString) {
        try {
            // Parses the text as six or eight digits according to the mode, and rewrites the hex
            // fields before the pickers are moved.
            String colorString2 = isColorLength ? ColorPickerHelper.parseStringSixColor(colorString) : ColorPickerHelper.parseStringEightColor(colorString);
            int color = Color.parseColor(colorString2);

            setEightColor(colorString2);

            // When the opacity bar is hidden, an eight-character entry is reparsed after dropping
            // its first character.
            if (opacityBar != null && opacityBar.getVisibility() != View.VISIBLE) {
                if (colorString.length() == 8) {
                    String tempColor = ColorPickerHelper.removeFirstChar(colorString);
                    color = Color.parseColor(isColorLength ? ColorPickerHelper.parseStringSixColor(tempColor) : ColorPickerHelper.parseStringEightColor(tempColor));
                }
            }

            setColorView(color, false, false);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the color without '#'. etColorHexCode is always written, and
     * etColorHexCodeWithoutAlpha only in six-digit mode.
     */
    public final void setEightColor(String colorSix) {
        String colorTemp = colorSix != null ? colorSix.replace("#", "") : "";
        if (isColorLength && etColorHexCodeWithoutAlpha != null) {
            etColorHexCodeWithoutAlpha.setText(String.format("%s", colorTemp));
        }

        if (this.etColorHexCode != null)
            this.etColorHexCode.setText(String.format("%s", colorTemp));
    }


    @Override
    public void setTitle(int titleId) {
        // The title changes only for a non-empty string while the activity is alive, so a bad
        // resource leaves the existing title.
        if (txtDialogTitle != null && BrochureUtils.isActivityAlive(context) && context.getString(titleId) != null && !context.getString(titleId).isEmpty())
            txtDialogTitle.setText(context.getString(titleId));
    }

    @Override
    public void show() {
        // Calling show on a dialog already showing does nothing. Otherwise the window is made full
        // width and content height just before it is shown.
        if (this.isShowing()) {
        } else {
            if (getWindow() != null) getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            super.show();
        }
    }

    /**
     * Receives results from the dialog. On save, onSelectedColor is called, then
     * onColorSelectedWithOpacity, then onColorClose. Closing without saving sends only
     * onColorClose.
     */
    public interface solidColorListener {
        void onColorSelectedWithOpacity(int i, String six, int alpha);

        void onSelectedColor(int i, String colorString);

        void onColorClose();
    }
}
