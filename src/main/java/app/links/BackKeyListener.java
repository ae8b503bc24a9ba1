/*
 * Handles keys sent to the link sheet's dialog. On back, it first dismisses the options popup and
 * then the sheet itself if it is still added, and it reports the key as consumed so the dialog
 * runs no default back handling. Every other key returns false and passes on.
 */
package app.links;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dismiss the fragment or popup when the back key is pressed.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener
{
    public final LinkFragment fragment;

    public BackKeyListener(LinkFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LinkFragment self = fragment;
            if (self.popupWindow != null) {
                LinkFragment.dismissPopup(self.popupWindow);
            }
            // dismissAllowingStateLoss does not throw when the host state is already saved; any
            // other failure is only printed.
            try {
                if (self.isAdded()) {
                    self.dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handled = true;
        }
        return handled;
    }
}
