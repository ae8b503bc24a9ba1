/*
 * Builds a rounded-rectangle background drawable whose paint casts a coloured shadow, reading
 * colours and sizes from the given view's resources. The shape's padding and the layer insets keep
 * room around the fill for the shadow, the shadow's vertical offset follows the requested gravity,
 * and the host view is switched to a software layer as a side effect.
 */
package com.evroza.brochermaker.view;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

public class ViewUtils {

    /**
     * Creates a layered rounded background with a shadow effect.
     *
     * @param   view                    Host view
     * @param   backgroundColorRes      Background color resource.
     * @param   cornerRadiusRes         Corner radius resource.
     * @param   shadowColorRes          Shadow color resource.
     * @param   shaddowOffsetRes        Shadow offset resource.
     * @param   shadowGravity           Gravity.CENTER draws the shadow evenly, Gravity.TOP shifts it
     *                                  upwards, any other value shifts it downwards.
     * @return                          Drawable (actually LayerDrawable) to be set as background.
     */
    public static Drawable generateBackgroundWithShadow(View view,
                                                        @ColorRes int backgroundColorRes,
                                                        @DimenRes int cornerRadiusRes,
                                                        @ColorRes int shadowColorRes,
                                                        @DimenRes int shaddowOffsetRes,
                                                        int shadowGravity) {

        final float cornerRadius = view.getContext().getResources().getDimension(cornerRadiusRes);
        // Dimensions come back in pixels; the offset is truncated to int, and that int drives the
        // padding, insets and dy arithmetic below.
        final int shadowOffset = (int) view.getContext().getResources().getDimension(shaddowOffsetRes);
        final int shadowColor = ContextCompat.getColor(view.getContext(), shadowColorRes);
        final int backgroundColor = ContextCompat.getColor(view.getContext(), backgroundColorRes);
        // RoundRectShape expects eight values, an x and a y radius for each of the four corners,
        // so the same radius repeats eight times.
        final float[] outerRadius = new float[] {cornerRadius,cornerRadius,
                cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius};

        Paint backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setShadowLayer(cornerRadius, 0.0f, 0.0f, 0);

        Rect rect = new Rect();
        final int dyShadow;

        rect.left = shadowOffset;
        rect.right = shadowOffset;

        // With shadowOffset 6, CENTER pads 6 on top and bottom with dy 0; TOP pads 12 above and 6
        // below and shifts the shadow 2 px up (-6/3); any other gravity pads 6 above and 12 below
        // with dy 2.
        switch (shadowGravity) {
            case Gravity.CENTER:
                rect.top = shadowOffset;
                rect.bottom = shadowOffset;
                dyShadow = 0;
                break;
            case Gravity.TOP:
                rect.top = shadowOffset*2;
                rect.bottom = shadowOffset;
                dyShadow = -shadowOffset/3;
                break;
            default:
                rect.top = shadowOffset;
                rect.bottom = shadowOffset*2;
                dyShadow = shadowOffset/3;
                break;
        }

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(rect);
        shapeDrawable.getPaint().setColor(backgroundColor);
        shapeDrawable.getPaint().setShadowLayer(cornerRadius/3, 0.0f, dyShadow, shadowColor);

        // Hardware acceleration on older platform versions does not draw shadow layers on shapes,
        // so the whole host view is rendered in software with this paint.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());

        shapeDrawable.setShape(new RoundRectShape(outerRadius, null, null));

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // These insets do not depend on shadowGravity: the offset on left and right, twice the
        // offset on top and bottom, for example 6/12/6/12 for an offset of 6.
        drawable.setLayerInset(0, shadowOffset, shadowOffset*2, shadowOffset, shadowOffset*2);

        return drawable;
    }
}
