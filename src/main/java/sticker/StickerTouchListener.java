/*
 * Callbacks for press, release and move on a StickerView, each given the view and the raw
 * MotionEvent.
 */
package sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public interface StickerTouchListener {

    void onStickerDown(StickerView view, MotionEvent event);

    void onStickerUp(StickerView view, MotionEvent event);

    void onStickerMove(StickerView view, MotionEvent event);
}
