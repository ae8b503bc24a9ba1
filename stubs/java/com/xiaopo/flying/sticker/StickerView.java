// Stand-in for the sticker-canvas library's StickerView (com.xiaopo.flying.sticker), which no
// registry serves; not the library itself. Written from what the app's callers use: a FrameLayout
// that holds a list of sticker.BaseSticker objects and draws them (each sticker draws itself
// through its own draw(Canvas) and matrix), selects the one touched, moves it with one finger,
// zooms and rotates it with two fingers or with its corner icons, and reports what happened to an
// OnStickerOperationListener. It holds one empty child view per sticker, child i tagged with
// sticker i, because the app's layer list counts and reads the canvas's child views.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import sticker.BaseSticker;
import sticker.StickerAnimateTask;
import sticker.StickerTouchListener;

public class StickerView extends FrameLayout {

    /** Callbacks for what the user or the app did to the stickers. */
    public interface OnStickerOperationListener {
        /** A touch went down on a sticker and made it the current one. */
        void onStickerClicked(@NonNull BaseSticker sticker);

        /** addSticker put a sticker on the canvas. */
        void onStickerAdded(@NonNull BaseSticker sticker);

        /** The current sticker was removed (delete icon). */
        void onStickerDeleted(@NonNull BaseSticker sticker);

        /** A touch went down on a sticker, before onStickerClicked. */
        void onStickerTouchedDown();

        /** False while a sticker gesture runs (the canvas must not zoom or pan), true after. */
        void onZoomLayoutEnabled(boolean enabled);

        /** A two-finger or zoom-icon resize of the sticker ended. */
        void onStickerZoomFinished(@NonNull BaseSticker sticker);

        /** The current sticker was tapped twice in a row. */
        void onStickerDoubleTapped(@NonNull BaseSticker sticker);

        /** flip mirrored the sticker. */
        void onStickerFlipped(@NonNull BaseSticker sticker);

        /** A tap on the empty canvas dropped the current sticker. */
        void onSelectionCleared();

        /** Every touch sequence on the view ended. */
        void onTouchFinished();

        /** replace put a sticker in place of the current one. */
        void onStickerReplaced(@NonNull BaseSticker sticker);

        /** A rotate-icon turn of the sticker ended. */
        void onStickerRotateFinished(@NonNull BaseSticker sticker);

        /** A one-finger move of the sticker ended. */
        void onStickerDragFinished(@NonNull BaseSticker sticker);
    }

    private static final int FLIP_HORIZONTALLY = 1;
    private static final int FLIP_VERTICALLY = 2;
    private static final long DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int MODE_ICON = 3;

    private final List<BaseSticker> stickers = new ArrayList<>();
    private List<BaseSticker> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private final float[] point = new float[2];
    private final int touchSlop;

    @Nullable private BaseSticker currentSticker;
    @Nullable private BaseSticker currentIcon;
    @Nullable private OnStickerOperationListener onStickerOperationListener;

    /** True makes the view ignore touches; the stickers stay as they are. */
    public boolean isTouchLocked;
    /** True lets a tap on the empty canvas drop the current sticker. */
    public boolean dropPending;
    /** A one-finger move of the current sticker is running; its icons are hidden meanwhile. */
    public boolean isDragging;
    /** A two-finger zoom of the current sticker is running; its icons are hidden meanwhile. */
    public boolean isZooming;

