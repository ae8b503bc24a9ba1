/*
 * Hosts a `StickerView` inside a `ConstraintLayout` whose dimension ratio follows a `PosterRatio`,
 * and paints a grey checkerboard behind it. `initView` reads the ratio from XML, falling back to
 * 3:4, then calls `invalidate`. Every `invalidate`, including the one from `onSizeChanged`, runs
 * `updatePoster`, which reapplies the ratio through a `ConstraintSet` and notifies the snap
 * listener. A one-shot global layout listener builds the checkerboard once the transparent layout
 * has real dimensions. `setPosterRatio` only stores the value, so the new ratio appears at the
 * next `invalidate`.
 */
package com.xiaopo.flying.sticker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.StickerIds;
import com.xiaopo.flying.sticker.StickerLayouts;
import com.xiaopo.flying.sticker.StickerStyleables;
import com.xiaopo.flying.sticker.model.PosterRatio;

public class CanvasView extends ConstraintLayout {

    private ConstraintLayout rootView;
    private StickerView stickerView;
    private CanvasView.SnapPosterListener snapListener;
    private LinearLayout transparentLayout;
    private PosterRatio posterRatio;
    private ConstraintSet constraintSet;
    private BitmapDrawable background;
    private Bitmap backgroundBitmap;

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Does nothing until a ratio is set. After that it calls snapListener if one is registered.
     */
    private void updatePoster() {
        if (posterRatio != null) {
            final String ratio = posterRatio.toRatioString();
            // Cloning the current constraints first means only the sticker view's ratio changes
            // when they are applied back.
            constraintSet.clone(rootView);
            constraintSet.setDimensionRatio(StickerIds.stickerView, ratio);
            constraintSet.applyTo(rootView);
            if (snapListener != null) {
                snapListener.onPosterSnapped();
            }
        }
    }
    public static Bitmap createGridBitmap(int width, int height, int squareSize) {

        // A view that has not been laid out reports 0, and `Bitmap.createBitmap` rejects zero
        // sizes, so a 256px fallback is used.
        if (width == 0) {
            width = 256;
        }
        if (height == 0) {
            height = 256;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.DITHER_FLAG);
        int bgcolor = Color.argb(255, 248, 248, 248);
        canvas.drawColor(bgcolor);
        int color1 = Color.argb(255, 216, 216, 216);
        paint.setColor(color1);

        // Each step covers a 2x2 block of squares and darkens its two diagonal squares, leaving
        // the other two in the light background colour. With squareSize 10, the block at (0,0)
        // fills 0–10 and 10–20, and the next block starts at x=20.
        for (int x = 0; x < bitmap.getWidth(); x = x + 2 * squareSize) {
            for (int y = 0; y < bitmap.getHeight(); y = y + 2 * squareSize) {
                canvas.drawRect(x, y, x + squareSize, y + squareSize, paint);
                canvas.drawRect(x + squareSize, y + squareSize, x + 2 * squareSize, y + 2 * squareSize, paint);
            }
        }

        return bitmap;
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, StickerLayouts.layout_poster_view, this);
        stickerView = (StickerView) view.findViewById(StickerIds.stickerView);
        rootView = (ConstraintLayout) view.findViewById(StickerIds.rootView);
        transparentLayout = (LinearLayout) view.findViewById(StickerIds.layout_transparent);
        constraintSet = new ConstraintSet();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StickerStyleables.CanvasView);
        if (null != typedArray) {
            String ratioStr = typedArray.getString(StickerStyleables.CanvasView_dimensionRatio);
            if (ratioStr != null && !ratioStr.isEmpty()) {
                // "16:9" becomes a ratio of 16 and 9. A value without a colon or with non-numeric
                // parts throws here.
                String[] str = ratioStr.split(":");
                posterRatio = new PosterRatio(Integer.valueOf(str[0]).intValue(), Integer.valueOf(str[1]).intValue());
            } else {
                String[] str = "3:4".split(":");
                posterRatio = new PosterRatio(Integer.valueOf(str[0]).intValue(), Integer.valueOf(str[1]).intValue());
            }
            // Runs `updatePoster` right away, so the ratio read from XML is applied.
            invalidate();
        }

        // Width and height are 0 until layout, so the grid is built on the first global layout.
        // The listener then removes itself, so the grid is built only once.
        transparentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                applyBackground();
                // Below API 16 the removal method has the older name
                // `removeGlobalOnLayoutListener`.
                if (Build.VERSION.SDK_INT < 16) {
                    transparentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    transparentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }
    private void applyBackground() {
        // Once a drawable exists, later calls do nothing, so the grid keeps the size it had on
        // first layout.
        if (background == null) {
            if (backgroundBitmap != null) {
                backgroundBitmap.recycle();
            }
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The squares are 10dp; at density 2.0 that is 20px.
            int px = (int) (10 * dm.density);
            backgroundBitmap = createGridBitmap(getLinearLayout().getWidth(), getLinearLayout().getHeight(),px);
            background = new BitmapDrawable(getResources(), backgroundBitmap);
            if (Build.VERSION.SDK_INT >= 16) {
                getLinearLayout().setBackground(background);
            } else {
                getLinearLayout().setBackgroundDrawable(background);
            }
        }
    }
    public LinearLayout getLinearLayout() {
        return this.transparentLayout;
    }

    public PosterRatio getPosterRatio() {
        return this.posterRatio;
    }

    public StickerView getStickerView() {
        return this.stickerView;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        this.updatePoster();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // A size change re-runs `updatePoster` through `invalidate`.
        this.invalidate();
    }

    public void setOnLGetSnapPoster(SnapPosterListener listener) {
        this.snapListener = listener;
    }

    /**
     * Returns this for chaining. The ratio is not applied until `invalidate` is called.
     */
    public CanvasView setPosterRatio(PosterRatio posterRatio) {
        this.posterRatio = posterRatio;
        return this;
    }

    public interface SnapPosterListener {
        void onPosterSnapped();
    }
}
