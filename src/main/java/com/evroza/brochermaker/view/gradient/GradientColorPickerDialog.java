/*
 * A dialog for building a gradient of up to five colours, in linear, radial or sweep style,
 * previewing it, and passing the result to a GradientColorPickListener on save. The constructor
 * inflates the layout and wires every control. It then loads preset gradients from a JSON asset,
 * builds the preset list and the colour chips, and finally clicks the tab that matches
 * typeGradient. That order matters: chip creation needs the theme drawables set up earlier, and
 * the tab click needs the chips to exist. Each chip is a ClassViewHolder kept in
 * classViewHolderList in the same order as the views in layGradientColorView; the hue bar, the
 * shading seek bar and the RGB and hex fields all edit the selected holder, classViewHolder, and
 * changes reach the preview through updateColor. dismiss and onDetachedFromWindow null the
 * context, views, lists and handlers and reset the state fields.
 */
package com.evroza.brochermaker.view.gradient;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.MultiActionClickListener;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.ColorPickerCompatHorizontalScrollView;
import com.evroza.brochermaker.view.ColorPickerCompatScrollView;
import com.evroza.brochermaker.view.ColorPickerGradientSeekBar;
import com.evroza.brochermaker.view.ColorPickerHelper;
import com.evroza.brochermaker.view.ColorPickerHuePicker;
import com.evroza.brochermaker.view.ColorPickerRootView;
import com.evroza.brochermaker.view.GradientDrawable;

import app.util3.BrochureUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.ColorGradientList;
import app.model.GradientModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The dialog is itself the click, checkbox, hue and editor-action listener, so the constructor
 * registers `this` on the style tabs, buttons, reverse checkbox, hue bar and the four text fields,
 * and onClick tells the sources apart by view id.
 */
