/*
 * Dialog button listener that cancels the dialog, whatever button index it receives.
 */
package app.fragment;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
