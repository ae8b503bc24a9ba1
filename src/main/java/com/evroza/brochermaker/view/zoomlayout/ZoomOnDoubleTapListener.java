/*
 * Handles double taps on a ZoomLayout by stepping its zoom, in a mode fixed at construction:
 * either minimum to a middle level to maximum and back to minimum, or a toggle between minimum and
 * maximum. Zooming in is centered on the tap point, while returning to minimum passes no focus
 * point.
 */
package com.evroza.brochermaker.view.zoomlayout;

public class ZoomOnDoubleTapListener implements ZoomLayout.OnDoubleTapListener {

    private boolean mThreeStep;

    public ZoomOnDoubleTapListener(boolean threeStep) {
        mThreeStep = threeStep;
    }

    @Override
    public boolean onDoubleTap(ZoomLayout zoomLayout, ZoomLayout.TapInfo tapInfo) {
        // An ArrayIndexOutOfBoundsException from the zoom calls is swallowed, and the tap is still
        // reported as handled.
        try {
            if (mThreeStep) {
                threeStep(zoomLayout, tapInfo.getX(), tapInfo.getY());
            } else {
                twoStep(zoomLayout, tapInfo.getX(), tapInfo.getY());
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return true;
    }

    private void threeStep(ZoomLayout zoomLayout, float x, float y) {
        float currentZoom = zoomLayout.getCurrentZoom();
        float minZoom = zoomLayout.getMinZoom();
        // The middle level sits 30% of the way from minimum to maximum; with min 1 and max 4 it is
        // 1 + 3 × 0.3 = 1.9.
        float middleZoom = minZoom + (zoomLayout.getMaxScale() - zoomLayout.getMinZoom()) * 0.3f;

        if (currentZoom < middleZoom) {
            zoomLayout.setCurrentZoom(middleZoom, x, y, true);
        } else if (currentZoom < zoomLayout.getMaxScale()) {
            zoomLayout.setCurrentZoom(zoomLayout.getMaxScale(), x, y, true);
        } else {
            zoomLayout.setCurrentZoom(zoomLayout.getMinZoom(), true);
        }
    }

    private void twoStep(ZoomLayout zoomLayout, float x, float y) {
        // Any zoom above minimum resets to minimum; only at minimum does it jump straight to
        // maximum around the tap.
        if (zoomLayout.getCurrentZoom() > zoomLayout.getMinZoom()) {
            zoomLayout.setCurrentZoom(zoomLayout.getMinZoom(), true);
        } else {
            zoomLayout.setCurrentZoom(zoomLayout.getMaxScale(), x, y, true);
        }
    }
}