public class GradientColorPickerDialog extends Dialog implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        ColorPickerHuePicker.HueColorPickerListener,
        TextView.OnEditorActionListener {

    public static final String TAG = "GradientColorPickerDialog";
    public static final int LIGHT_STYLE = R.style.ColorPicker_Light;
    /**
     * The currently selected colour chip. The shading bar, hue bar and text fields read and write
     * this holder. addNewColorView replaces it with each new chip, and a chip click or a removal
     * also replaces it.
     */
    public ClassViewHolder classViewHolder;
    /**
     * Chip holders, kept in the same order as the child views of layGradientColorView. Adding,
     * removing, reversing and rebuilding each change both together, so an index points at the same
     * chip in each.
     */
    public List<ClassViewHolder> classViewHolderList = new ArrayList<>();
    /**
     * Id and tag for the next chip container, incremented after each chip, so chip ids differ
     * within one dialog; chip-click handling finds a holder by comparing a view id with this id.
     */
    public int mLayoutId = 0;
    public Context mContext;
    public ColorPickerHuePicker hueBar;
    public TextView btnSave;
    public ImageView btnClose;
    public ColorPickerRootView colorPickerRoot;
    public ColorPickerGradientSeekBar colorPickerGradientSeekBar;
    /**
     * The most recent drawable built by generateDrawable; each call overwrites it.
     */
    public ShapeDrawable mShapeDrawable;
    /**
     * The drawable for the preview or the saved result, replaced by every createGradientDrawable
     * call and then configured field by field.
     */
    private GradientDrawable gradientType;
    public GradientColorCardList gradientColorCardList;

    public TextView txtDialogTitle, txtStyle, txtPreview, txtColorPicker, txtGradientPreset,
            txtColorLinear, txtColorRadial, txtColorSweep, txtHex, txtRed, txtGreen,
            txtBlue, txtX, txtY;
    public View toolbarShadowView, styleShadowView, previewShadowView,
            colorPickerShadowView;
    public TextView txtLinearDegree, txtRadialDegree, txtXTransaction, txtYTransaction;
    public AppCompatSeekBar xTransactionControl, yTransactionControl;
    public LinearLayout layLinearDegree, layXTransaction, layYTransaction, layRadialRadius;
    public RecyclerView listAllGradientColors;
    public EditText etColorRed, etColorGreen, etColorBlue, etColorHexCode;

    public RelativeLayout btnLayLinearGradient, btnLayRadialGradient,
            btnLaySweepGradient;
    public ImageView imgSelectedRadialGradient, imgSelectedLinearGradient,
            imgSelectedSweepGradient;
    public ImageView imgPreviewGradient;
    /**
     * -1 means the preview has not been laid out yet. The first global layout sets both to half
     * the preview's size: a 600x300 preview gives 300 and 150. updateColor and the save path use
     * them as the gradient centre.
     */
    public int imgPreviewGradientCenterXPoint = -1;
    public int imgPreviewGradientCenterYPoint = -1;
    public LinearLayout layRotationDegree;
    public CheckBox chkReverse;
    public ImageView btnLinearGradientRotation;
    public ColorPickerCompatScrollView colorPickerCompatScrollViewGradient;
    public ColorPickerCompatHorizontalScrollView colorPickerCompatHorizontalScrollView;
    public AppCompatSeekBar radialControl;
    /**
     * mRotationAngle is the gradient angle in whole degrees, 0 to 359, shown in txtLinearDegree
     * and saved in the model. The two sizes are the rotation knob's measured width and height;
     * they stay 0 until the knob has been laid out.
     */
    public int mRotationAngle = 0, linearGradientRotationWidth, linearGradientRotationHeight;
    /**
     * The knob rotation already applied to imageMatrix, kept as 360 minus the angle, so the next
     * turn can be posted as the difference between the old and new values.
     */
    public int mRotation;
    /**
     * Cumulative matrix for the knob image: a centring translation from the first layout, with
     * every rotation delta posted on top of it.
     */
    public Matrix imageMatrix;
    public Bitmap rotateBitmap;
    public LinearLayout layGradientColorView;
    public ImageView imgAddNewColor, imgRemoveColor;
    public LinearLayout.LayoutParams mLayoutParams;
    /**
     * layoutWidth and layoutHeight are the target size given to the constructor; when both are
     * positive, save uses them for the centre and the radial radius. mWidth, mHeight and mMargin
     * are the chip size and spacing in pixels.
     */
    public int layoutWidth, layoutHeight, mWidth, mHeight, mMargin;
    public ImageView mShapeImg;
    public RelativeLayout mRelativeLayout;
    public ColorFilter addDarkColorFilter, selectedDarkColorFilter;
    public Drawable addGradientDarkTheme, addGradientSelectedDarkTheme;
    public View.OnClickListener classViewClickListener = new ClassViewClickListener();
    public ImageView imgSelectedTab;
    public Drawable selectedTabDrawable = null;
    /**
     * radiusCommandWidth is the corner radius used for chip drawables. configViewOrientation is
     * read once in the constructor and decides whether chip margins are horizontal or vertical.
     */
    public int radiusWidth,
            configViewOrientation = -1, radiusCommandWidth;
    /**
     * Click guard. An add or remove click sets it, and colorRemoveRunnable clears it 500 ms later;
     * while it is set, further add and remove clicks are ignored.
     */
    public boolean totalColorRemoveAdded;
    public Handler colorAddedRemoveHandler;
    public Runnable colorRemoveRunnable;
    public GradientColorPickListener gradientColorPickListener;
    public int[] mColorArray;  // Colors of the current gradient
    /**
     * Red, green and blue, 0 to 255, of the colour last picked on the shading bar or typed into
     * the RGB fields. An RGB edit combines its new value with the other two stored components.
     */
    public int color1, color2, color3;
    /**
     * Hex text of the last colour picked on the shading bar; the seek bar listener builds it and
     * writes it into etColorHexCode.
     */
    public String toHexString = "#ffffffff";
    /**
     * colorIndex cycles through colorList for each chip the add button creates; it starts at -1,
     * so the first add uses index 0. totalColorCount is the most chips allowed, and
     * totalAddedColor is the fewest kept.
     */
    public int colorIndex = -1, totalColorCount = 5, totalAddedColor = 2;
    /**
     * The knob drawable rendered once into a bitmap in the constructor. The knob's layout listener
     * scales it, and cleanAllClass recycles it.
     */
    public Bitmap colorPickerRotationBitmap = null;
    public Handler beforeTextChangeHandle;
    public Runnable textChangeRunnable;
    /**
     * The preset currently marked as selected, or null. Save copies its isFree flag into the
     * model, or uses 0 when it is null.
     */
    public ColorGradientList colorGradientListLocal;
    /**
     * Presets parsed from the asset. Their indexes match the preset list positions, which is how a
     * matched index from the card list picks an entry here.
     */
    public ArrayList<ColorGradientList> colorGradientListLocals = new ArrayList<>();
    /**
     * True while edits come from the user. The seek bar listener sets it false around its own
     * setText calls, so the text watchers neither record the field nor schedule a delayed re-apply
     * of the text it just wrote.
     */
    public boolean mEditTextEdit = false;
    /**
     * The field the user last typed into, recorded by the text watchers. commitEditInput applies
     * it, and applyEditInput resets it to null.
     */
    public EditText mEditText = null;
    public int typeGradient = 1;   // 1 Means it is default linear
    /**
     * Position of the selected preset in colorGradientListLocals, or -1 when none is selected.
     */
    public int selectedColorIndex = -1;
    /**
     * Colours that the add button cycles through. It is set from the first preset in
     * setGradientColorAdapter, replaced by each createCopyColorList rebuild, and falls back to
     * blue and green.
     */
    public ColorGradientList colorList = new ColorGradientList();
    /**
     * With isFree true, only the first initialFreeItem presets are flagged free (1) and the rest
     * get 0; with isFree false, every preset gets 1.
     */
    public boolean isFree = true;
    public int initialFreeItem = 10;   // Number of presets marked as free
    /**
     * Radius passed to radial drawables, recomputed from radialProgress and the preview size
     * whenever either changes.
     */
    public float calculatedMaxSize = 19f;
    /**
     * Radial seek bar progress. The label and the saved radius use progress + 1, so the initial 19
     * shows as 20.
     */
    public int radialProgress = 19;


    /**
     * Setup runs only while the hosting activity is alive; otherwise the dialog gets no content
     * and no listeners. initGradientColorPickerDialog passes -1 for both sizes, which makes save
     * fall back to the preview centre.
     */
    public GradientColorPickerDialog(Context context, int themeId, int mLayoutWidth, int mLayoutHeight) {
        super(context, themeId);
        mContext = context;
        this.layoutWidth = mLayoutWidth;
        this.layoutHeight = mLayoutHeight;
        if (BrochureUtils.isActivityAlive(mContext)) {
            //getting density of device
            float density = context.getResources().getDisplayMetrics().density;
            // Converts dp to pixels, rounding to the nearest whole pixel. At density 1.5, 50 dp
            // gives 75.5, which becomes 75; 30 dp gives 45; and 5 dp gives 7.5 + 0.5, which
            // becomes 8.
            mWidth = (int) ((50 * density) + 0.5f);//set width for layout and shape drawable here
            mHeight = (int) ((30 * density) + 0.5f);//set height for layout and shape drawable here
            mMargin = (int) ((5 * density) + 0.5f);//set margin for layout here
            radiusWidth = (int) context.getResources().getDimension(R.dimen.ob_color_picker_style_radius_width);
            // The chip corner radius is the style radius width plus the common radius dimension.
            radiusCommandWidth = radiusWidth + (int) context.getResources().getDimension(R.dimen.ob_color_picker_common_radius);
            configViewOrientation = context.getResources().getConfiguration().orientation;
            if (getWindow() != null) {
                // The title feature must be requested before setContentView below; Android throws
                // if a window feature is requested after content has been added.
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                if (configViewOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait, the soft keyboard stays hidden when the dialog opens, even
                    // though RGB and hex fields are present.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
            // Each runnable is created once and posted with a 500 ms delay: the first lifts the
            // add and remove click guard, and the second applies the last typed colour. Reusing
            // the same instances lets removeCallbacks cancel a pending run.
            colorAddedRemoveHandler = new Handler();
            colorRemoveRunnable = () -> resetColorRemoveFlag(this);
            beforeTextChangeHandle = new Handler();
            textChangeRunnable = () -> saveData(this);

            setContentView(LayoutInflater.from(context).inflate(R.layout.gradient_color_picker_dialog_root, null));
            // Renders the knob drawable into an ARGB bitmap at its intrinsic size, so the knob's
            // layout listener can scale it to whatever size the knob ends up with.
            if (colorPickerRotationBitmap == null) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.color_picker_rotation, context.getTheme());
                if (drawable != null) {
                    colorPickerRotationBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(colorPickerRotationBitmap);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawable.draw(canvas);
                }
            }

            // Starts the knob matrix from identity, so the later centring translation and
            // rotations are the only transforms on it.
            if (imageMatrix == null) {
                imageMatrix = new Matrix();
            } else {
                imageMatrix.reset();
            }

            hueBar = findViewById(R.id.hueBarGradient);
            btnSave = findViewById(R.id.btnSave);
            btnClose = findViewById(R.id.btnClose);
            colorPickerRoot = findViewById(R.id.colorPickerRootGradient);
            colorPickerGradientSeekBar = findViewById(R.id.colorSlider);
            txtDialogTitle = findViewById(R.id.txtDialogTitle);
            txtStyle = findViewById(R.id.txtStyle);
            txtPreview = findViewById(R.id.txtPreview1);
            txtColorPicker = findViewById(R.id.txtColorPicker);
            txtGradientPreset = findViewById(R.id.txtGradientPreset1);
            txtColorLinear = findViewById(R.id.txtColorLinear);
            txtColorRadial = findViewById(R.id.txtColorRadial);
            txtColorSweep = findViewById(R.id.txtColorSweep);
            txtHex = findViewById(R.id.txtHex1);
            txtRed = findViewById(R.id.txtReds);
            txtGreen = findViewById(R.id.txtGreens);
            txtBlue = findViewById(R.id.txtBlues);
            txtX = findViewById(R.id.txtX);
            txtY = findViewById(R.id.txtY);
            toolbarShadowView = findViewById(R.id.toolbarShadowViews);
            styleShadowView = findViewById(R.id.styleShadowView);
            previewShadowView = findViewById(R.id.previewShadowView1);
            colorPickerShadowView = findViewById(R.id.colorPickerShadowView);
            txtLinearDegree = findViewById(R.id.txtLinearDegree);
            txtRadialDegree = findViewById(R.id.txtRadialDegree);
            txtXTransaction = findViewById(R.id.txtXTransaction);
            txtYTransaction = findViewById(R.id.txtYTransaction);
            xTransactionControl = findViewById(R.id.xTransactionControl);
            yTransactionControl = findViewById(R.id.yTransactionControl);
            layLinearDegree = findViewById(R.id.layLinearDegree);
            layXTransaction = findViewById(R.id.layXTransaction);
            layYTransaction = findViewById(R.id.layYTransaction);
            layRadialRadius = findViewById(R.id.layRadialRadius);
            listAllGradientColors = findViewById(R.id.listAllGradientColorsGr);
            etColorRed = findViewById(R.id.etColorReds);
            etColorGreen = findViewById(R.id.etColorGreen1);
            etColorBlue = findViewById(R.id.etColorBlue1);
            etColorHexCode = findViewById(R.id.etColorHexCodes);

            btnLayLinearGradient = findViewById(R.id.btnLayLinearGradient);
            btnLayRadialGradient = findViewById(R.id.btnLayRadialGradient);
            btnLaySweepGradient = findViewById(R.id.btnLaySweepGradient);
            imgSelectedRadialGradient = findViewById(R.id.imgSelectedRadialGradient);
            imgSelectedLinearGradient = findViewById(R.id.imgSelectedLinearGradient);
            imgSelectedSweepGradient = findViewById(R.id.imgSelectedSweepGradient);
            imgPreviewGradient = findViewById(R.id.imgPreviewGradient);
            // Measures the preview after layout. On the first pass with the preview present, it
            // stores the centre, sets the radial radius for progress 19 and removes itself. If the
            // centre is already known, or the preview is gone, it sets the radius to 1 instead.
            imgPreviewGradient.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (imgPreviewGradientCenterXPoint != -1 && imgPreviewGradientCenterYPoint != -1) {
                        calculatedMaxSize = 1.0f;
                    } else {
                        if (imgPreviewGradient != null) {
                            imgPreviewGradientCenterXPoint = imgPreviewGradient.getWidth() / 2;
                            imgPreviewGradientCenterYPoint = imgPreviewGradient.getHeight() / 2;
                            // For example, a 400x200 preview at progress 19 gives 2.5 * (300 * 20)
                            // / 100 + 0.05 = 150.05.
                            calculatedMaxSize = calculateMaxHeight(19, imgPreviewGradient.getWidth(), imgPreviewGradient.getHeight());
                            imgPreviewGradient.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            calculatedMaxSize = 1.0f;
                        }
                    }
                }
            });
            layRotationDegree = findViewById(R.id.layRotationDegree);
            chkReverse = findViewById(R.id.chkReverse);
            btnLinearGradientRotation = findViewById(R.id.btnLinearGradientRotation);
            // Gives the reverse checkbox the picker's own button drawable, replacing the platform
            // default.
            Drawable drawable = mContext.getDrawable(R.drawable.picker_checkbox_selector);
            chkReverse.setButtonDrawable(drawable);
            colorPickerCompatScrollViewGradient = findViewById(R.id.scrollViewGradient);
            colorPickerCompatHorizontalScrollView = findViewById(R.id.multipleColorScrollView);
            radialControl = findViewById(R.id.radialControl);
            //set width and height for linear gradient rotation
            if ((this.linearGradientRotationHeight == 0 || this.linearGradientRotationWidth == 0)
                    && this.btnLinearGradientRotation != null) {
                linearGradientRotationHeight = this.btnLinearGradientRotation.getHeight();
                linearGradientRotationWidth = this.btnLinearGradientRotation.getWidth();
            }
            layGradientColorView = findViewById(R.id.layGradientColorView);
            // Dragging on the knob turns the finger position into a gradient angle; see
            // LinearGradientRotationTouchListener.
            btnLinearGradientRotation.setOnTouchListener(new LinearGradientRotationTouchListener());

            // Set On Global Layout Listener
            btnLinearGradientRotation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (linearGradientRotationHeight == 0 || linearGradientRotationWidth == 0) {
                        if (btnLinearGradientRotation != null && colorPickerRotationBitmap != null
                                && btnLinearGradientRotation.getWidth() > 0
                                && btnLinearGradientRotation.getHeight() > 0) {
                            linearGradientRotationHeight = btnLinearGradientRotation.getHeight();
                            linearGradientRotationWidth = btnLinearGradientRotation.getWidth();
                            Matrix matrix = new Matrix();
                            // Example: a 120x80 knob and a 48x48 bitmap give a scale of 80/48,
                            // about 1.667, so the bitmap becomes 80x80 and is shifted by (60 - 40,
                            // 40 - 40) = (20, 0).
                            int min = Math.min(linearGradientRotationWidth, linearGradientRotationHeight);
                            float scaleWidth = ((float) min / colorPickerRotationBitmap.getWidth());
                            float scaleHeight = ((float) Math.min(linearGradientRotationWidth, linearGradientRotationHeight) / colorPickerRotationBitmap.getHeight());
                            matrix.postScale(scaleWidth, scaleHeight);
                            rotateBitmap = Bitmap.createBitmap(colorPickerRotationBitmap, 0, 0, colorPickerRotationBitmap.getWidth(), colorPickerRotationBitmap.getHeight(), matrix, false);
                            if (rotateBitmap != null && !rotateBitmap.isRecycled()) {
                                float centerX = (linearGradientRotationWidth / 2f) - (rotateBitmap.getWidth() / 2f);
                                float centerY = (linearGradientRotationHeight / 2f) - (rotateBitmap.getHeight() / 2f);
                                if (btnLinearGradientRotation != null && imageMatrix != null) {
                                    imageMatrix.postTranslate(centerX, centerY);
                                    btnLinearGradientRotation.setImageBitmap(rotateBitmap);
                                    btnLinearGradientRotation.setImageMatrix(imageMatrix);
                                }
                            }
                        }
                    }

                }
            });

            // The radial radius control. Each progress change recomputes calculatedMaxSize from
            // the preview size and redraws the preview through updateColor.
            radialControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    radialProgress = progress;
                    if (imgPreviewGradient != null) {
                        // Progress 0 on a 400x200 preview gives 2.5 * 300 / 100 + 0.05 = 7.55;
                        // progress 99 gives 750.05.
                        calculatedMaxSize = calculateMaxHeight(radialProgress, imgPreviewGradient.getWidth(), imgPreviewGradient.getHeight());
                    } else {
                        calculatedMaxSize = 1.0f;
                    }
                    updateColor();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops both scroll containers and freezes the preset list's layout while the
                    // thumb is dragged, so scrolling does not take over the drag;
                    // onStopTrackingTouch releases them.
                    setViewScrollEnabled(GradientColorPickerDialog.this);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    setViewScrollDisabled(GradientColorPickerDialog.this);
                }
            });

            //OnClick Listeners
            btnLayLinearGradient.setOnClickListener(this);
            btnLayRadialGradient.setOnClickListener(this);
            btnLaySweepGradient.setOnClickListener(this);

            // Red uses a ColorInputFilter built with 0. Green and blue use inline filters that
            // follow the same steps as rgbInputFilter further down.
            etColorRed.setFilters(new InputFilter[]{new ColorInputFilter(0)});

            // An InputFilter returns null to keep the typed change and "" to drop it. This one
            // builds the text the field would hold after the edit, parses it, and keeps the change
            // only for 0 to 255.
            etColorGreen.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                int input = 0;
                String num = null;

                try {
                    // remove the replaced range from the current text
                    num = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
                    // num is the current text with the replaced range cut out, and the new
                    // characters are inserted at dstart. An empty result is caught and leaves
                    // input at 0, so clearing the field passes; other text that does not parse is refused.
                    input = Integer.parseInt(num.substring(0, dstart) + source.toString() + num.substring(dstart));

                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    if (!(num + source.toString()).isEmpty()) return "";
                }

                // check if the string appended became "" then return "0"
                if (input < 0 && num.equals("")) {
                    return String.valueOf(0);
                }
                // With "25" in the field, typing "5" at the end gives 255, which is kept. Typing
                // "6" gives 256, which is out of range and reaches the final return "".
                if (input >= 0 && input <= 255) {
                    // reject the input while the current text has leading zeros
                    String destString = dest.toString();
                    // The pattern strips leading zeros, but the (?!$) lookahead keeps a lone "0",
                    // so a field holding "0" still accepts input. The check is on the existing
                    // text, not the candidate.
                    String pstr = destString.replaceFirst("^0+(?!$)", "");
                    if (pstr.length() < destString.length()) {
                        return "";
                    }
                    return null;

                }

                return "";
            }});

            // Same filter as the green one, for the blue field.
            etColorBlue.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                int input = 0;
                String num = null;

                try {
                    // remove the replaced range from the current text
                    num = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
                    // Deleting the only character "7" gives dstart 0 and dend 1, so num is "", the
                    // candidate is "", parsing throws, the empty text falls through with input 0,
                    // and the deletion is kept.
                    input = Integer.parseInt(num.substring(0, dstart) + source.toString() + num.substring(dstart));

                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                    if (!(num + source.toString()).isEmpty()) return "";
                }

                // check if the string appended became "" then return "0"
                if (input < 0 && num.equals("")) {
                    return String.valueOf(0);
                }
                if (input >= 0 && input <= 255) {
                    // reject the input while the current text has leading zeros
                    String destString = dest.toString();
                    String pstr = destString.replaceFirst("^0+(?!$)", "");
                    if (pstr.length() < destString.length()) {
                        return "";
                    }
                    return null;

                }

                return "";
            }});

            //On Checked Listener
            chkReverse.setOnCheckedChangeListener(this);

            //EditText Listener
            etColorRed.setOnEditorActionListener(this);
            etColorGreen.setOnEditorActionListener(this);
            etColorBlue.setOnEditorActionListener(this);
            etColorHexCode.setOnEditorActionListener(this);

            // setting on hue progress change listener
            hueBar.setOnHuePickedListener(this);
            // The hue range is 0 to 360 to match HSV hue degrees; setSelectedColor and
            // onHueValueSelected treat progress as a hue directly.
            hueBar.setRefreshOnStopProgress(false);
            hueBar.setMax(360);
            // setting initial progress for the hueBar
            hueBar.setProgress(50);
            // setting scroll views for the hue bar
            hueBar.colorPickerCompatScrollView = colorPickerCompatScrollViewGradient;
            hueBar.colorPickerCompatHorizontalScrollView = colorPickerCompatHorizontalScrollView;
            // Main path when a shade is picked on the bar. It updates the selected chip, syncs the
            // preset selection, redraws the preview, then rewrites the hex and RGB fields from the
            // new colour.
            colorPickerGradientSeekBar.setOnColorChangeListener((blackAndWhitePosition, y, color) -> {
                if (classViewHolder != null) {
                    classViewHolder.blackAndWhitePosition = blackAndWhitePosition;
                }
                // Color.rgb rebuilds the colour with full alpha, so 0x80FF0000 becomes 0xFFFF0000
                // before it is stored or shown.
                int rgbColor = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
                toHexString = ColorPickerHelper.parseStringSixColor(Integer.toHexString(rgbColor));
                color1 = Color.red(rgbColor);
                color2 = Color.green(rgbColor);
                color3 = Color.blue(rgbColor);
                if (classViewHolder != null) {
                    classViewHolder.color = rgbColor;
                    classViewHolder.colorImageView.setBackground(generateDrawable(radiusCommandWidth, classViewHolder.color));
                }
                // The colour array is rebuilt from every chip after the selected chip changes, so
                // it is what the preset comparison below and updateColor work from.
                mColorArray = getColorsList();
                boolean isWantSelectionChange = false;  // whether a matching preset has to be looked up

                // If a preset is selected and the chips no longer match it, the preset is
                // deselected: its card loses the highlight, and colorGradientListLocal and
                // selectedColorIndex are reset. If a preset is selected and still matches, or none
                // is selected, a matching preset is looked up instead.
                if (selectedColorIndex != -1 && colorGradientListLocal != null) {
                    if (!Arrays.equals(colorGradientListLocal.getColorList(), mColorArray)) {
                        if (gradientColorCardList == null) {
                            isWantSelectionChange = true;
                        } else {
                            // The view holder exists only if that card is currently on screen;
                            // otherwise just the card list's selected index is reset.
                            final GradientColorCardList.CardViewHolder holder =
                                    (GradientColorCardList.CardViewHolder) gradientColorCardList.recyclerView.
                                            findViewHolderForAdapterPosition(selectedColorIndex);
                            gradientColorCardList.selected = -1;
                            if (holder != null) {
                                holder.imgSelectRight.setVisibility(View.GONE);
                                holder.laySelectGradient.setBackgroundResource(R.drawable.selectborder_transperant);
                            }
                            colorGradientListLocal = null;
                            selectedColorIndex = -1;
                        }

                    } else {
                        isWantSelectionChange = true;
                    }
                } else {
                    isWantSelectionChange = true;
                }

                if (isWantSelectionChange) {    // Selection change then find new matched index
                    // The card list's setSelectedColor returns a preset position, or a negative
                    // value when nothing matches. A match becomes the selected preset, and the
                    // list is redrawn to show it.
                    int matchedIndex = gradientColorCardList.setSelectedColor(mColorArray);
                    if (matchedIndex >= 0 && colorGradientListLocals != null && colorGradientListLocals.size() > 0) {
                        colorGradientListLocal = colorGradientListLocals.get(matchedIndex);
                        selectedColorIndex = matchedIndex;
                        gradientColorCardList.notifyDataSetChanged();
                    }
                }
                // Turned off so the setText calls below neither record an mEditText nor schedule
                // saveData through the text watchers; it is turned back on at the end.
                mEditTextEdit = false;
                updateColor();
                convertStringToHexColor(toHexString);
                if (etColorRed != null && etColorGreen != null && etColorBlue != null) {
                    etColorRed.setText(String.valueOf(color1));
                    etColorGreen.setText(String.valueOf(color2));
                    etColorBlue.setText(String.valueOf(color3));
                }
                // Keeps the cursor at the end of the field the user was last typing in, after its
                // text was replaced.
                if (mEditText != null) {
                    mEditText.setSelection(mEditText.getText().length());
                }
                mEditTextEdit = true;
            });
            // set click listeners
            imgAddNewColor = findViewById(R.id.imgAddNewColor);
            imgRemoveColor = findViewById(R.id.imgRemoveColor);
            btnSave.setOnClickListener(this);
            layRotationDegree.setOnClickListener(this);
            btnClose.setOnClickListener(this);
            imgAddNewColor.setOnClickListener(this);
            imgRemoveColor.setOnClickListener(this);

            // Each watcher cancels any pending delayed apply before a change and remembers which
            // field is being typed in. After the change it lets textChangeViewUpdate schedule a
            // new apply 500 ms later, so only the last edit in a quick run takes effect.
            etColorHexCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    beforeTextChangedViewUpdate(GradientColorPickerDialog.this);
                    if (mEditTextEdit) {
                        mEditText = etColorHexCode;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // DO NOTHING
                }

                @Override
                public void afterTextChanged(Editable s) {
                    textChangeViewUpdate(GradientColorPickerDialog.this);
                }
            });

            etColorBlue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    beforeTextChangedViewUpdate(GradientColorPickerDialog.this);
                    if (mEditTextEdit) {
                        mEditText = etColorBlue;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // DO NOTHING
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the typed blue component through colorFromValue; an empty field
                    // counts as 0.
                    if (s != null && !s.toString().isEmpty()) {
                        color3 = ColorPickerHelper.colorFromValue(Integer.parseInt(s.toString()));
                    } else {
                        color3 = 0;
                    }
                    textChangeViewUpdate(GradientColorPickerDialog.this);
                }
            });

            etColorGreen.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    beforeTextChangedViewUpdate(GradientColorPickerDialog.this);
                    if (mEditTextEdit) {
                        mEditText = etColorGreen;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // DO NOTHING
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the typed green component the same way; an empty field counts as 0.
                    if (s != null && !s.toString().isEmpty()) {
                        color2 = ColorPickerHelper.colorFromValue(Integer.parseInt(s.toString()));
                    } else {
                        color2 = 0;
                    }
                    textChangeViewUpdate(GradientColorPickerDialog.this);
                }
            });

            etColorRed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    beforeTextChangedViewUpdate(GradientColorPickerDialog.this);
                    if (mEditTextEdit) {
                        mEditText = etColorRed;
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // DO NOTHING
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the typed red component the same way; an empty field counts as 0.
                    if (s != null && !s.toString().isEmpty()) {
                        color1 = ColorPickerHelper.colorFromValue(Integer.parseInt(s.toString()));
                    } else {
                        color1 = 0;
                    }
                    textChangeViewUpdate(GradientColorPickerDialog.this);
                }
            });


            // Light-theme styling, applied only when the root view exists. This block also sets
            // selectedTabDrawable and the add and remove icon drawables and filters;
            // addNewColorView and setViewBackground do nothing without them, so no chips are built
            // when the root is missing.
            if (colorPickerRoot != null) {

                etColorHexCode.setBackground(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.bg_dialog_edittext_light_theme));
                etColorRed.setBackground(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.bg_dialog_edittext_light_theme));
                etColorGreen.setBackground(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.bg_dialog_edittext_light_theme));
                etColorBlue.setBackground(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.bg_dialog_edittext_light_theme));

                etColorHexCode.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                etColorRed.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                etColorGreen.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                etColorBlue.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtLinearDegree.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtRadialDegree.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtXTransaction.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtYTransaction.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtHex.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtRed.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtGreen.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtBlue.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                chkReverse.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtX.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtY.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));

                imgSelectedLinearGradient.setImageDrawable(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.selected_tab_border_light_theme));
                imgSelectedRadialGradient.setImageDrawable(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.selected_tab_border_light_theme));
                imgSelectedSweepGradient.setImageDrawable(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.selected_tab_border_light_theme));
                selectedTabDrawable = ColorPickerHelper.getDrawableFrom(mContext, R.drawable.selected_tab_border_light_theme);

                txtStyle.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtPreview.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtColorPicker.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtGradientPreset.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.text_Light_Theme_Color));
                txtColorLinear.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.colorPickerBlack));
                txtColorRadial.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.colorPickerBlack));
                txtColorSweep.setTextColor(ColorPickerHelper.getColorFrom(mContext, R.color.colorPickerBlack));
                toolbarShadowView.setBackground(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.toolbar_dropshadow_light_theme));
                styleShadowView.setBackground(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.toolbar_dropshadow_light_theme));
                previewShadowView.setBackground(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.toolbar_dropshadow_light_theme));
                colorPickerShadowView.setBackground(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.toolbar_dropshadow_light_theme));
                addGradientDarkTheme = ColorPickerHelper.getDrawableFrom(mContext, R.drawable.add_gradient_default);
                addGradientSelectedDarkTheme = ColorPickerHelper.getDrawableFrom(mContext, R.drawable.add_gradient_selected);
                // SRC_IN paints the icon's opaque pixels in the given colour, so the same drawable
                // can show an enabled and a dimmed state.
                addDarkColorFilter = new PorterDuffColorFilter(ColorPickerHelper.getColorFrom(mContext, R.color.colorPickerAddGradientDefaultColor), PorterDuff.Mode.SRC_IN);
                selectedDarkColorFilter = new PorterDuffColorFilter(ColorPickerHelper.getColorFrom(mContext, R.color.colorPickerAddGradientSelectedColor), PorterDuff.Mode.SRC_IN);
                radialControl.setProgressDrawable(ColorPickerHelper.getDrawableFrom(mContext, R.drawable.seekbar_progress_light_theme));
            }

            // Order matters: presets must be parsed before the adapter is built, the adapter then
            // builds the chips through createCopyColorList, and setClick needs the chips to select
            // one and draw the preview.
            loadGradientColorRes();
            setGradientColorAdapter();
            setClick();
        }
    }

    /**
     * Wraps the context in the requested theme and builds the dialog with sizes -1, so save uses
     * the preview centre. Returns null when the activity is no longer alive.
     */
    public static GradientColorPickerDialog initGradientColorPickerDialog(Context context, int theme) {
        if (BrochureUtils.isActivityAlive(context)) {
            ContextThemeWrapper newContext = new ContextThemeWrapper(context, theme);
            return new GradientColorPickerDialog(newContext, theme, -1, -1);
        }
        return null;
    }

    /**
     * Builds the preset list and selects the first preset, if there is one, as the starting
     * gradient. It then builds the chips from that preset's colours, or from blue and green when
     * there are no presets.
     */
    public final void setGradientColorAdapter() {
        gradientColorCardList = new GradientColorCardList(this, new CallBackListener(), colorGradientListLocals);
        // Portrait shows presets as a horizontal strip; other orientations use a one-column grid
        // scrolling vertically.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listAllGradientColors.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 1);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            listAllGradientColors.setLayoutManager(linearLayoutManager);
        }
        listAllGradientColors.setAdapter(gradientColorCardList);
        if (colorGradientListLocals != null && colorGradientListLocals.size() > 0) {
            colorGradientListLocal = colorGradientListLocals.get(0);
            selectedColorIndex = 0;
            colorList.setColorList(colorGradientListLocals.get(0).getColorList());
            gradientColorCardList.selected = 0;
            // Right after setAdapter the first card is usually not laid out yet, so the holder can
            // be null; notifyDataSetChanged redraws with selected set to 0 either way.
            GradientColorCardList.CardViewHolder holder =
                    (GradientColorCardList.CardViewHolder) gradientColorCardList.recyclerView.
                            findViewHolderForAdapterPosition(0);
            if (holder != null) {
                holder.laySelectGradient.setBackgroundResource(R.drawable.picker_select_border);
                holder.imgSelectRight.setVisibility(View.VISIBLE);
            }
            gradientColorCardList.notifyDataSetChanged();
        } else {
            colorList.setColorList(new int[]{Color.BLUE, Color.GREEN});
        }

        // Passing false rebuilds the chips without looking for a matching preset, since the first
        // preset is already selected.
        createCopyColorList(colorList.getColorList(), false);
    }

    /**
     * Chip colours in on-screen order. Returns null once cleanAllClass has cleared the list, and
     * an empty array when there are no chips.
     */
    public final int[] getColorsList() {
        if (classViewHolderList == null) {
            return null;
        }
        int[] colorList = new int[classViewHolderList.size()];
        for (int i = 0; i < classViewHolderList.size(); i++) {
            colorList[i] = classViewHolderList.get(i).color;
        }
        return colorList;
    }

    /**
     * Parses the "gradient_colors" array of the JSON asset into colorGradientListLocals. Each
     * entry has a "colors" array and a "gradientType" integer.
     */
    public final void loadGradientColorRes() {
        try {
            JSONObject jsonRootObject = null;

            String data = ColorPickerHelper.loadGradientColorFromAsset(mContext,
                    "ColorPickerGradientColors.json");
            if (data != null) {
                jsonRootObject = new JSONObject(data);
            }

            //Get the instance of JSONArray that contains JSONObjects
            JSONArray jsonArray = null;
            if (jsonRootObject != null) {
                jsonArray = jsonRootObject.getJSONArray("gradient_colors");
            }

            //Iterate the jsonArray and build the preset list
            if (jsonArray != null && colorGradientListLocals != null) {
                // Cleared first, so calling this again replaces the presets instead of appending
                // duplicates.
                colorGradientListLocals.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONArray jsonArray1 = jsonObject.getJSONArray("colors");
                    // Only the first two entries of each "colors" array are read; any further
                    // colours in the asset are ignored.
                    int[] colorArray = new int[2];
                    colorArray[0] = Color.parseColor(ColorPickerHelper.parseStringSixColor(jsonArray1.get(0).toString()));
                    colorArray[1] = Color.parseColor(ColorPickerHelper.parseStringSixColor(jsonArray1.get(1).toString()));

                    // This local shadows the gradientType field; the value only goes into the
                    // preset.
                    int gradientType = jsonObject.getInt("gradientType");

                    //setting free
                    int isFree = 1;
                    // With initialFreeItem 10, entries 0 to 9 are flagged free and entry 10 onward
                    // gets 0.
                    if (this.isFree && i > initialFreeItem - 1) {
                        isFree = 0;
                    }
                    colorGradientListLocals.add(new ColorGradientList(colorArray, gradientType, isFree));
                }
            }
        } catch (Throwable t) {
            // A bad entry stops the loop; entries parsed before it stay in the list.
            t.printStackTrace();
        }
    }


    /**
     * Clicks the tab that matches typeGradient (1 linear, 2 radial, 3 sweep), running the same
     * onClick path a user tap would. Any other value selects linear.
     */
    public final void setClick() {
        if (btnLayLinearGradient != null && btnLayRadialGradient != null && btnLaySweepGradient != null) {
            if (typeGradient == 1)
                btnLayLinearGradient.performClick();
            else if (typeGradient == 2)
                btnLayRadialGradient.performClick();
            else if (typeGradient == 3)
                btnLaySweepGradient.performClick();
            else
                btnLayLinearGradient.performClick();
        }
    }

    /**
     * Width fills the screen and height wraps the content; a second show while the dialog is
     * already showing does nothing.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            if (getWindow() != null) {
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
            super.show();
        }
    }

    /**
     * Detaches listeners and drops view references. It runs from both dismiss and
     * onDetachedFromWindow, and the null checks make the second run a no-op. Later calls into the
     * dialog rely on the null guards in the other methods.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void cleanAllView() {

        if (btnSave != null) {
            btnSave.setOnClickListener(null);
            btnSave = null;
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }


        if (txtHex != null) {
            txtHex = null;
        }
        if (txtRed != null) {
            txtRed = null;
        }
        if (txtGreen != null) {
            txtGreen = null;
        }
        if (txtBlue != null) {
            txtBlue = null;
        }
        if (txtX != null) {
            txtX = null;
        }
        if (txtY != null) {
            txtY = null;
        }
        if (txtDialogTitle != null) {
            txtDialogTitle = null;
        }
        if (txtPreview != null) {
            txtPreview = null;
        }
        if (txtLinearDegree != null) {
            txtLinearDegree = null;
        }
        if (txtRadialDegree != null) {
            txtRadialDegree = null;
        }
        if (txtXTransaction != null) {
            txtXTransaction = null;
        }
        if (txtYTransaction != null) {
            txtYTransaction = null;
        }
        if (txtColorLinear != null) {
            txtColorLinear = null;
        }
        if (txtColorRadial != null) {
            txtColorRadial = null;
        }
        if (txtColorSweep != null) {
            txtColorSweep = null;
        }
        if (txtColorPicker != null) {
            txtColorPicker = null;
        }
        if (txtStyle != null) {
            txtStyle = null;
        }
        if (txtGradientPreset != null) {
            txtGradientPreset = null;
        }

        if (etColorBlue != null) {
            etColorBlue.setOnClickListener(null);
            ((TextView) etColorBlue).setOnEditorActionListener(null);
            ((TextView) etColorBlue).addTextChangedListener(null);
            etColorBlue = null;
        }
        if (etColorGreen != null) {
            etColorGreen.setOnClickListener(null);
            ((TextView) etColorGreen).setOnEditorActionListener(null);
            ((TextView) etColorGreen).addTextChangedListener(null);
            etColorGreen = null;
        }
        if (etColorRed != null) {
            etColorRed.setOnClickListener(null);
            ((TextView) etColorRed).setOnEditorActionListener(null);
            ((TextView) etColorRed).addTextChangedListener(null);
            etColorRed = null;
        }
        if (etColorHexCode != null) {
            etColorHexCode.setOnClickListener(null);
            ((TextView) etColorHexCode).setOnEditorActionListener(null);
            ((TextView) etColorHexCode).addTextChangedListener(null);
            etColorHexCode = null;
        }
        if (imgPreviewGradient != null) {
            imgPreviewGradient = null;
        }
        if (imgSelectedLinearGradient != null) {
            imgSelectedLinearGradient = null;
        }
        if (imgSelectedRadialGradient != null) {
            imgSelectedRadialGradient = null;
        }
        if (imgSelectedSweepGradient != null) {
            imgSelectedSweepGradient = null;
        }

        if (btnLinearGradientRotation != null) {
            btnLinearGradientRotation.setOnTouchListener(null);
            btnLinearGradientRotation = null;
        }

        if (layLinearDegree != null) {
            layLinearDegree.removeAllViews();
            layLinearDegree = null;
        }
        if (layRadialRadius != null) {
            layRadialRadius.removeAllViews();
            layRadialRadius = null;
        }
        if (layXTransaction != null) {
            layXTransaction.removeAllViews();
            layXTransaction = null;
        }
        if (layYTransaction != null) {
            layYTransaction.removeAllViews();
            layYTransaction = null;
        }
        if (layRotationDegree != null) {
            layRotationDegree.removeAllViews();
            layRotationDegree.setOnClickListener(null);
            layRotationDegree = null;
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
        if (styleShadowView != null) {
            styleShadowView = null;
        }

        // Detaching the adapter releases the preset list's view holders along with the adapter.
        if (listAllGradientColors != null) {
            listAllGradientColors.setAdapter(null);
            listAllGradientColors = null;
        }
        if (gradientColorCardList != null) {
            gradientColorCardList = null;
        }
        if (btnLayLinearGradient != null) {
            btnLayLinearGradient.removeAllViews();
            btnLayLinearGradient.setOnClickListener(null);
            btnLayLinearGradient = null;
        }
        if (btnLayRadialGradient != null) {
            btnLayRadialGradient.removeAllViews();
            btnLayRadialGradient.setOnClickListener(null);
            btnLayRadialGradient = null;
        }
        if (btnLaySweepGradient != null) {
            btnLaySweepGradient.removeAllViews();
            btnLaySweepGradient.setOnClickListener(null);
            btnLaySweepGradient = null;
        }
        if (radialControl != null) {
            radialControl.setOnSeekBarChangeListener(null);
            radialControl = null;
        }
        if (xTransactionControl != null) {
            xTransactionControl.setOnSeekBarChangeListener(null);
            xTransactionControl = null;
        }
        if (yTransactionControl != null) {
            yTransactionControl.setOnSeekBarChangeListener(null);
            yTransactionControl = null;
        }
        if (chkReverse != null) {
            chkReverse.setOnCheckedChangeListener(null);
            chkReverse = null;
        }

        if (colorPickerGradientSeekBar != null) {
            colorPickerGradientSeekBar.setOnColorChangeListener(null);
            colorPickerGradientSeekBar = null;
        }

        // releasing the hue bar listener and scroll views
        if (hueBar != null) {
            hueBar.setOnHuePickedListener(null);
            hueBar.colorPickerCompatHorizontalScrollView = null;
            hueBar.colorPickerCompatHorizontalScrollView1 = null;
            hueBar.colorPickerCompatScrollView = null;
            hueBar.colorPickerCompatScrollView1 = null;
            hueBar = null;
        }

        if (colorPickerRoot != null) {
            colorPickerRoot.removeAllViews();
            colorPickerRoot = null;
        }

        if (colorPickerCompatScrollViewGradient != null) {
            colorPickerCompatScrollViewGradient.removeAllViews();
            colorPickerCompatScrollViewGradient = null;
        }
        if (colorPickerCompatHorizontalScrollView != null) {
            colorPickerCompatHorizontalScrollView.removeAllViews();
            colorPickerCompatHorizontalScrollView = null;
        }

        if (imgAddNewColor != null) {
            imgAddNewColor.setOnClickListener(null);
            imgAddNewColor = null;
        }
        if (mRelativeLayout != null) {
            mRelativeLayout.setOnLongClickListener(null);
            mRelativeLayout.setOnClickListener(null);
            mRelativeLayout = null;
        }
        if (mLayoutParams != null) {
            mLayoutParams = null;
        }
        if (mShapeImg != null) {
            mShapeImg = null;
        }

        if (imgSelectedTab != null) {
            imgSelectedTab = null;
        }
        if (layGradientColorView != null) {
            layGradientColorView.removeAllViews();
            layGradientColorView = null;
        }
    }

    /**
     * Marks the selected chip and hides the others' selection overlays. It moves the shading bar
     * back to that chip's saved position and retunes the hue and shading bars to its base colour.
     */
    public final void setSelectedView() {
        if (classViewHolder != null && colorPickerGradientSeekBar != null) {
            for (ClassViewHolder classViewHolder1 : classViewHolderList) {
                if (classViewHolder.id == classViewHolder1.id) {
                    classViewHolder.selectionImageView.setVisibility(View.VISIBLE);
                    // false is passed along with the chip's stored position; the chip's own colour
                    // is set in setSelectedColor from actualColor.
                    colorPickerGradientSeekBar.onBarTouch(classViewHolder.blackAndWhitePosition, false);
                    int color = classViewHolder.color;
                    setSelectedColor(classViewHolder.actualColor);
                } else {
                    classViewHolder1.selectionImageView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * RoundRectShape takes eight values, an x and y radius for each of the four corners, so
     * passing the same radius eight times rounds every corner evenly.
     */
    public final Drawable generateDrawable(int radius, int color) {
        mShapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
                null, null));
        mShapeDrawable.getPaint().setColor(color);
        return mShapeDrawable;
    }

    /**
     * Chip tap handling, reached through onColorViewClick. It finds the holder whose id equals the
     * tapped view's id, makes it the selected chip and syncs the bars to it.
     */
    private void updateSelectedColorView(View view) {
        if (colorPickerGradientSeekBar != null && classViewHolderList != null) {
            for (ClassViewHolder classViewHolder1 : classViewHolderList) {
                if (view.getId() == classViewHolder1.id) {
                    this.classViewHolder = classViewHolder1;
                    classViewHolder.selectionImageView.setVisibility(View.VISIBLE);
                    colorPickerGradientSeekBar.onBarTouch(classViewHolder.blackAndWhitePosition, false);
                    int color = classViewHolder.color;
                    setSelectedColor(classViewHolder.actualColor);
                } else {
                    classViewHolder1.selectionImageView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Points the hue bar at the colour's hue and sets the shading bar to black, then the colour,
     * then white. For example, pure green has hue 120, so the hue bar moves to 120.
     */
    public final void setSelectedColor(int color) {
        if (hueBar != null) {
            float[] colorHSV = new float[3];
            Color.colorToHSV(color, colorHSV);
            int hueProgress = (int) colorHSV[0];
            if (hueBar.getProgress() != hueProgress) {
                // The hue listener is detached while the progress is moved, so this programmatic
                // change does not call back into onHueValueSelected and overwrite the chip's base
                // colour.
                hueBar.setOnHuePickedListener(null);
                hueBar.setProgress((int) colorHSV[0]);
                hueBar.setOnHuePickedListener(this);

            }
            mColorArray = new int[]{Color.BLACK, color, Color.WHITE};

            if (colorPickerGradientSeekBar != null) {
                colorPickerGradientSeekBar.setColor(mColorArray);
            }
        }

    }


    /**
     * The title is set only if the title view still exists and the activity is alive; an empty
     * string leaves the current title.
     */
    @Override
    public void setTitle(int resId) {
        if (txtDialogTitle != null) {
            if (BrochureUtils.isActivityAlive(mContext)) {
                String title = mContext.getString(resId);
                if (title != null && !title.isEmpty()) {
                    txtDialogTitle.setText(title);
                }
            }
        }
    }

    /**
     * Works on a clone, so the caller's array is not kept. It also selects the matching preset, if
     * any.
     */
    public void copyColorList(int[] colorList) {
        int[] colorArray = colorList.clone();
        createCopyColorList(colorArray, true);
    }

    /**
     * Optionally selects the preset matching the colours, then rebuilds every chip from the array.
     * It caps the count at totalColorCount and pads it up to totalAddedColor.
     */
    public final void createCopyColorList(int[] colorArray, boolean isNeedToSelect) {
        int mColorArrayLength = colorArray.length;
        if (isNeedToSelect) {
            if (gradientColorCardList != null) {
                int matchedIndex = gradientColorCardList.setSelectedColor(colorArray);
                if (matchedIndex >= 0) {
                    // A new ColorGradientList is built from the matched preset's values, and it is
                    // stored as the selected preset.
                    colorGradientListLocal = new ColorGradientList(colorGradientListLocals.get(matchedIndex).getColorList(),
                            (colorGradientListLocals.get(matchedIndex).getGradientType()),
                            colorGradientListLocals.get(matchedIndex).getIsFree());
                    selectedColorIndex = matchedIndex;
                    if (listAllGradientColors != null) {
                        listAllGradientColors.smoothScrollToPosition(matchedIndex);
                    }
                }
                gradientColorCardList.notifyDataSetChanged();

            }
        }

        if (mColorArrayLength > 0 && classViewHolderList != null &&
                BrochureUtils.isActivityAlive(mContext)) {
            if (layGradientColorView != null) {
                colorList.setColorList(colorArray);
                layGradientColorView.removeAllViews();
                classViewHolderList.clear();
                // Each chip is added after the previously added one, so the chips follow the array
                // order. Only the last chip is passed as selectable, so it ends up selected.
                for (int x = 0; x < mColorArrayLength; x++) {
                    if (classViewHolderList.size() < totalColorCount) {
                        addNewColorView(colorArray[x], x == (mColorArrayLength - 1));
                    } else if (classViewHolder != null) {
                        for (ClassViewHolder classViewHolder1 : classViewHolderList) {
                            if (classViewHolder.id == classViewHolder1.id) {
                                classViewHolder1.selectionImageView.setVisibility(View.VISIBLE);
                                colorPickerGradientSeekBar.onBarTouch(classViewHolder.blackAndWhitePosition, false);
                                setSelectedColor(classViewHolder.actualColor);
                            } else {
                                classViewHolder1.selectionImageView.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                //Adding default minimum colors to layout
                int childCount = classViewHolderList.size();
                // With totalAddedColor 2 and a one-colour array, one click adds a second chip from
                // colorList. The click goes through onClick's add branch, so it is skipped while
                // the 500 ms guard is set.
                for (int y = childCount; y < totalAddedColor; y++) {
                    imgAddNewColor.performClick();
                }
            }
        }
    }

    /**
     * Builds one chip: a container holding a rounded colour image and a selection overlay. It is
     * inserted just after the selected chip, and becomes the selected chip itself. With
     * isSelectable true, it also shows as selected and the bars are synced to it.
     */
    public final void addNewColorView(int getColor, boolean isSelectable) {
        if (colorPickerRoot != null && selectedTabDrawable != null &&
                BrochureUtils.isActivityAlive(mContext) && colorPickerGradientSeekBar != null) {
            int positionId = 0;
            if (classViewHolder != null && classViewHolderList != null &&
                    classViewHolderList.size() > 0) {
                // Example: with chips A, B and C and B selected, indexOf gives 1, so the new chip
                // goes in at 2, between B and C. With no chips, it goes in at 0.
                positionId = classViewHolderList.indexOf(classViewHolder) + 1;
            }
            mRelativeLayout = new RelativeLayout(mContext);
            // Chips are mWidth by mHeight; margins run along the strip, left and right in portrait
            // and top and bottom otherwise.
            mLayoutParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            if (configViewOrientation == Configuration.ORIENTATION_PORTRAIT) {
                mLayoutParams.setMargins(mMargin, 0, mMargin, 0);
            } else {
                mLayoutParams.setMargins(0, mMargin, 0, mMargin);
            }
            // The id and tag both take mLayoutId, which tap handling compares against
            // ClassViewHolder.id.
            mRelativeLayout.setId(mLayoutId);
            mRelativeLayout.setLayoutParams(mLayoutParams);
            mRelativeLayout.setTag(mLayoutId);
            // Taps on the chip container go to a MultiActionClickListener built with this dialog
            // and 5.
            mRelativeLayout.setOnClickListener(new MultiActionClickListener(this, 5));

            mShapeImg = new ImageView(mContext);
            mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mShapeImg.setLayoutParams(mLayoutParams);
            mShapeImg.setBackground(generateDrawable(radiusCommandWidth, getColor));
            imgSelectedTab = new ImageView(mContext);
            mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            imgSelectedTab.setLayoutParams(mLayoutParams);
            imgSelectedTab.setBackground(selectedTabDrawable);
            // A new chip starts with color and actualColor equal and its shading position at 50,
            // the same value applyEditInput moves the bar to.
            classViewHolder = new ClassViewHolder();
            classViewHolder.gradientColorLayout = mRelativeLayout;
            classViewHolder.colorImageView = mShapeImg;
            classViewHolder.selectionImageView = imgSelectedTab;
            classViewHolder.color = getColor;
            classViewHolder.actualColor = getColor;
            classViewHolder.blackAndWhitePosition = 50;
            classViewHolder.id = mLayoutId;
            mRelativeLayout.addView(mShapeImg);
            mRelativeLayout.addView(imgSelectedTab);

            // The chip goes in at positionId whether or not reverse is checked, into the view
            // container and the holder list at the same index.
            if (chkReverse.isChecked()) {
                layGradientColorView.addView(mRelativeLayout, positionId);
                classViewHolderList.add(positionId, classViewHolder);
            } else {
                layGradientColorView.addView(mRelativeLayout, positionId);
                classViewHolderList.add(positionId, classViewHolder);
            }
            // Incremented after use, so the next chip gets a different id.
            mLayoutId++;
            if (classViewHolder != null && isSelectable) {
                for (ClassViewHolder classViewHolder1 : classViewHolderList) {
                    if (classViewHolder.id == classViewHolder1.id) {
                        classViewHolder1.selectionImageView.setVisibility(View.VISIBLE);
                        colorPickerGradientSeekBar.onBarTouch(classViewHolder.blackAndWhitePosition, false);
                        setSelectedColor(classViewHolder.actualColor);
                    } else {
                        classViewHolder1.selectionImageView.setVisibility(View.GONE);
                    }
                }
            }
            // Refreshes the add and remove icons for the new chip count.
            setViewBackground();
        }
    }

    /**
     * Shows the add icon dimmed once the chip count reaches totalColorCount, and the remove icon
     * active only above totalAddedColor. With the defaults, 2 chips give active add and dimmed
     * remove, and 5 chips give dimmed add and active remove.
     */
    public final void setViewBackground() {
        if (BrochureUtils.isActivityAlive(mContext)) {
            //Disabled add icon if reach to maximum number of colors count
            if (classViewHolderList != null && classViewHolderList.size() > 0 &&
                    imgAddNewColor != null && imgRemoveColor != null &&
                    addDarkColorFilter != null && selectedDarkColorFilter != null &&
                    addGradientDarkTheme != null && addGradientSelectedDarkTheme != null) {
                if (classViewHolderList.size() >= totalColorCount) {
                    imgAddNewColor.setBackground(addGradientDarkTheme);
                    imgAddNewColor.setColorFilter(addDarkColorFilter);
                } else {
                    imgAddNewColor.setBackground(addGradientSelectedDarkTheme);
                    imgAddNewColor.setColorFilter(selectedDarkColorFilter);
                }

                if (classViewHolderList.size() > totalAddedColor) {
                    imgRemoveColor.setBackground(addGradientSelectedDarkTheme);
                    imgRemoveColor.setColorFilter(selectedDarkColorFilter);
                } else {
                    imgRemoveColor.setBackground(addGradientDarkTheme);
                    imgRemoveColor.setColorFilter(addDarkColorFilter);
                }

            }
        }
    }

    /**
     * Called when the hue progress changes.
     *
     * @param progress ranged 0-360
     */
    @Override
    public void onHueProgressChanged(int progress) {
    }

    /**
     * Called when the hue bar starts tracking touch.
     */
    @Override
    public void onHueTrackingStarted() {
    }

    /**
     * Called when a hue is picked.
     *
     * @param hue ranged 0-360
     */
    @Override
    public void onHueValueSelected(float hue) {
        // A picked hue becomes a fully saturated, full-brightness colour and the selected chip's
        // base colour. The shading bar is reset to run from black through that colour to white.
        int color = Color.HSVToColor(new float[]{hue, 1f, 1f});
        if (classViewHolder != null) {
            classViewHolder.actualColor = color;

        }
        mColorArray = new int[]{Color.BLACK, color, Color.WHITE};
        if (colorPickerGradientSeekBar != null) {
            colorPickerGradientSeekBar.setColor(mColorArray);
        }
    }

    /**
     * Posts a rotation of `angle` degrees around the knob centre on top of the existing matrix, so
     * callers pass a change, not an absolute angle. It then redraws the preview with the current
     * mRotationAngle.
     */
    public static void setImageMatrix(GradientColorPickerDialog dialog, int angle) {

        if (dialog.imageMatrix != null && dialog.btnLinearGradientRotation != null) {
            dialog.imageMatrix.postRotate(angle, dialog.linearGradientRotationWidth / 2f, dialog.linearGradientRotationHeight / 2f);
            dialog.btnLinearGradientRotation.setImageMatrix(dialog.imageMatrix);

        }
        dialog.updateColor();
    }


    /**
     * Sets scroll-disabled on both scroll containers and freezes the preset list's layout, for use
     * while a knob or thumb is being dragged.
     */
    public static void setViewScrollEnabled(GradientColorPickerDialog dialog) {
        if (dialog.colorPickerCompatScrollViewGradient != null) {
            dialog.colorPickerCompatScrollViewGradient.setScrollDisabled(true);
        }
        if (dialog.colorPickerCompatHorizontalScrollView != null) {
            dialog.colorPickerCompatHorizontalScrollView.setScrollDisabled(true);
        }
        if (dialog.listAllGradientColors != null) {
            dialog.listAllGradientColors.setLayoutFrozen(true);
        }
    }

    /**
     * Lifts the restriction set by setViewScrollEnabled on the containers and the preset list.
     */
    public static void setViewScrollDisabled(GradientColorPickerDialog dialog) {
        if (dialog.colorPickerCompatScrollViewGradient != null) {
            dialog.colorPickerCompatScrollViewGradient.setScrollDisabled(false);
        }
        if (dialog.colorPickerCompatHorizontalScrollView != null) {
            dialog.colorPickerCompatHorizontalScrollView.setScrollDisabled(false);
        }
        if (dialog.listAllGradientColors != null) {
            dialog.listAllGradientColors.suppressLayout(false);
        }
    }

    /**
     * Replaces the current drawable with a new one of the given type; a null radius is passed for
     * linear and sweep.
     */
    public void createGradientDrawable(GradientDrawable.GradientTypeEnum gradientType
            , Float gradientRadius) {
        this.gradientType = new GradientDrawable(gradientType, gradientRadius);
    }

    /**
     * Reverses the chip order: the child views are taken out and added back last-to-first, and the
     * holder list is reversed the same way, so indexes still match. Then the selected chip is
     * synced again. Chips A, B, C become C, B, A.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.chkReverse) {
            ArrayList<View> views = new ArrayList<>();
            for (int index = 0; index < layGradientColorView.getChildCount(); index++) {
                views.add(layGradientColorView.getChildAt(index));
            }
            layGradientColorView.removeAllViews();
            for (int newIndex = views.size() - 1; newIndex >= 0; newIndex--) {
                layGradientColorView.addView(views.get(newIndex));
            }
            Collections.reverse(classViewHolderList);
            views.clear();
            setSelectedView();
        }
    }


    /**
     * Lifts the add and remove click guard; reached 500 ms after a click through
     * resetColorRemoveFlag.
     */
    private void clearColorRemoveFlag() {
        totalColorRemoveAdded = false;
    }

    /**
     * Scales the radius with the average of width and height and with progress + 1, then floors it
     * at 0.1. For example, 400x200 at progress 19 gives 150.05, and a zero-sized view gives 0.05,
     * which the floor raises to 0.1.
     */
    public final float calculateMaxHeight(int progress, int width, int height) {
        return Math.max(0.1f, 2.5f *
                (((width + height) / 2f) * (progress + 1)) / 100.0f + 0.05f);
    }

    /**
     * Redraws the preview from the chip colours in the current style, centred on the preview
     * centre; with fewer than two chips the preview is left as it is.
     */
    public final void updateColor() {
        if (imgPreviewGradient != null) {
            mColorArray = getColorsList();
            if (mColorArray != null && mColorArray.length >= 2) {
                if (typeGradient == 1) {//Linear Gradient
                    createGradientDrawable(GradientDrawable.GradientTypeEnum.LINEAR, null);
                    gradientType.scalPx = imgPreviewGradientCenterXPoint;
                    gradientType.scalPy = imgPreviewGradientCenterYPoint;
                    gradientType.isGrad = true;
                    gradientType.invalidate();
                    gradientType.colors = mColorArray;
                    gradientType.invalidate();
                    // Linear and sweep drawables get the rotation angle in mScalPy; radial uses
                    // the radius given to createGradientDrawable instead.
                    gradientType.mScalPy = mRotationAngle;
                    gradientType.invalidate();
                    imgPreviewGradient.setImageDrawable(gradientType);
                    if (txtLinearDegree != null) {
                        txtLinearDegree.setText(String.format("%s%s", String.valueOf(mRotationAngle), '\u00B0'));
                    }
                } else if (typeGradient == 2) {//Radial Gradient
                    createGradientDrawable(GradientDrawable.GradientTypeEnum.RADIAL, calculatedMaxSize);
                    gradientType.scalPx = imgPreviewGradientCenterXPoint;
                    gradientType.scalPy = imgPreviewGradientCenterYPoint;
                    gradientType.isGrad = true;
                    gradientType.invalidate();
                    gradientType.colors = mColorArray;
                    gradientType.invalidate();
                    imgPreviewGradient.setImageDrawable(gradientType);
                    if (txtRadialDegree != null) {
                        // The label shows progress + 1, so progress 0 reads as 1.
                        txtRadialDegree.setText(String.valueOf(radialProgress + 1));
                    }
                } else if (typeGradient == 3) {//Sweep Gradient
                    createGradientDrawable(GradientDrawable.GradientTypeEnum.SWEEP, null);
                    gradientType.scalPx = imgPreviewGradientCenterXPoint;
                    gradientType.scalPy = imgPreviewGradientCenterYPoint;
                    gradientType.isGrad = true;
                    gradientType.invalidate();
                    gradientType.colors = mColorArray;
                    gradientType.invalidate();
                    gradientType.mScalPy = mRotationAngle;
                    gradientType.invalidate();
                    imgPreviewGradient.setImageDrawable(gradientType);
                }
            }
        }
    }

    /**
     * Every click first clears focus from the four text fields, then acts by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        clearEditTextFocus();
        if (id == R.id.btnClose) {
            dismiss();
        } else if (id == R.id.btnSave) {
            if (gradientColorPickListener != null) {
                GradientDrawable gradientDrawableForPixelView;
                mColorArray = getColorsList();
                int centerXPoint = 0, centerYPoint = 0;
                // The centre comes from the target size when both dimensions are known, so
                // 1080x600 gives 540 and 300; otherwise it comes from the preview centre.
                if (layoutWidth > 0 && layoutHeight > 0) {
                    centerXPoint = layoutWidth / 2;
                    centerYPoint = layoutHeight / 2;
                } else {
                    centerXPoint = imgPreviewGradientCenterXPoint;
                    centerYPoint = imgPreviewGradientCenterYPoint;
                }

                if (mColorArray != null) {
                    if (typeGradient == 1) {//Linear Gradient
                        createGradientDrawable(GradientDrawable.GradientTypeEnum.LINEAR, null);
                        gradientType.scalPx = centerXPoint;
                        gradientType.scalPy = centerYPoint;
                        gradientType.isGrad = true;
                        gradientType.invalidate();
                        gradientType.colors = mColorArray;
                        gradientType.invalidate();
                        gradientType.mScalPy = mRotationAngle;
                        gradientType.invalidate();
                        gradientDrawableForPixelView = gradientType;
                        GradientModel gradientModel = new GradientModel();
                        gradientModel.setColorArray(mColorArray);
                        // The model numbers styles from 0 (linear 0, radial 1, sweep 2), one less
                        // than typeGradient's 1 to 3.
                        gradientModel.setGradientType(0);
                        gradientModel.setAngle(mRotationAngle);
                        gradientModel.clearShape();
                        if (colorGradientListLocal != null) {
                            gradientModel.setIsFree(colorGradientListLocal.getIsFree());
                        } else {
                            gradientModel.setIsFree(0);
                        }
                        gradientColorPickListener.onSelectedGradientPlatte(gradientDrawableForPixelView,
                                gradientModel,
                                colorGradientListLocal != null ? colorGradientListLocal.getIsFree() : 0);
                    } else if (typeGradient == 2) {//Radial Gradient
                        // The radius is recomputed for the target size when that size is known, so
                        // the result has the same proportions as the preview at the same progress.
                        float maxCurrentRadius = calculatedMaxSize;
                        if (layoutWidth > 0 && layoutHeight > 0) {
                            maxCurrentRadius = calculateMaxHeight(radialProgress, layoutWidth, layoutHeight);
                        }
                        createGradientDrawable(GradientDrawable.GradientTypeEnum.RADIAL,
                                maxCurrentRadius);
                        gradientType.scalPx = centerXPoint;
                        gradientType.scalPy = centerYPoint;
                        gradientType.isGrad = true;
                        gradientType.invalidate();
                        gradientType.colors = mColorArray;
                        gradientType.invalidate();
                        gradientDrawableForPixelView = gradientType;
                        GradientModel gradientModel = new GradientModel();
                        gradientModel.setColorArray(mColorArray);
                        gradientModel.setGradientType(1);
                        // The stored radius is (progress + 1) * 1.5, so the default progress 19
                        // gives 30.0; the scaled pixel radius is stored alongside it.
                        gradientModel.setGradientRadius((radialProgress + 1) * 1.5f);
                        gradientModel.setCalculatedGradientRadiusPercentage(maxCurrentRadius);
                        gradientModel.clearShape();
                        if (colorGradientListLocal != null) {
                            gradientModel.setIsFree(colorGradientListLocal.getIsFree());
                        } else {
                            gradientModel.setIsFree(0);
                        }
                        gradientColorPickListener.onSelectedGradientPlatte(gradientDrawableForPixelView,
                                gradientModel,
                                colorGradientListLocal != null ? colorGradientListLocal.getIsFree() : 0);
                    } else if (typeGradient == 3) {//Sweep Gradient
                        createGradientDrawable(GradientDrawable.GradientTypeEnum.SWEEP, null);
                        gradientType.scalPx = centerXPoint;
                        gradientType.scalPy = centerYPoint;
                        gradientType.isGrad = true;
                        gradientType.invalidate();
                        gradientType.colors = mColorArray;
                        gradientType.invalidate();
                        gradientType.mScalPy = mRotationAngle;
                        gradientType.invalidate();
                        gradientDrawableForPixelView = gradientType;
                        GradientModel gradientModel = new GradientModel();
                        gradientModel.setColorArray(mColorArray);
                        gradientModel.setGradientType(2);
                        gradientModel.setAngle(mRotationAngle);
                        gradientModel.clearShape();
                        if (colorGradientListLocal != null) {
                            gradientModel.setIsFree(colorGradientListLocal.getIsFree());
                        } else {
                            gradientModel.setIsFree(0);
                        }
                        gradientColorPickListener.onSelectedGradientPlatte(gradientDrawableForPixelView,
                                gradientModel,
                                colorGradientListLocal != null ? colorGradientListLocal.getIsFree() : 0);
                    }
                }
            }
            // Save dismisses even when no listener is set or the colour array is null. dismiss
            // then also calls onGradientNone and tears the dialog down.
            dismiss();
        } else if (id == R.id.btnLayLinearGradient) { // Linear Gradient visibilities
            typeGradient = 1;
            if (imgSelectedLinearGradient != null && imgSelectedRadialGradient != null &&
                    imgSelectedSweepGradient != null) {
                imgSelectedRadialGradient.setVisibility(View.INVISIBLE);
                imgSelectedSweepGradient.setVisibility(View.INVISIBLE);
                imgSelectedLinearGradient.setVisibility(View.VISIBLE);

            }
            if (layLinearDegree != null && layXTransaction != null && layYTransaction != null &&
                    layRadialRadius != null) {
                layLinearDegree.setVisibility(View.VISIBLE);
                layXTransaction.setVisibility(View.GONE);
                layYTransaction.setVisibility(View.GONE);
                layRadialRadius.setVisibility(View.GONE);
            }
            if (gradientColorCardList != null) {
                gradientColorCardList.gradientType = 0;
                gradientColorCardList.notifyDataSetChanged();
            }
            setSelectedView();
        } else if (id == R.id.btnLayRadialGradient) { // Radial Gradient visibilities
            typeGradient = 2;
            if (imgSelectedLinearGradient != null && imgSelectedRadialGradient != null &&
                    imgSelectedSweepGradient != null) {
                imgSelectedLinearGradient.setVisibility(View.INVISIBLE);
                imgSelectedSweepGradient.setVisibility(View.INVISIBLE);
                imgSelectedRadialGradient.setVisibility(View.VISIBLE);

            }

            if (layLinearDegree != null && layXTransaction != null && layYTransaction != null &&
                    layRadialRadius != null) {
                layLinearDegree.setVisibility(View.GONE);
                layXTransaction.setVisibility(View.GONE);
                layYTransaction.setVisibility(View.GONE);
                layRadialRadius.setVisibility(View.VISIBLE);

            }
            if (gradientColorCardList != null) {
                gradientColorCardList.gradientType = 1;
                gradientColorCardList.notifyDataSetChanged();
            }
            setSelectedView();
            // Moves the radius seek bar back to the stored progress when the radial tab is chosen.
            if (radialControl != null) {
                radialControl.setProgress(radialProgress);
            }
        } else if (id == R.id.btnLaySweepGradient) { // Sweep Gradient Visibilities
            typeGradient = 3;
            if (imgSelectedLinearGradient != null && imgSelectedRadialGradient != null &&
                    imgSelectedSweepGradient != null) {
                imgSelectedLinearGradient.setVisibility(View.INVISIBLE);
                imgSelectedRadialGradient.setVisibility(View.INVISIBLE);
                imgSelectedSweepGradient.setVisibility(View.VISIBLE);

            }
            if (layLinearDegree != null && layXTransaction != null && layYTransaction != null &&
                    layRadialRadius != null) {
                layLinearDegree.setVisibility(View.VISIBLE);
                layXTransaction.setVisibility(View.GONE);
                layYTransaction.setVisibility(View.GONE);
                layRadialRadius.setVisibility(View.GONE);
            }
            if (gradientColorCardList != null) {
                gradientColorCardList.gradientType = 2;
                gradientColorCardList.notifyDataSetChanged();
            }
            setSelectedView();
        } else if (id == R.id.layRotationDegree) { //Angle Selection option
            // Offers eight angles 45 degrees apart; the chosen position sets mRotationAngle to 45
            // times the position, turns the knob to match and updates the label.
            try {
                ArrayList<String> stocks = new ArrayList<>();
                stocks.add("0°");
                stocks.add("45°");
                stocks.add("90°");
                stocks.add("135°");
                stocks.add("180°");
                stocks.add("225°");
                stocks.add("270°");
                stocks.add("315°");


                AngleColorDialog angleDialogFragment = new AngleColorDialog();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("stockOptions", stocks);
                bundle.putString("title", "Select Angle");
                angleDialogFragment.setArguments(bundle);
                angleDialogFragment.setDialogInteractionListener(new DialogInteractionListener() {
                    @Override
                    public void onDialogInteractionListener(DialogInterface dialog, int position, Object object) {
                        switch (position) {
                            case 0:
                                mRotationAngle = 0;
                                break;
                            case 1:
                                mRotationAngle = 45;
                                break;
                            case 2:
                                mRotationAngle = 90;
                                break;
                            case 3:
                                mRotationAngle = 135;
                                break;
                            case 4:
                                mRotationAngle = 180;
                                break;
                            case 5:
                                mRotationAngle = 225;
                                break;
                            case 6:
                                mRotationAngle = 270;
                                break;
                            case 7:
                                mRotationAngle = 315;
                                break;
                        }
                        // The knob keeps 360 minus the angle, so it is turned by the change in
                        // that value. From the initial 0, choosing 90 posts 0 - 270 = -270
                        // degrees, the same as a 90-degree turn, and mRotation becomes 270.
                        setImageMatrix(GradientColorPickerDialog.this, mRotation - (360 - mRotationAngle));
                        mRotation = 360 - mRotationAngle;
                        if (txtLinearDegree != null) {
                            txtLinearDegree.setText(String.format("%s%s", String.valueOf(mRotationAngle), '\u00B0'));
                        }
                    }
                });


                Dialog angleDialog = angleDialogFragment.getDialog(mContext);
                if (BrochureUtils.isActivityAlive(mContext) && angleDialog != null) {
                    angleDialog.show();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (id == R.id.imgAddNewColor) { //Add New Color view
            // Adds a chip only while fewer than totalColorCount exist and the click guard is
            // clear. The guard is set now and cleared by the posted runnable.
            if (BrochureUtils.isActivityAlive(mContext) && !totalColorRemoveAdded) {
                if (classViewHolderList == null || classViewHolderList.size() < totalColorCount) {
                    totalColorRemoveAdded = true;
                    if (colorAddedRemoveHandler != null) {
                        if (colorRemoveRunnable != null) {
                            colorAddedRemoveHandler.postDelayed(colorRemoveRunnable, 500); //Enable click after 0.5 second
                        }
                    }

                    // colorIndex wraps when it passes the end: with blue and green, successive
                    // adds use blue, green, blue and so on.
                    colorIndex++;
                    if (colorList == null) {
                        colorList = new ColorGradientList();
                    }
                    if (colorList.getColorList() == null || colorList.getColorList().length <= 0) {
                        colorList.setColorList(new int[]{Color.BLUE, Color.GREEN});
                    }
                    if (colorIndex > (colorList.getColorList().length - 1)) {
                        colorIndex = 0;
                    }
                    addNewColorView(colorList.getColorList()[colorIndex], true);
                }
            }
        } else if (id == R.id.imgRemoveColor) { // Remove Color option
            // Removes the selected chip, but only while more than totalAddedColor chips exist and
            // the click guard is clear.
            if (BrochureUtils.isActivityAlive(mContext)) {
                if (classViewHolderList != null && classViewHolderList.size() > totalAddedColor
                        && !totalColorRemoveAdded) {
                    totalColorRemoveAdded = true;
                    if (colorAddedRemoveHandler != null) {
                        if (colorRemoveRunnable != null) {
                            colorAddedRemoveHandler.postDelayed(colorRemoveRunnable, 500); //Enable click after 0.5 second
                        }
                    }
                    // The holder and view are removed at the same index, so the list and the
                    // container stay aligned.
                    int index = classViewHolderList.indexOf(classViewHolder);
                    if (index < classViewHolderList.size() && index < layGradientColorView.getChildCount()) {
                        if ((classViewHolderList.size() - 1) >= totalAddedColor) { // remove only if more than the minimum colors remain
                            classViewHolderList.remove(index);
                            layGradientColorView.removeViewAt(index);

                            // The previous chip becomes selected, or the new first one when the
                            // first chip was removed. Example: A, B, C with A selected leaves B, C
                            // with B selected.
                            index = index - 1;
                            if (index < 0) {
                                index = 0;
                            }
                            classViewHolder = classViewHolderList.get(index);
                            setViewBackground();
                            setSelectedView();
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a touch on the knob into an angle. The finger's position relative to the knob centre
     * gives a counter-clockwise angle, the knob image turns to follow, and the gradient angle
     * becomes 360 minus that angle.
     */
    public class LinearGradientRotationTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final float X = event.getX();
            final float Y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    setViewScrollEnabled(GradientColorPickerDialog.this);
                    // The y offset is flipped so that up is positive, as in ordinary maths: cy =
                    // (height - Y) - height / 2.
                    double cx = X - (linearGradientRotationWidth / 2d);
                    double cy = linearGradientRotationHeight - Y;

                    cy = cy - linearGradientRotationHeight / 2d;
                    double d = Math.hypot(cx, cy);
                    // asin alone only gives -90 to 90 degrees; the quadrant step below extends the
                    // result to 0 to 360.
                    double ar1 = Math.asin(cy / d);
                    double ar2 = ar1 * 180 / Math.PI;   // Converting into degree
                    int xSide = Double.compare(cx, 0);
                    int ySide = Double.compare(cy, 0);
                    int index = 0;
                    // An axis point counts as the quadrant with the non-negative side: straight
                    // right is quadrant 1 and 0 degrees, straight left is quadrant 2 and 180, and
                    // straight down is quadrant 4 and 270.
                    if (xSide >= 0) {
                        if (ySide >= 0) {
                            index = 1;
                        } else {
                            index = 4;
                        }

                    } else {
                        if (ySide >= 0) {
                            index = 2;

                        } else {
                            index = 3;
                        }
                    }

                    switch (index) {
                        case 1:
                            // first quadrant
                            break;
                        case 2:
                            // second quadrant
                            ar2 = 180 - ar2;
                            break;
                        case 3:
                            // third quadrant
                            ar2 = ar1 * -1 * 180 / Math.PI + 180;
                            break;
                        case 4:
                            // fourth quadrant
                            ar2 = 360 + ar2;
                            break;
                        default:
                            ar2 = 0;
                            break;
                    }

                    // Example: dragging straight up gives 90, so the angle is 270; dragging right
                    // gives 0, so the angle is 360, shown as 0. A touch exactly at the centre
                    // makes asin give NaN, and Java turns NaN cast to int into 0, so it also gives
                    // 0.
                    int tempAngle = (int) ar2;
                    int angle = 360 - (int) ar2;
                    if (360 == angle) {
                        angle = 0;
                    }
                    mRotationAngle = angle;
                    if (txtLinearDegree != null) {
                        txtLinearDegree.setText(String.format("%s%s", String.valueOf(angle), '\u00B0'));
                    }
                    // The image turns by the difference from the stored knob rotation; the new
                    // rotation is then stored for the next move.
                    setImageMatrix(GradientColorPickerDialog.this, mRotation - tempAngle);
                    mRotation = tempAngle;
                    break;
                }
                // Any other action, such as lifting the finger, gives scrolling back to the
                // containers and the preset list.
                default:
                    setViewScrollDisabled(GradientColorPickerDialog.this);
                    break;
            }
            // Consuming every event keeps the move events coming to this knob.
            return true;
        }
    }

    /**
     * Also cleans up when the window goes away without dismiss being called. Both cleanup passes
     * check for null, so running them after dismiss does nothing further.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cleanAllView();
        cleanAllClass();
    }

    public void setGradientColorPickListener(GradientColorPickListener gradientColorPickFragment) {
        this.gradientColorPickListener = gradientColorPickFragment;
    }


    /**
     * Save calls onSelectedGradientPlatte with the drawable, the model and the preset's free flag
     * (0 without a preset); onGradientNone follows on every dismiss, after a save as well.
     */
    public interface GradientColorPickListener {
        void onSelectedGradientPlatte(GradientDrawable gradientDrawable, GradientModel model, int colorPosition);

        void onGradientNone();
    }

    /**
     * The listener is called before cleanAllClass clears it. After cleanup the context and views
     * are null, so most actions on this instance do nothing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (gradientColorPickListener != null) {
            gradientColorPickListener.onGradientNone();
        }

        //Clear All Views
        cleanAllView();
        cleanAllClass();
    }

    /**
     * Recycles both bitmaps, cancels any pending delayed runnables so they cannot run on the
     * cleared dialog, and resets the state fields to their starting values.
     */
    public final void cleanAllClass() {

        if (mContext != null) {
            mContext = null;
        }

        if (colorPickerRotationBitmap != null) {
            colorPickerRotationBitmap.recycle();
            colorPickerRotationBitmap = null;
        }
        if (rotateBitmap != null) {
            rotateBitmap.recycle();
            rotateBitmap = null;
        }
        if (imageMatrix != null) {
            imageMatrix = null;
        }

        if (gradientColorPickListener != null) {
            gradientColorPickListener = null;
        }

        if (selectedTabDrawable != null) {
            selectedTabDrawable = null;
        }
        if (mColorArray != null) {
            mColorArray = null;
        }

        if (classViewHolderList != null) {
            classViewHolderList.clear();
            classViewHolderList = null;
        }

        if (classViewHolder != null) {
            classViewHolder = null;
        }
        if (mShapeDrawable != null) {
            mShapeDrawable = null;
        }
        if (addGradientDarkTheme != null) {
            addGradientDarkTheme = null;
        }
        if (addGradientSelectedDarkTheme != null) {
            addGradientSelectedDarkTheme = null;
        }

        // The handler and runnable are cleared together, and only when the runnable is present.
        if (colorAddedRemoveHandler != null) {
            if (colorRemoveRunnable != null) {
                colorAddedRemoveHandler.removeCallbacks(colorRemoveRunnable);
                colorAddedRemoveHandler = null;
                colorRemoveRunnable = null;
            }
        }

        if (colorList != null) {
            colorList = null;
        }
        if (beforeTextChangeHandle != null) {
            if (textChangeRunnable != null) {
                beforeTextChangeHandle.removeCallbacks(textChangeRunnable);
                beforeTextChangeHandle = null;
                textChangeRunnable = null;
            }
        }

        if (colorGradientListLocals != null) {
            colorGradientListLocals.clear();
        }
        colorGradientListLocals = null;

        addDarkColorFilter = null;
        selectedDarkColorFilter = null;
        mEditTextEdit = false;
        mEditText = null;
        typeGradient = 1;   // 1 Means it is default linear
        selectedColorIndex = -1;
        calculatedMaxSize = 19f;
        mRotationAngle = 0;
        imgPreviewGradientCenterXPoint = -1;
        imgPreviewGradientCenterYPoint = -1;
        colorGradientListLocal = null;
    }


    /**
     * Chip tap handler with the same steps as updateSelectedColorView: the tapped holder becomes
     * selected, the others hide their overlay, and the bars are synced to it.
     */
    public class ClassViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (colorPickerGradientSeekBar != null && classViewHolderList != null) {
                for (ClassViewHolder classViewHolder1 : classViewHolderList) {
                    if (view.getId() == classViewHolder1.id) {
                        classViewHolder = classViewHolder1;
                        classViewHolder1.selectionImageView.setVisibility(View.VISIBLE);
                        colorPickerGradientSeekBar.onBarTouch(classViewHolder.blackAndWhitePosition, false);
                        String tag = TAG;
                        int color = classViewHolder.color;
                        setSelectedColor(classViewHolder.actualColor);
                    } else {
                        classViewHolder1.selectionImageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * State of one colour chip. The views are owned by its container in layGradientColorView, and
     * the colours feed the shading bar and the preview.
     */
    public static class ClassViewHolder {

        /**
         * Equal to the id of the chip's container view, which is how tap handlers find the holder.
         */
        public int id;
        public RelativeLayout gradientColorLayout;
        public ImageView colorImageView;
        public ImageView selectionImageView;
        /**
         * The colour the chip shows and the preview uses, written when a shade is picked on the
         * bar.
         */
        public int color;
        /**
         * The base colour placed in the middle of the shading bar by setSelectedColor; the hue
         * bar, the RGB fields and the hex field write it.
         */
        public int actualColor;
        /**
         * The chip's shading bar position, restored with onBarTouch whenever the chip is selected.
         */
        public int blackAndWhitePosition = 50;

        @Override
        public String toString() {
            return "ClassViewHolder{" +
                    "id=" + id +
                    ", gradientColorLayout=" + gradientColorLayout +
                    ", colorImageView=" + colorImageView +
                    ", selectionImageView=" + selectionImageView +
                    ", color=" + color +
                    ", actualColor=" + actualColor +
                    ", blackAndWhitePosition=" + blackAndWhitePosition +
                    '}';
        }
    }

    /**
     * Pressing Done in any of the four fields applies the value immediately, clearing focus and
     * hiding the keyboard, and consumes the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            applyEditInput(v, true);
            return true;
        }
        return false;
    }


    // Checks that the value is in the range 0 to 255.
    private static CharSequence rgbInputFilter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // Builds the text the field would hold after the edit, keeps the edit when that parses to
        // 0 through 255, and otherwise returns "" to drop it. An empty result counts as 0 and is
        // kept.
        int input = 0;
        String num = null;
        try {
            // remove the replaced range from the current text
            num = spanned.toString().substring(0, dstart) + spanned.toString().substring(dend);
            input = Integer.parseInt(num.substring(0, dstart) + charSequence.toString() + num.substring(dstart));

        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            if (!(num + charSequence.toString()).isEmpty()) return "";
        }

        // check if the string appended became "" then return "0"
        if (input < 0 && num.equals("")) {
            return String.valueOf(0);
        }
        if (input >= 0 && input <= 255) {
            // reject the input while the current text has leading zeros
            String destString = spanned.toString();
            String pstr = destString.replaceFirst("^0+(?!$)", "");
            if (pstr.length() < destString.length()) {
                return "";
            }
            return null;

        }

        return "";
    }


    /**
     * Applies the text of one field to the selected chip. isFromFocusChange forces the apply and
     * also clears focus and hides the keyboard; otherwise it runs only while user edits are being
     * tracked and the field is not empty.
     */
    public final void applyEditInput(TextView v, boolean isFromFocusChange) {
        if (v != null && BrochureUtils.isActivityAlive(mContext)) {
            if (isFromFocusChange || (mEditTextEdit && v.getText() != null &&
                    !v.getText().toString().isEmpty())) {
                int viewId = v.getId();
                if (viewId == R.id.etColorReds || viewId == R.id.etColorGreen1 || viewId == R.id.etColorBlue1) {
                    if (etColorRed != null && etColorGreen != null && etColorBlue != null) {
                        if (!v.getText().toString().isEmpty()) {
                            int value = ColorPickerHelper.colorFromValue(Integer.parseInt(v.
                                    getText().toString().trim()));
                            if (isFromFocusChange) {
                                clearEditTextFocus();
                            }
                            // Typed colours reset the shading bar to position 50, the value new
                            // chips start at.
                            colorPickerGradientSeekBar.onBarTouch(50, false);
                            int mColor = Color.WHITE;
                            if (viewId == R.id.etColorReds) {
                                // Example: typing 200 into red while green is 10 and blue is 30
                                // gives rgb(200, 10, 30).
                                mColor = Color.rgb(value, color2, color3);
                            } else if (viewId == R.id.etColorGreen1) {
                                mColor = Color.rgb(color1, value, color3);
                            } else if (viewId == R.id.etColorBlue1) {
                                mColor = Color.rgb(color1, color2, value);
                            }
                            if (classViewHolder != null) {
                                classViewHolder.actualColor = mColor;
                            }
                            if (isFromFocusChange) {
                                ColorPickerHelper.hideKeyBord(mContext, v);
                            }
                            setSelectedColor(mColor);
                        } else {
                            Toast.makeText(mContext, R.string.obColorPickerEditTextHexStringErrorMessage,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (viewId == R.id.etColorHexCodes) {
                    String hexCode = v.getText().toString().trim();
                    if (!hexCode.isEmpty()) {
                        if (isFromFocusChange) {
                            clearEditTextFocus();
                        }
                        try {
                            // A hex string that Color.parseColor cannot read throws; the catch
                            // leaves the chip and bars unchanged.
                            hexCode = ColorPickerHelper.parseStringSixColor(hexCode);
                            int color = Color.parseColor(hexCode);
                            convertStringToHexColor(hexCode);
                            colorPickerGradientSeekBar.onBarTouch(50, false);
                            if (classViewHolder != null) {
                                classViewHolder.actualColor = color;
                            }
                            setSelectedColor(color);

                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                        if (isFromFocusChange) {
                            ColorPickerHelper.hideKeyBord(mContext, v);
                        }
                    } else {
                        Toast.makeText(mContext, R.string.obColorPickerEditTextHexStringErrorMessage,
                                Toast.LENGTH_SHORT).show();
                    }
                }
                // Cleared after each apply, so a later delayed run finds no field and does
                // nothing.
                mEditText = null;
            }
        }
    }

    /**
     * The delayed apply. It uses the last recorded field with isFromFocusChange false, so focus
     * and the keyboard stay as they are.
     */
    private void commitEditInput() {
        applyEditInput(mEditText, false);
    }

    /**
     * Entry point for chip taps from outside the class.
     */
    public static void onColorViewClick(GradientColorPickerDialog dialog, View v) {
        dialog.updateSelectedColorView(v);
    }

    /**
     * Run by textChangeRunnable 500 ms after the last edit.
     */
    public static void saveData(GradientColorPickerDialog dialog) {
        dialog.commitEditInput();
    }

    /**
     * Builds a MyAlertDialogFragment with the title, message and button labels as arguments under
     * TITLE, MSG, OK and CANCEL, plus NEUTRAL, and returns it without showing it.
     */
    public static MyAlertDialogFragment convertStringToHexColor(String title, String message, String positiveText, String negativeText) {
        MyAlertDialogFragment myDialogFragment = new MyAlertDialogFragment();
        Bundle dialogArguments = new Bundle();
        dialogArguments.putString("TITLE", title);
        dialogArguments.putString("MSG", message);
        dialogArguments.putString("OK", positiveText);
        dialogArguments.putString("CANCEL", negativeText);
        dialogArguments.putString("NEUTRAL", "");
        myDialogFragment.setArguments(dialogArguments);

        return myDialogFragment;
    }

    /**
     * Run by colorRemoveRunnable to lift the click guard.
     */
    public static void resetColorRemoveFlag(GradientColorPickerDialog dialog) {
        dialog.clearColorRemoveFlag();
    }

    /**
     * Schedules a delayed apply only for user edits of a non-empty field. The RGB fields schedule
     * on any length; the hex field schedules only at exactly 6 characters, so typing "ff00ff"
     * triggers on the last character.
     */
    public static void textChangeViewUpdate(GradientColorPickerDialog dialog) {
        if (dialog.beforeTextChangeHandle != null && dialog.textChangeRunnable != null) {
            if (dialog.mEditText != null && dialog.mEditTextEdit &&
                    dialog.mEditText.getText() != null && !dialog.mEditText.getText().toString().isEmpty()) {
                if (dialog.mEditText.getId() != dialog.etColorHexCode.getId()) {
                    dialog.beforeTextChangeHandle.postDelayed(dialog.textChangeRunnable, 500);
                } else {
                    if (dialog.mEditText.getText() != null && dialog.mEditText.getText().length() == 6) {
                        dialog.beforeTextChangeHandle.postDelayed(dialog.textChangeRunnable, 500);
                    }
                }
            }
        }
    }

    /**
     * Clears focus from all four fields, but only while all of them still exist.
     */
    public final void clearEditTextFocus() {
        if (etColorRed != null && etColorGreen != null && etColorBlue != null && etColorHexCode != null) {
            etColorRed.clearFocus();
            etColorGreen.clearFocus();
            etColorBlue.clearFocus();
            etColorHexCode.clearFocus();
        }

    }

    /**
     * Cancels the pending delayed apply, so a run of quick edits restarts the 500 ms wait each
     * time.
     */
    public static void beforeTextChangedViewUpdate(GradientColorPickerDialog dialog) {
        if (dialog.beforeTextChangeHandle != null && dialog.textChangeRunnable != null) {
            dialog.beforeTextChangeHandle.removeCallbacks(dialog.textChangeRunnable);
        }
    }


    /**
     * Public access to the RGB range filter.
     */
    public static CharSequence filterRgbInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return rgbInputFilter(source, start, end, dest, dstart, dend);
    }


    /**
     * Drops every "#" and trims, then writes the result through ColorPickerHelper.removeFirstChar
     * into the hex field. That setText also runs the hex watcher, which schedules nothing while
     * mEditTextEdit is false.
     */
    public final void convertStringToHexColor(String hexCode) {
        String hexColorCode = "";
        if (hexCode != null) {
            hexColorCode = hexCode.replace("#", "").trim();
        }
        if (etColorHexCode != null) {
            etColorHexCode.setText(ColorPickerHelper.removeFirstChar(hexColorCode));
        }
    }

    /**
     * An empty implementation of the card list's callback interface, passed to
     * GradientColorCardList in setGradientColorAdapter.
     */
    public class CallBackListener implements GradientColorCardList.CallBackListener {
    }
}