    private boolean locked;
    private boolean dispatchToChild;
    private boolean isTouch;
    private float currentZoom = 1f;
    private int mode = MODE_NONE;
    private float downX;
    private float downY;
    private float oldDistance;
    private float oldRotation;
    private boolean moved;
    private long lastClickTime;
    @Nullable private BaseSticker lastClicked;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        setWillNotDraw(false);
    }

    // ---------------------------------------------------------------- stickers

    /**
     * The stickers from bottom to top; callers may reorder it and then invalidate, and
     * requestLayout to bring the child views in step.
     */
    @NonNull
    public List<BaseSticker> getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    @Nullable
    public BaseSticker getCurrentSticker() {
        return currentSticker;
    }

    /** Selects the sticker, or nothing when it is null or not on this view. */
    public void setCurrentSticker(@Nullable BaseSticker sticker) {
        currentSticker = sticker != null && stickers.contains(sticker) ? sticker : null;
        invalidate();
    }

    /**
     * Puts the sticker on top, centred in the view and scaled down to fit when it is larger, and
     * makes it the current one. Before the first layout the add waits until the view has a size.
     */
    public void addSticker(@NonNull BaseSticker sticker) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(() -> addSticker(sticker));
            return;
        }
        float scale = 1f;
        if (sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(),
                    getHeight() / (float) sticker.getHeight()));
        }
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        sticker.currentIndex = stickers.size();
        stickers.add(sticker);
        syncChildViews();
        currentSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Puts back a saved sticker: order is its stacking index, (x, y) the saved position of its
     * top-left corner and rotation its angle in degrees. Runs at once when the view has a size,
     * otherwise after layout.
     */
    public void restoreSticker(@NonNull BaseSticker sticker, int order, int width, int height,
                               float x, float y, float density, float rotation) {
        StickerAnimateTask task = new StickerAnimateTask(this, sticker, order, x, y, width, height,
                density, rotation);
        if (getWidth() > 0 && getHeight() > 0) {
            task.run();
        } else {
            post(task);
        }
    }

    /**
     * Rotates the sticker by angle about its top-left corner, moves that corner to (x, y) and
     * inserts it among the stickers after those whose order is not greater.
     */
    public void placeSticker(@NonNull BaseSticker sticker, int order, float x, float y, double angle,
                             boolean animated) {
        sticker.matrix.setRotate((float) angle);
        sticker.matrix.postTranslate(x, y);
        sticker.currentIndex = order;
        stickers.remove(sticker);
        int index = 0;
        while (index < stickers.size() && stickers.get(index).currentIndex <= order) {
            index++;
        }
        stickers.add(index, sticker);
        syncChildViews();
        if (animated) {
            postInvalidateOnAnimation();
        } else {
            invalidate();
        }
    }

    /**
     * Puts the sticker in the current one's place, with the current one's position, and makes it
     * current. Returns false when there is no current sticker.
     */
    public boolean replace(@NonNull BaseSticker sticker) {
        BaseSticker old = currentSticker;
        if (old == null) {
            return false;
        }
        if (old != sticker) {
            sticker.matrix.set(old.matrix);
            sticker.currentIndex = old.currentIndex;
            stickers.set(stickers.indexOf(old), sticker);
            syncChildViews();
            currentSticker = sticker;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerReplaced(sticker);
        }
        invalidate();
        return true;
    }

    /** Removes the current sticker (the delete icon's action). */
    public boolean removeCurrentSticker() {
        BaseSticker sticker = currentSticker;
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        syncChildViews();
        currentSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        for (BaseSticker sticker : stickers) {
            sticker.release();
        }
        stickers.clear();
        syncChildViews();
        currentSticker = null;
        invalidate();
    }

    /**
     * Keeps one empty child view per sticker, child i tagged with sticker i. The sticker changes
     * above call it; a caller that reorders getStickers() in place and then calls requestLayout()
     * gets it on the next measure.
     */
    private void syncChildViews() {
        while (getChildCount() > stickers.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < stickers.size()) {
            addView(new View(getContext()), 0, 0);
        }
        for (int i = 0; i < stickers.size(); i++) {
            getChildAt(i).setTag(stickers.get(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        syncChildViews();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Mirrors the sticker about its centre: direction 1 horizontally, 2 vertically, 3 both. */
    public void flip(@Nullable BaseSticker sticker, int direction) {
        if (sticker == null) {
            return;
        }
        float cx = sticker.getWidth() / 2f;
        float cy = sticker.getHeight() / 2f;
        if ((direction & FLIP_HORIZONTALLY) != 0) {
            sticker.matrix.preScale(-1f, 1f, cx, cy);
            sticker.isFlippedHorizontally = !sticker.isFlippedHorizontally;
        }
        if ((direction & FLIP_VERTICALLY) != 0) {
            sticker.matrix.preScale(1f, -1f, cx, cy);
            sticker.isFlippedVertically = !sticker.isFlippedVertically;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(sticker);
        }
        invalidate();
    }

    /** Shows the sticker's quick-action popup, if it has one, at its top-left corner. */
    public void showPopup(@Nullable BaseSticker sticker) {
        if (sticker == null || sticker.popup == null || !isAttachedToWindow()) {
            return;
        }
        PopupWindow popup = sticker.popup;
        if (popup.getWidth() == 0) {
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        float[] corners = sticker.getMappedCorners();
        int[] location = new int[2];
        getLocationInWindow(location);
        popup.showAtLocation(this, Gravity.NO_GRAVITY, location[0] + (int) corners[0],
                location[1] + (int) corners[1]);
    }

    /** Drops the selection and hides the handles. */
    public void resetSelection() {
        currentSticker = null;
        locked = false;
        cancelHandling();
        invalidate();
    }

    /** Ends any sticker gesture in progress, so the next touch starts afresh. */
    public void cancelHandling() {
        mode = MODE_NONE;
        currentIcon = null;
        isDragging = false;
        isZooming = false;
        isTouch = false;
    }

    // ---------------------------------------------------------------- settings

    /** True keeps the current sticker held in editing: its border and icons are drawn. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** True lets touches that hit no sticker reach the child views. */
    public void setDispatchToChild(boolean dispatchToChild) {
        this.dispatchToChild = dispatchToChild;
    }

    /**
     * True marks the running touch as a tap on the empty canvas, which clears the selection when
     * it ends without moving; false cancels that.
     */
    public void setIsTouch(boolean isTouch) {
        this.isTouch = isTouch;
    }

    /** The zoom of the enclosing zoom layout; border and icons keep their size on screen. */
    public void setCurrentZoom(float zoom) {
        currentZoom = zoom > 0f ? zoom : 1f;
        invalidate();
    }

    /**
     * The corner icons of the current sticker, drawn while it is held (setLocked(true)): the first
     * sits bottom-right, the last top-left, the one before it bottom-left and any others top-right.
     * Icons that are StickerTouchListeners get the touches that land on them.
     */
    @NonNull
    public List<BaseSticker> getIcons() {
        return icons;
    }

    public void setIcons(@NonNull List<BaseSticker> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    @Nullable
    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(@Nullable OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    // ---------------------------------------------------------------- icon gestures

    /** Scales the current sticker about its centre as the finger moves from where it went down. */
    public void zoomCurrentSticker(@NonNull MotionEvent event) {
        BaseSticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        float[] c = centreOf(sticker, downMatrix);
        float oldDist = distance(c[0], c[1], downX, downY);
        float newDist = distance(c[0], c[1], event.getX(), event.getY());
        if (oldDist > 0f) {
            moveMatrix.set(downMatrix);
            moveMatrix.postScale(newDist / oldDist, newDist / oldDist, c[0], c[1]);
            sticker.setMatrix(moveMatrix);
            invalidate();
        }
    }

    /** Turns the current sticker about its centre as the finger moves from where it went down. */
    public void rotateCurrentSticker(@NonNull MotionEvent event) {
        BaseSticker sticker = currentSticker;
        if (sticker == null) {
            return;
        }
        float[] c = centreOf(sticker, downMatrix);
        float oldAngle = angle(c[0], c[1], downX, downY);
        float newAngle = angle(c[0], c[1], event.getX(), event.getY());
        moveMatrix.set(downMatrix);
        moveMatrix.postRotate(newAngle - oldAngle, c[0], c[1]);
        sticker.setMatrix(moveMatrix);
        invalidate();
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (BaseSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        BaseSticker sticker = currentSticker;
        if (sticker == null || !locked) {
            return;
        }
        float[] p = sticker.getMappedCorners();
        borderPaint.setStrokeWidth(2f / currentZoom);
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        if (!isDragging && !isZooming) {
            placeIcons(p);
            for (BaseSticker icon : icons) {
                icon.draw(canvas);
            }
        }
    }

    /** Puts each icon's centre on its corner, at a size that does not change with the zoom. */
    private void placeIcons(float[] corners) {
        int count = icons.size();
        for (int i = 0; i < count; i++) {
            int corner;
            if (i == 0) {
                corner = 3;
            } else if (i == count - 1) {
                corner = 0;
            } else if (i == count - 2) {
                corner = 2;
            } else {
                corner = 1;
            }
            BaseSticker icon = icons.get(i);
            float scale = 1f / currentZoom;
            float x = corners[corner * 2];
            float y = corners[corner * 2 + 1];
            icon.matrix.setScale(scale, scale);
            icon.matrix.postTranslate(x - icon.getWidth() * scale / 2f, y - icon.getHeight() * scale / 2f);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isTouchLocked) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return !dispatchToChild || findIcon(ev.getX(), ev.getY()) != null
                    || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchLocked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                BaseSticker sticker = currentSticker;
                if (sticker != null && !sticker.isLocked && event.getPointerCount() >= 2
                        && mode != MODE_ICON) {
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(sticker.matrix);
                    mode = MODE_ZOOM_WITH_TWO_FINGER;
                    isZooming = true;
                    isDragging = false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM_WITH_TWO_FINGER) {
                    finishZoom();
                }
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelHandling();
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onZoomLayoutEnabled(true);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        isTouch = false;
        BaseSticker icon = findIcon(downX, downY);
        if (icon != null && currentSticker != null) {
            mode = MODE_ICON;
            currentIcon = icon;
            downMatrix.set(currentSticker.matrix);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onZoomLayoutEnabled(false);
            }
            if (icon instanceof StickerTouchListener) {
                ((StickerTouchListener) icon).onStickerDown(this, event);
            }
            return true;
        }
        BaseSticker sticker = findSticker(downX, downY);
        if (sticker == null) {
            mode = MODE_NONE;
            isTouch = true;
            return true;
        }
        currentSticker = sticker;
        downMatrix.set(sticker.matrix);
        mode = sticker.isLocked ? MODE_NONE : MODE_DRAG;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerTouchedDown();
            onStickerOperationListener.onZoomLayoutEnabled(false);
            onStickerOperationListener.onStickerClicked(sticker);
        }
        invalidate();
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (!moved && distance(downX, downY, event.getX(), event.getY()) > touchSlop) {
            moved = true;
        }
        BaseSticker sticker = currentSticker;
        switch (mode) {
            case MODE_DRAG:
                if (sticker != null && moved) {
                    isDragging = true;
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    sticker.setMatrix(moveMatrix);
                    invalidate();
                }
                break;
            case MODE_ZOOM_WITH_TWO_FINGER:
                if (sticker != null && event.getPointerCount() >= 2 && oldDistance > 0f) {
                    float newDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float newRotation = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    moveMatrix.set(downMatrix);
                    moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midX, midY);
                    moveMatrix.postRotate(newRotation - oldRotation, midX, midY);
                    sticker.setMatrix(moveMatrix);
                    invalidate();
                }
                break;
            case MODE_ICON:
                if (currentIcon instanceof StickerTouchListener) {
                    ((StickerTouchListener) currentIcon).onStickerMove(this, event);
                }
                break;
            default:
                break;
        }
    }

    private void onTouchUp(MotionEvent event) {
        BaseSticker sticker = currentSticker;
        OnStickerOperationListener listener = onStickerOperationListener;
        if (mode == MODE_ICON) {
            if (currentIcon instanceof StickerTouchListener) {
                ((StickerTouchListener) currentIcon).onStickerUp(this, event);
            }
        } else if (mode == MODE_ZOOM_WITH_TWO_FINGER) {
            finishZoom();
        } else if (mode == MODE_DRAG && moved && sticker != null) {
            if (listener != null) {
                listener.onStickerDragFinished(sticker);
            }
        } else if (!moved && sticker != null && findSticker(downX, downY) == sticker) {
            long now = event.getEventTime();
            if (lastClicked == sticker && now - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                lastClicked = null;
                if (listener != null) {
                    listener.onStickerDoubleTapped(sticker);
                }
            } else {
                lastClicked = sticker;
                lastClickTime = now;
            }
        } else if (isTouch && !moved && dropPending) {
            currentSticker = null;
            if (listener != null) {
                listener.onSelectionCleared();
            }
        }
        cancelHandling();
        if (listener != null) {
            listener.onZoomLayoutEnabled(true);
            listener.onTouchFinished();
        }
        invalidate();
    }

    private void finishZoom() {
        BaseSticker sticker = currentSticker;
        mode = MODE_NONE;
        isZooming = false;
        if (sticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerZoomFinished(sticker);
        }
        invalidate();
    }

    /** The icon whose circle holds (x, y), when the current sticker shows its icons. */
    @Nullable
    private BaseSticker findIcon(float x, float y) {
        if (currentSticker == null || !locked || icons.isEmpty()) {
            return null;
        }
        placeIcons(currentSticker.getMappedCorners());
        for (BaseSticker icon : icons) {
            if (contains(icon, x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under (x, y). */
    @Nullable
    private BaseSticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            BaseSticker sticker = stickers.get(i);
            if (contains(sticker, x, y)) {
                return sticker;
            }
        }
        return null;
    }

    private boolean contains(BaseSticker sticker, float x, float y) {
        Matrix inverse = new Matrix();
        if (!sticker.matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth()
                && point[1] <= sticker.getHeight();
    }

    private static float[] centreOf(BaseSticker sticker, Matrix matrix) {
        float[] c = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
