/*
 * Dialog fragment that shows string options from its arguments as a pick list with a Cancel button
 * and reports the chosen index and string to a registered listener. The arguments bundle must hold
 * a "stockOptions" string list and a "title"; onCreateDialog builds the dialog through getDialog,
 * and onClick maps taps back to stockOptions.
 */
package com.evroza.brochermaker.view.gradient;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evroza.brochermaker.R;

import java.util.ArrayList;

public class AngleColorDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = "AngleColorDialog";

    public ArrayList<String> stockOptions;
    public String title;
    public DialogInteractionListener dialogInteractionListener;

    /**
     * Returns null when there are no arguments or the option list is missing or empty; otherwise
     * the list is copied into an array because setItems takes one.
     */
    public Dialog getDialog(Context context) {

        Bundle bundle = getArguments();
        if (bundle != null) {

            stockOptions = bundle.getStringArrayList("stockOptions");
            title = bundle.getString("title");

            if (stockOptions != null && stockOptions.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.AlertDialog_AppCompat);
                builder.setTitle(title);

                String[] opts = new String[stockOptions.size()];

                for (int i = 0; i < stockOptions.size(); i++) {
                    opts[i] = stockOptions.get(i);
                }

                builder.setItems(opts, this);
                builder.setNegativeButton("Cancel", this);
                return builder.create();
            }
        }

        return null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The range check drops the Cancel button, which reports a negative constant instead of an
        // item index, so only list taps reach the listener.
        if (which > -1 && which < stockOptions.size()) {
            String selected = stockOptions.get(which);
            if (dialogInteractionListener != null) {
                dialogInteractionListener.onDialogInteractionListener(dialog, which, selected);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return getDialog(getActivity());
    }

    public void setDialogInteractionListener(DialogInteractionListener dialogInteractionListener) {
        this.dialogInteractionListener = dialogInteractionListener;
    }

}
