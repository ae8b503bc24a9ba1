package com.evroza.brochermaker.view.gradient;

import android.content.DialogInterface;

/**
 * Told which entry or button of AngleColorDialog / MyAlertDialogFragment was chosen: the dialog,
 * the position (or button constant) and the chosen value.
 */
public interface DialogInteractionListener {
    void onDialogInteractionListener(DialogInterface dialog, int position, Object object);
}
