// Stand-in for the sticker-canvas library's corner-icon action, not the library itself: turns the current sticker about its centre while the finger drags the icon.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import sticker.BaseSticker;
import sticker.StickerTouchListener;

public class RotateIconEvent implements StickerTouchListener {
    @Override
    public void onStickerDown(StickerView view, MotionEvent event) {
        // Nothing to do until the finger moves or lifts.
    }

    @Override
    public void onStickerMove(StickerView view, MotionEvent event) {
        view.rotateCurrentSticker(event);
    }

    @Override
    public void onStickerUp(StickerView view, MotionEvent event) {
        BaseSticker sticker = view.getCurrentSticker();
        if (sticker != null && view.getOnStickerOperationListener() != null) {
            view.getOnStickerOperationListener().onStickerRotateFinished(sticker);
        }
    }
}
