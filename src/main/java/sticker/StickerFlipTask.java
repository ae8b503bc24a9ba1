package sticker;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Hands the sticker to the view with mode 1 when run.
 */
public final class StickerFlipTask implements Runnable {

    public final StickerView stickerView;
    public final BaseSticker sticker;
    public final int type;

    public StickerFlipTask(StickerView stickerView, BaseSticker sticker) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        // Fixed at 1 for every instance. Each run passes it to q with the same sticker.
        this.type = 1;
    }

    @Override
    public void run() {
        stickerView.q(sticker, type);
    }
}
