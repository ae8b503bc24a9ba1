/*
 * Image view that, for views tagged "borderImage", tests whether each touch falls inside a circle
 * whose radius is half the view's width and stores the answer, inverted, in the parent's
 * isTouchCallBack flag, so the parent must be a ColorDropper. The flag is written only after
 * setOnListener has stored a non-null TouchCallBack.
 */
package com.evroza.brochermaker.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchableImageView extends AppCompatImageView {

    public static final String NAME = "TouchableImageView";
    public TouchCallBack touchCallBack;


    public TouchableImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (getTag() == "borderImage") {

            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                super.performClick();
            }

            // Squared distance of the touch from the view's center, compared with the squared radius
            float viewRadius = getWidth() / 2f;
            double touchRadius = Math.pow(event.getX() - viewRadius, 2)
                    + Math.pow(event.getY() - getHeight() / 2f, 2.0);

            // With width and height 100 the radius is 50; a touch at (90, 50) gives 40² = 1600 <
            // 2500, so it counts as inside and the flag becomes false.
            if (touchRadius < Math.pow(viewRadius, 2)) {

                if (touchCallBack != null) {
                    ((ColorDropper) getParent()).isTouchCallBack = false;
                }

            } else {

                if (touchCallBack != null) {
                    ((ColorDropper) getParent()).isTouchCallBack = true;
                }
            }

            super.performClick();
        }

        return false;
    }


    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public void setOnListener(TouchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    public interface TouchCallBack {
        boolean onTouch(View v);
    }
}
