/*
 * Routes the keyboard's Done action from the link input to LinkFragment.applyLink and reports it
 * as consumed. Any other action id returns false, so the default editor handling still runs.
 */
package app.links;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Applies link when the user presses the "Done" action.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener
{
    public final LinkFragment fragment;

    public EditorActionListener(LinkFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.applyLink();
            handled = true;
        }
        return handled;
    }
}
