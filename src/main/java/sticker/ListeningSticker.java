/*
 * Extends DrawableSticker so that touch down, move and up callbacks are passed on to an optional
 * listener, and dropped while listener is null. It uses the plain Drawable constructor, so it
 * builds no popup and takes its size from the drawable. The constructor also stores a caller-given
 * index.
 */
package sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public final class ListeningSticker extends DrawableSticker implements StickerTouchListener {
    public float borderWidth = 30.0f;
    public float touchX;
    public float touchY;

    public StickerTouchListener listener;

    public int index = 0;

    public ListeningSticker(Drawable drawable, int index) {
        super(drawable);
        this.index = index;
    }

    @Override public void onStickerDown(StickerView view, MotionEvent event) {
        if (listener != null) {
            listener.onStickerDown(view, event);
        }
    }

    @Override public void onStickerMove(StickerView view, MotionEvent event) {
        if (listener != null) {
            listener.onStickerMove(view, event);
        }
    }

    @Override public void onStickerUp(StickerView view, MotionEvent event) {
        if (listener != null) {
            listener.onStickerUp(view, event);
        }
    }

}
