/*
 * Runs a bottom sheet where the user picks a link type from a popup list and types a value, then
 * passes the trimmed text, the type's prefix and a state code to
 * CreateBrochureActivity.applyTextLink. onCreate parses the type list from the link_types.json
 * asset, onCreateView picks the starting type from BrochureUtils.lastLinkType or the last parsed
 * entry, and onViewCreated wires the listeners. The fields are shared state: LinkItemClickListener
 * writes selectedLinkType and selectedPosition, PopupLayoutListener writes keyboardHeight and
 * screenHeight, and the text watcher and updateViews rebuild the preview with the same prefix
 * rules. The close button, the back key and applyLink each dismiss the popup before the sheet.
 */
package app.links;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.BrochureUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity;
import com.evroza.brochermaker.view.ColorPickerHelper;
import com.safedk.android.utils.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Bottom sheet for entering a link of a chosen type. The type list comes from link_types.json in
 * assets, and the last applied type is kept in BrochureUtils.lastLinkType.
 */
public class LinkFragment extends BottomSheetDialogFragment implements View.OnClickListener, View.OnTouchListener
{
    /**
     * Serves as list index zero and also as the zero offsets and flags passed to showAsDropDown
     * and hideSoftInputFromWindow.
     */
    public static final int DEFAULT_INDEX = 0;
    public EditText inputEditText;
    public Context context;
    public Button applyButton;
    public FragmentActivity activity;
    public CardView popupCardView;
    public ImageView closeButton, closeLeftButton, socialIconView, downArrowView, upArrowView, clearButton, infoIcon;
    public TextView linkPreview;
    public LinkType selectedLinkType;
    public CreateBrochureActivity brochureActivity;
    /**
     * Replaced by a new window on each showPopup; it is null until the popup first opens, so every
     * caller checks it before dismissing.
     */
    public PopupWindow popupWindow;
    public RecyclerView linkOptionsList;
    public LinearLayout inputLayout, popupLayout;
    /**
     * Both are written by PopupLayoutListener on each layout pass; they stay zero until the first
     * pass, which turns off the keyboard check in onClick.
     */
    public int keyboardHeight;
    public int screenHeight;
    /**
     * Index in linkTypes of the current type; LinkItemClickListener clears the input only when a
     * tapped row differs from it.
     */
    public int selectedPosition = DEFAULT_INDEX;
    /**
     * Holds the last trimmed text read by applyLink.
     */
    public String linkText = "";
    public Gson jsonParser;
    /**
     * Null when the parsed JSON has no hyperLinkType array, and empty when the activity was not
     * alive in onCreate.
     */
    public ArrayList<LinkType> linkTypes;
    public LinkOptionAdapter linkAdapter;
    /**
     * Does nothing on a null or already hidden window, so each close path can call it without
     * tracking the popup's state.
     */
    public static void dismissPopup(PopupWindow window) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * Does nothing once the activity is gone; the window token comes from the given view, so any
     * view in the sheet's window will do.
     */
    public static void hideKeyboard(View view, FragmentActivity activity)
    {
        if (BrochureUtils.isActivityAlive(activity)) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_INDEX);
        }
    }

    /**
     * Closes the popup, the keyboard and the sheet first and applies afterwards; the fields still
     * hold the views, so the text is still read from inputEditText.
     */
    public final void applyLink() {
        if (popupWindow != null) {
            dismissPopup(popupWindow);
        }
        hideKeyboard(linkPreview, activity);
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Handles the case where the type already holds a stored value and the trimmed input is
        // empty: it passes the empty text with state 3 and returns before the empty-input check
        // below, so no error border is shown.
        if (selectedLinkType != null && !selectedLinkType.getLinkValue().isEmpty()&&
                inputEditText != null && inputEditText.getText().toString().trim().equals("")) {
            linkText = inputEditText.getText().toString().trim();
            if (brochureActivity != null) {
                brochureActivity.applyTextLink(linkText, selectedLinkType.getLinkPrefix(), 3);
            }
            inputEditText.clearFocus();
            return;
        }
        // Empty input with no stored value only switches the box to the error border; nothing is
        // passed on.
        if(inputEditText!=null&&inputEditText.getText().toString().trim().isEmpty()){
            if (inputLayout != null) {
                inputLayout.setBackground(ColorPickerHelper.getDrawableFrom(activity, R.drawable.border_link_square_box_error));
            }
        }else {
            if (inputLayout != null) {
                inputLayout.setBackground(ColorPickerHelper.getDrawableFrom(activity, R.drawable.border_link_square_box));
            }
            // Picks the state code from the stored value: 1 when the type had none, 2 when the
            // trimmed input differs, 4 when it matches. Example: stored abc and typed ' abc '
            // trims to abc, which gives 4.
            int linkState;
            // Remembers the chosen type across sheets; onCreateView reads it back the next time.
            BrochureUtils.lastLinkType = selectedLinkType;
            if (inputEditText != null) {
                linkText = inputEditText.getText().toString();
                linkText = linkText.trim();
            }
            if (selectedLinkType.getLinkValue().equals("")) {
                linkState = 1;
            } else if (!selectedLinkType.getLinkValue().equals(linkText)) {
                linkState = 2;
            } else {
                linkState = 4;
            }
            // If inputEditText is null, linkText keeps its earlier value and nothing is passed on.
            if (linkText != null && !linkText.isEmpty() && inputEditText != null) {
                if (brochureActivity != null) {
                    brochureActivity.applyTextLink(linkText, selectedLinkType.getLinkPrefix(), linkState);
                }
                inputEditText.clearFocus();
            }
        }
    }

    /**
     * Builds a new popup window and list on each call, anchored under inputLayout. The adapter's
     * callback is set to this fragment so row taps can update the selection through
     * LinkItemClickListener.
     */
    public final void showPopup() {
        if (BrochureUtils.isActivityAlive(activity)) {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.popup_link_window, null);
            popupCardView = popupView.findViewById(R.id.lay_popup_card_view);
            linkOptionsList = popupView.findViewById(R.id.layRecyclerLinkOption);
            if (popupCardView != null) {
                popupCardView.setCardElevation(5.0f);
            }
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            Resources resources = getResources();
            boolean isTablet = resources.getBoolean(R.bool.isTablet);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Height is 310 dp converted to pixels: densityDpi 480 gives a ratio of 3.0 and a
            // popup 930 px tall, while the width wraps the list.
            float dpRatio = (float) metrics.densityDpi / 160f;
            int width = LinearLayout.LayoutParams.WRAP_CONTENT;
            int height = (int) (310 * dpRatio);
            popupWindow = new PopupWindow(popupView, width, height, true);
            popupWindow.showAsDropDown(inputLayout, DEFAULT_INDEX, DEFAULT_INDEX);
            if (popupWindow != null) {
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(false);
                popupWindow.setElevation(5.0f);
            }
            if (linkOptionsList != null) {
                linkOptionsList.setLayoutManager(new LinearLayoutManager(context));
                // The adapter gets the same linkTypes list that onCreate parsed, so its positions
                // match selectedPosition.
                linkAdapter = new LinkOptionAdapter(context, linkTypes);
                linkOptionsList.addItemDecoration(new DividerDecoration(ColorPickerHelper.getDrawableFrom(context, R.drawable.divider)));
                if (linkAdapter != null) {
                    linkAdapter.callback = LinkFragment.this;
                    if (selectedLinkType == null) {
                        selectedLinkType = null;
                    }
                    if (selectedLinkType != null) {
                        // Marks the current type by id so the adapter can highlight its row.
                        linkAdapter.selectedId = selectedLinkType.getLinkId();
                    }
                    linkOptionsList.setAdapter(linkAdapter);
                    // Runs after setAdapter so the scroll has items to target.
                    scrollToLink(selectedLinkType);
                }
            }
        }
    }

    /**
     * Finds the selected type by id rather than by reference, because lastLinkType and the default
     * picked in onCreateView can be different objects from those in linkTypes. Example: ids 1, 2,
     * 5 with a selected id of 5 scroll to index 2 and set selectedPosition to 2; with no match,
     * both stay unchanged.
     */
    public final void scrollToLink(LinkType selectedLinkType) {
        for (int index = DEFAULT_INDEX; index < linkTypes.size(); index++) {
            if (linkTypes.get(index) != null && selectedLinkType != null) {
                if (selectedLinkType.getLinkId() == linkTypes.get(index).getLinkId()) {
                    if (linkOptionsList != null) {
                        linkOptionsList.scrollToPosition(index);
                        selectedPosition = index;
                    }
                    break;
                }
            } else if (linkOptionsList != null) {
                linkOptionsList.scrollToPosition(0);
                selectedPosition = 0;
            }
        }
    }

    /**
     * Fills the input, icon and preview from the selected type's stored value. Only landscape and
     * portrait run the body; any other orientation value changes nothing. The catch also absorbs
     * getResources failing while the fragment is not attached.
     */
    @SuppressLint("SetTextI18n")
    public final void updateViews() {
        try {
            Configuration configuration = getResources().getConfiguration();
            switch (configuration.orientation) {

                case Configuration.ORIENTATION_LANDSCAPE:
                case Configuration.ORIENTATION_PORTRAIT:

                    Objects.toString(selectedLinkType);

                    if (inputEditText != null) {
                        inputEditText.setText(selectedLinkType != null ? selectedLinkType.getLinkValue() : "");
                        // Puts the cursor at the end of the restored value.
                        inputEditText.setSelection(inputEditText.getText().length());
                    }
                    String linkIcon = selectedLinkType != null ? selectedLinkType.getLinkIcon() : "";
                    if (!linkIcon.isEmpty()) {
                        Glide.with(socialIconView.getContext()).load("file:///android_asset/".concat(linkIcon)).into(socialIconView);
                    }

                    //for update Link prefix
                    if (linkPreview != null) {
                        if (selectedLinkType != null) {
                            if (!selectedLinkType.getLinkPrefix().isEmpty()) {
                                if (selectedLinkType.getLinkValue().startsWith("https://") || selectedLinkType.getLinkValue().startsWith("http://")) {
                                    linkPreview.setText(selectedLinkType.getLinkValue());
                                } else {
                                    linkPreview.setText(selectedLinkType.getLinkPrefix() + selectedLinkType.getLinkValue());
                                }
                            } else {
                                if (selectedLinkType.getLinkValue().startsWith("https://") || selectedLinkType.getLinkValue().startsWith("http://")) {
                                    linkPreview.setText(selectedLinkType.getLinkValue());
                                } else {
                                    linkPreview.setText("https://" + selectedLinkType.getLinkValue());
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Link ids 4 and 6 get the number keyboard and every other id gets text; with no selected
     * type, the current input type is kept.
     */
    public final void updateInputType() {
        if (inputEditText != null) {
            if (selectedLinkType != null) {
                if (selectedLinkType.getLinkId() == 4 || selectedLinkType.getLinkId() == 6) {
                    inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        }
    }

    /**
     * Stores the host activity before onCreate runs, because onCreate needs it to load the asset.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (getActivity() != null) {
            activity = getActivity();
        }
    }


    /**
     * Only the clear button and the input box fall through to the popup dismissal at the end;
     * every other case returns.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClear:
                // Clearing fires LinkTextWatcher, which resets the preview to the bare prefix and
                // updates the apply button.
                if (inputEditText != null) {
                    inputEditText.setText("");
                }
                break;
            case R.id.btnCloseLeft:
            case R.id.btnClose:
                if (popupWindow != null) {
                    dismissPopup(popupWindow);
                }
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Opens the preview text, not the raw input, with ACTION_VIEW, and only when the
            // activity is alive, the fragment is added and the input is not empty.
            case R.id.txtLink:
                if (linkPreview != null) {
                    if(BrochureUtils.isActivityAlive(activity)&isAdded())
                    if(inputEditText != null && inputEditText.getText().toString().length()>0){
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                        launchBrowser.setData(Uri.parse(linkPreview.getText().toString()));
                        // When no app can handle the intent, startActivity throws, and the user
                        // sees a toast instead.
                        try {
                            startActivityWithLog(this, launchBrowser);
                        } catch (Throwable e) {
                            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;

            case R.id.edtInputLink:
                break;
            // First hides the keyboard when it covers more than 15% of the root height. Example: a
            // 2000 px root gives a 300 px limit, so an 800 px keyboard is hidden. Then it toggles
            // the popup, creating a new one when none exists or the old one is hidden.
            case R.id.btnControlDownArrow:
            case R.id.layPopUpView:
            case R.id.btnSocialIcon:
                if(keyboardHeight != 0 && screenHeight != 0 && keyboardHeight > (screenHeight * 0.15)){
                    if(BrochureUtils.isActivityAlive(activity)) {
                        hideKeyboard(view, activity);
                    }
                }
                if (popupWindow == null) {
                    showPopup();
                    return;
                } else if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                } else {
                    showPopup();
                    return;
                }

            case R.id.btnApplyLink:
                applyLink();
                return;
            default:
                return;
        }



        // Reached only from the clear button and from taps in the input box.
        if (popupWindow != null) {
            dismissPopup(popupWindow);
        }
    }

    /**
     * Parses the type list once per fragment, using the activity stored in onAttach, which runs
     * before onCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (jsonParser == null) {
            jsonParser = new Gson();
        }
        ArrayList<LinkType> list;
        if (BrochureUtils.isActivityAlive(activity)) {
            if (jsonParser == null) {
                jsonParser = new Gson();
            }
            list = jsonParser.fromJson(ColorPickerHelper.loadGradientColorFromAsset(activity, "link_types.json"), LinkTypeList.class).getHyperLinkTypes();
        } else {
            // Without a live activity the list stays empty, and showPopup then has no rows.
            list = new ArrayList<>();
        }
        linkTypes = list;
    }

    /**
     * Binds the views, picks the starting type and fills the fields before returning the view;
     * onViewCreated attaches the listeners after that.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflatedView = layoutInflater.inflate(R.layout.text_link_opt_fragment, viewGroup, false);
        inputEditText = inflatedView.findViewById(R.id.edtInputLink);
        applyButton = inflatedView.findViewById(R.id.btnApplyLink);
        closeButton = inflatedView.findViewById(R.id.btnClose);
        closeLeftButton = inflatedView.findViewById(R.id.btnCloseLeft);
        socialIconView = inflatedView.findViewById(R.id.btnSocialIcon);
        downArrowView = inflatedView.findViewById(R.id.btnControlDownArrow);
        upArrowView = inflatedView.findViewById(R.id.btnControlUpArrow);
        inputLayout = inflatedView.findViewById(R.id.layInputLink);
        linkPreview = inflatedView.findViewById(R.id.txtLink);
        clearButton = inflatedView.findViewById(R.id.btnClear);
        popupLayout = inflatedView.findViewById(R.id.layPopUpView);
        infoIcon=inflatedView.findViewById(R.id.btnInfo);
        clearButton.setVisibility(View.GONE);
        // Starts from the type applied last, which is shared through BrochureUtils.
        selectedLinkType = BrochureUtils.lastLinkType;

        // With no remembered type, the JSON is parsed again and its last entry becomes the
        // default; that entry is a separate object from its match in linkTypes.
        if (selectedLinkType == null) {
            if (BrochureUtils.isActivityAlive(activity)) {
                if (jsonParser == null) {
                    jsonParser = new Gson();
                }
                LinkTypeList parsedData = jsonParser.fromJson(ColorPickerHelper.loadGradientColorFromAsset(activity, "link_types.json"), LinkTypeList.class);
                selectedLinkType = parsedData.getHyperLinkTypes().get(parsedData.getHyperLinkTypes().size() - 1); //Set last one as Default
            } else {
                selectedLinkType = null;
            }
        }
        // The label is link_done when the type already has a stored value, and link_add otherwise.
        if (applyButton != null && clearButton != null) {
            //Apply button text
            if (selectedLinkType != null && !selectedLinkType.getLinkValue().isEmpty()) {
                applyButton.setText(getString(R.string.link_done));
            } else {
                applyButton.setText(getString(R.string.link_add));
            }
        }
        updateViews();
        updateInputType();
        return inflatedView;
    }

    /**
     * onDestroy and onDetach both drop the activity reference, so the torn-down fragment no longer
     * holds it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (brochureActivity != null) {
            brochureActivity = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (brochureActivity != null) {
            brochureActivity = null;
        }
    }

    /**
     * Hides the keyboard when the sheet pauses, provided the activity is alive.
     */
    @Override
    public void onPause() {
        if (BrochureUtils.isActivityAlive(activity)) {
            if (linkPreview != null) {
                hideKeyboard(linkPreview, activity);
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Touching the input closes the popup; returning false lets the EditText still handle the
     * touch for focus and cursor placement.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (popupWindow != null) {
            dismissPopup(popupWindow);
        }
        return false;
    }

    /**
     * Registers keyboard tracking, click handling for the sheet's controls, the text watcher, the
     * Done action and the back key.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        if (view != null && view.getViewTreeObserver() != null) {
            // Supplies keyboardHeight and screenHeight, which onClick reads.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(this, view));
        }


        //Set click listener
        if (applyButton != null) {
            applyButton.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (closeLeftButton != null) {
            closeLeftButton.setOnClickListener(this);
        }
        if (downArrowView != null) {
            downArrowView.setOnClickListener(this);
        }
        if (upArrowView != null) {
            upArrowView.setOnClickListener(this);
        }
        if (socialIconView != null) {
            socialIconView.setOnClickListener(this);
        }
        if (inputEditText != null) {
            inputEditText.setOnClickListener(this);
        }
        if (linkPreview != null) {
            linkPreview.setOnClickListener(this);
        }
        if (popupLayout != null) {
            popupLayout.setOnClickListener(this);
        }
        if(infoIcon!=null){
            infoIcon.setOnClickListener(this);
        }

        // The apply button starts hidden when the type has no stored value; LinkTextWatcher shows
        // it once text is typed.
        String linkValue = "";
        if (selectedLinkType != null) {
            linkValue = selectedLinkType.getLinkValue();
        }

        if (linkValue.isEmpty()) {
            if (applyButton != null) {
                applyButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (applyButton != null) {
                applyButton.setVisibility(View.VISIBLE);
            }
        }

        // The watcher keeps this starting value, so a cleared box still shows apply when a stored
        // value exists.
        LinkTextWatcher textWatcher = new LinkTextWatcher(linkValue);

        if (inputEditText != null) {
            inputEditText.addTextChangedListener(textWatcher);
            inputEditText.setOnTouchListener(this);
            inputEditText.setOnEditorActionListener(new EditorActionListener(this));
        }

        if (getDialog() != null) {
            getDialog().setOnKeyListener(new BackKeyListener(this));
        }
        scrollToLink(selectedLinkType);
    }
    /**
     * Keeps the apply button, the border and the preview in step with the typed text; initialText
     * is the stored value at view creation.
     */
    public final class LinkTextWatcher implements TextWatcher
    {
        public final String initialText;

        public LinkTextWatcher(String initialText)
        {
            this.initialText = initialText;
        }

        @Override
        public void afterTextChanged(Editable editable)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
        {
            // Apply is hidden only when both the typed text and the stored value are empty.
            if (charSequence != null) {
                if (applyButton != null) {
                    //Change apply button visibility
                    if (charSequence.toString().isEmpty()) {
                        if (initialText.isEmpty()) {
                            applyButton.setVisibility(View.INVISIBLE);
                        } else {
                            applyButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        applyButton.setVisibility(View.VISIBLE);
                    }
                }
                // Typing removes the error border that applyLink may have set, and rebuilds the
                // preview with the same scheme and prefix rule as updateViews, applied to the
                // typed text.
                if (charSequence.length() > 0) {
                    //Change box border
                    if (inputLayout != null) {
                        inputLayout.setBackground(ColorPickerHelper.getDrawableFrom(activity, R.drawable.border_link_square_box));
                    }
                    //Change link preview
                    String typedText = String.valueOf(charSequence);
                    if (linkPreview != null) {
                        if (selectedLinkType != null) {
                            if (!selectedLinkType.getLinkPrefix().isEmpty()) {
                                if (typedText.startsWith("https://") || typedText.startsWith("http://")) {
                                    linkPreview.setText(charSequence);
                                } else {
                                    linkPreview.setText(selectedLinkType.getLinkPrefix() + charSequence);
                                }
                            } else {
                                if (typedText.startsWith("https://") || typedText.startsWith("http://")) {
                                    linkPreview.setText(charSequence);
                                } else {
                                    linkPreview.setText("https://" + charSequence);
                                }
                            }
                        }
                    }
                } else {
                    // An empty box shows the bare prefix; when there is no prefix, the preview
                    // keeps its last text.
                    if (linkPreview != null) {
                        if (selectedLinkType != null)
                            if (selectedLinkType.getLinkPrefix() != null)
                                if (!selectedLinkType.getLinkPrefix().isEmpty()) {
                                    linkPreview.setText(selectedLinkType.getLinkPrefix());
                                }
                    }


                }
            }
        }
    }

    /**
     * Refreshes the fields from the selected type whenever the fragment is reported visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateViews();
        }
    }

    // Logs the call through SafeDK before starting the activity
    public static void startActivityWithLog(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // The log line is written even for a null intent, which is then ignored; exceptions from
        // startActivity reach the caller.
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
