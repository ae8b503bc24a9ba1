package sticker;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Flips the sticker horizontally (direction 1) in the view when run.
 */
public final class StickerFlipTask implements Runnable {

    public final StickerView stickerView;
    public final BaseSticker sticker;
    public final int type;

    public StickerFlipTask(StickerView stickerView, BaseSticker sticker) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        // Fixed at 1 for every instance. Each run passes it to flip with the same sticker.
        this.type = 1;
    }

    @Override
    public void run() {
        stickerView.flip(sticker, type);
    }
}
