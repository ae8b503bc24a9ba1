package com.evroza.brochermaker.view.gradient;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evroza.brochermaker.R;

/**
 * Texts travel in the arguments and so survive recreation; the listener is a plain field and does
 * not.
 */
public class MyAlertDialogFragment extends DialogFragment {
    public static final String TAG = "MyAlertDialogFragment";
    public String title = "",message = "", ok ="", cancel = "", neutral = "";
    public DialogInteractionListener dialogInteractionListener;

    public static MyAlertDialogFragment newInstance(String title, String message, String ok, String cancel) {
        MyAlertDialogFragment fragment = new MyAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("MSG", message);
        bundle.putString("OK", ok);
        bundle.putString("CANCEL", cancel);
        // newInstance always passes an empty neutral text, so dialogs built this way have no
        // neutral button.
        bundle.putString("NEUTRAL", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        title = args.getString("TITLE");
        message = args.getString("MSG");
        ok = args.getString("OK");
        cancel = args.getString("CANCEL");
        neutral = args.getString("NEUTRAL");

        // The ok and cancel texts only decide whether those buttons appear; their labels are
        // always "OK" and "Cancel". The neutral button uses its own text.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_Material3_Light_Dialog_Alert);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        if (ok.length() != 0) {
            builder.setPositiveButton("OK", (dialog, which) -> notifyPositiveButton(dialog, which));
        }
        if (cancel.length() != 0) {
            builder.setNegativeButton("Cancel", (dialog, which) -> {
                if (dialogInteractionListener != null) {
                    // Every button reports the same way. The listener tells them apart by `which`
                    // (DialogInterface.BUTTON_POSITIVE, NEGATIVE or NEUTRAL).
                    dialogInteractionListener.onDialogInteractionListener(dialog, which, which);
                }
            });
        }
        if (neutral.length() != 0) {
            builder.setNeutralButton(neutral, (dialog, which) -> notifyNeutralButton(dialog, which));
        }
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setDialogInteractionListener(DialogInteractionListener dialogInteractionListener) {
        this.dialogInteractionListener = dialogInteractionListener;
    }

    public void notifyPositiveButton(DialogInterface dialog, int which) {
        if (dialogInteractionListener != null) {
            dialogInteractionListener.onDialogInteractionListener(dialog, which, which);
        }
    }

    private void notifyNeutralButton(DialogInterface dialog, int which) {
        if (dialogInteractionListener != null) {
            dialogInteractionListener.onDialogInteractionListener(dialog, which, which);
        }
    }
}
