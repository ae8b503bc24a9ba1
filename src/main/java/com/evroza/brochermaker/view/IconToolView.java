/*
 * Inflates a tool item made of an image and a text, fills them from the `toolTitle` and `toolIcon`
 * XML attributes, and measures itself as a square in landscape. The constructor runs `initView`,
 * which reads the attributes into fields and only then calls `bindView`, so the views are
 * populated from those fields.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evroza.brochermaker.R;

public class IconToolView extends ConstraintLayout {
    ImageView icon;
    TextView titleView;
    private String title;
    private int iconResId;

    public IconToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.view_item_tool, this);
        icon = view.findViewById(R.id.img);
        titleView = view.findViewById(R.id.tv);
        // The attribute array is recycled in the finally block, so it is returned even if reading
        // a value throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconToolView);
        if (null != typedArray) {
            try {
                // A resource id of 0 means no icon was given.
                title = typedArray.getString(R.styleable.IconToolView_toolTitle);
                iconResId = typedArray.getResourceId(R.styleable.IconToolView_toolIcon, 0);
            } finally {
                typedArray.recycle();
            }
        }
        bindView();
    }

    private void bindView() {
        titleView.setText(title);
        // With no icon attribute, the id stays 0 and the image the layout declares is left as it
        // is.
        if (iconResId != 0){
            icon.setImageResource(iconResId);
        }
    }

    /**
     * Reads the text shown on screen rather than the `title` field.
     */
    public String getTitleItem(){
        return titleView.getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // In landscape the item is made square, sized from the height
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
            // The height spec is passed for both axes above, so children are measured against the
            // height; a 120px height spec gives a 120x120 item.
            int width = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, width);
        }
    }
}
