package sticker;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Places the sticker in the view at the given position and angle when run.
 */
public final class StickerAnimateTask implements Runnable {

    /**
     * Values are captured at construction, so placeSticker gets the same arguments however late run executes.
     */
    public final StickerView stickerView;
    public final BaseSticker sticker;
    public final int type;
    public final float x;
    public final float y;
    public final double angle;
    public final boolean animated;

    public StickerAnimateTask(StickerView stickerView, BaseSticker sticker,
                              int type, float x, float y, float width, float height, float size, double angle) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.type = type;
        this.x = x;
        this.y = y;
        this.angle = angle;
        // Always false, so placeSticker receives false for animated on every run.
        this.animated = false;
    }

    @Override
    public void run() {
        stickerView.placeSticker(sticker, type, x, y, angle, animated);
    }
}
