/*
 * On every layout pass of the sheet's view, estimates the keyboard height as the root view's
 * height minus the bottom of the visible window frame, and stores both values in the fragment for
 * onClick. Example: a 2000 px root with a frame bottom of 1200 gives 800. A value of 100 px or
 * less counts as closed, and a showing popup is then rebuilt against the moved input box.
 */
package app.links;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Re-shows the link options popup when the keyboard closes */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final LinkFragment fragment;
    public final View anchorView;

    public PopupLayoutListener(LinkFragment fragment, View anchorView)
    {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public void onGlobalLayout()
    {
        LinkFragment self = fragment;
        View itemView = anchorView;

        Rect r = new Rect();
        itemView.getWindowVisibleDisplayFrame(r);
        self.screenHeight = itemView.getRootView().getHeight();
        self.keyboardHeight = self.screenHeight - r.bottom;
        if (self.keyboardHeight <= 100 && self.popupWindow != null && self.popupWindow.isShowing())
        {
            self.popupWindow.dismiss();
            self.showPopup();
        }
    }
}
