/*
 * A horizontal bar of five design tool icons that tracks which one is chosen and highlights it.
 * The constructor inflates the layout, finds the five IconToolView children and routes each click
 * to the matching public select method. It also reads the highlight colour once from XML. Each
 * select method ignores a repeat of the current tool. Otherwise it notifies the registered
 * listener and then calls setCurrentTool, which clears the old icon and paints the new one.
 * currentTool is the one piece of state these methods share.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evroza.brochermaker.R;

public class BottomToolView extends LinearLayout
{
    /**
     * Colour painted behind the selected icon. It is set once in initViews from the toolColor
     * attribute, or from colorAccent when that attribute is absent.
     */
    private int toolColor;
    /**
     * Starts as NONE, so no icon is highlighted until a tool is chosen. setCurrentTool reads this
     * value to know which icon to clear.
     */
    private DesignTool currentTool = DesignTool.NONE;
    /**
     * Package-private and may be null; every select method checks for null before calling it.
     */
    DesignToolListener designToolListener;
    IconToolView backgroundView;
    IconToolView artView;
    IconToolView effectView;
    IconToolView imageView;
    IconToolView textView;

    /**
     * Callbacks fired when a tool becomes current. None fires when the current tool is selected
     * again, or when clearTool or setCurrentTool is called directly.
     */
    public interface DesignToolListener {
        void onTextSelected();

        void onBackgroundSelected();

        void onArtSelected();

        void onImageSelected();

        void onEffectSelected();
    }

    /**
     * The two-argument constructor is the one used when the view is inflated from XML; attrs
     * supplies toolColor.
     */
    public BottomToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * The click helpers ignore the clicked view and only forward to the public select methods, so
     * a tap behaves exactly like a call from code.
     */
    private void onTextClicked(View view) {
        selectText();
    }

    private void onImageClicked(View view) {
        selectImage();
    }

    private void onEffectClicked(View view) {
        selectEffect();
    }

    private void onArtClicked(View view) {
        selectArt();
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating into this LinearLayout makes the returned view this, so the lookups below
        // search its new children. Each id must exist in the layout, or the setOnClickListener
        // calls below get a null view.
        View view = inflate(context, R.layout.view_design_tool, this);

        this.backgroundView = view.findViewById(R.id.itemBackground);
        this.artView = view.findViewById(R.id.itemArt);
        this.effectView = view.findViewById(R.id.itemEffect);
        this.imageView = view.findViewById(R.id.itemImage);
        this.textView = view.findViewById(R.id.itemText);
        // Background is wired straight to its select method, while the other icons go through the
        // private on...Clicked helpers; the result is the same.
        this.backgroundView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                selectBackground();
            }
        });
        this.artView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onArtClicked(v);
            }
        });
        this.effectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onEffectClicked(v);
            }
        });
        this.imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onImageClicked(v);
            }
        });
        this.textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onTextClicked(v);
            }
        });
        // Reads the highlight colour from the toolColor attribute and falls back to
        // colorAccent. The array is recycled in finally so it is returned even if reading fails.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomToolView);
        if (typedArray != null) {
            try {
                this.toolColor = typedArray.getColor(R.styleable.BottomToolView_toolColor, context.getResources().getColor(R.color.colorAccent));
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Returns NONE before any selection and after clearTool.
     */
    public DesignTool getCurrentTool() {
        return this.currentTool;
    }

    /**
     * Reselecting the current tool does nothing, so the listener never hears the same tool twice
     * in a row. The listener runs before the highlight moves, so getCurrentTool still returns the
     * previous tool inside onArtSelected.
     */
    public void selectArt() {
        if (this.currentTool != DesignTool.ART) {
            if (this.designToolListener != null) {
                this.designToolListener.onArtSelected();
            }
            setCurrentTool(DesignTool.ART);
        }
    }

    /**
     * Same order as selectArt: skip if BACKGROUND is already current, notify the listener, then
     * move the highlight.
     */
    public void selectBackground() {
        if (this.currentTool != DesignTool.BACKGROUND) {
            if (this.designToolListener != null) {
                this.designToolListener.onBackgroundSelected();
            }
            setCurrentTool(DesignTool.BACKGROUND);
        }
    }

    public void selectEffect() {
        if (this.currentTool != DesignTool.EFFECT) {
            if (this.designToolListener != null) {
                this.designToolListener.onEffectSelected();
            }
            setCurrentTool(DesignTool.EFFECT);
        }
    }

    public void selectImage() {
        if (this.currentTool != DesignTool.IMAGE) {
            if (this.designToolListener != null) {
                this.designToolListener.onImageSelected();
            }
            setCurrentTool(DesignTool.IMAGE);
        }
    }

    public void selectText() {
        if (this.currentTool != DesignTool.TEXT) {
            if (this.designToolListener != null) {
                this.designToolListener.onTextSelected();
            }
            setCurrentTool(DesignTool.TEXT);
        }
    }

    /**
     * Unlike the select methods, this fires no callback and runs even when nothing is selected. It
     * only removes the current highlight and leaves currentTool as NONE.
     */
    public void clearTool() {
        setCurrentTool(DesignTool.NONE);
    }

    /**
     * Public and unguarded: it fires no listener callback and repaints even when designTool equals
     * the current tool. Example: going from ART to TEXT, the first switch sets artView's
     * background to 0, which is fully transparent, and the second paints textView with toolColor.
     */
    public void setCurrentTool(DesignTool designTool) {
        IconToolView iconToolView;
        // The old icon must be cleared before currentTool is overwritten; afterwards there would
        // be no record of which icon was highlighted.
        switch (this.currentTool) {
            case BACKGROUND:
                iconToolView = this.backgroundView;
                iconToolView.setBackgroundColor(0);
                break;
            case ART:
                iconToolView = this.artView;
                iconToolView.setBackgroundColor(0);
                break;
            case TEXT:
                iconToolView = this.textView;
                iconToolView.setBackgroundColor(0);
                break;
            case EFFECT:
                iconToolView = this.effectView;
                iconToolView.setBackgroundColor(0);
                break;
            case IMAGE:
                iconToolView = this.imageView;
                iconToolView.setBackgroundColor(0);
                break;
            default:
                break;
        }
        this.currentTool = designTool;
        // NONE falls to default and returns early, so this call paints no icon after clearing the
        // old one.
        switch (this.currentTool) {
            case BACKGROUND:
                iconToolView = this.backgroundView;
                break;
            case ART:
                iconToolView = this.artView;
                break;
            case TEXT:
                iconToolView = this.textView;
                break;
            case EFFECT:
                iconToolView = this.effectView;
                break;
            case IMAGE:
                iconToolView = this.imageView;
                break;
            default:
                // no tool selected: nothing to highlight
                return;
        }
        // Only reached for one of the five tools, so iconToolView has been assigned by the switch
        // above.
        iconToolView.setBackgroundColor(this.toolColor);
    }

    /**
     * Replaces any earlier listener. Passing null stops callbacks, since each select method checks
     * for null.
     */
    public void setDesignToolViewListener(DesignToolListener designToolListener) {
        this.designToolListener = designToolListener;
    }
}
