package app.fragment;

import android.content.DialogInterface;

/**
 * Button handler that cancels the dialog. The button index is ignored.
 */
public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int state = ConfirmDialogFragment.DEFAULT_STATE;
        dialogInterface.cancel();
    }
}
