// Stand-in for the sticker-canvas library's corner-icon action, not the library itself: mirrors the current sticker horizontally when the finger lifts.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import sticker.StickerTouchListener;

public class FlipIconEvent implements StickerTouchListener {
    @Override
    public void onStickerDown(StickerView view, MotionEvent event) {
        // Nothing to do until the finger moves or lifts.
    }

    @Override
    public void onStickerMove(StickerView view, MotionEvent event) {
        // Acts only when the finger lifts.
    }

    @Override
    public void onStickerUp(StickerView view, MotionEvent event) {
        view.flip(view.getCurrentSticker(), 1);
    }
}
