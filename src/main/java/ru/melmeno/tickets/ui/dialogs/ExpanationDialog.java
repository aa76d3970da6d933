/*
 * Shows a message, taken from the fragment arguments, with a single close button. A click on that
 * button forwards the button constant to an optional listener, and the dialog is dismissed as with
 * any AlertDialog button. The listener is a plain field, so it is not restored when the framework
 * recreates the fragment.
 */
package ru.melmeno.tickets.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import ru.melmeno.tickets.R;

public class ExpanationDialog extends DialogFragment {

    private static final String EXPANATION = "expanation";
    private DialogButtonClickListener listener;

    public static ExpanationDialog newInstance(@NonNull String expanationMsg) {
        Bundle bundle = new Bundle();
        bundle.putString(EXPANATION, expanationMsg);
        ExpanationDialog dialog = new ExpanationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // If the argument is missing, this is null and the dialog shows no message.
        String expanation = getArguments().getString(EXPANATION);
        builder.setMessage(expanation)
                .setPositiveButton(getString(R.string.close), (dialog, id1) -> {
                    if (listener != null) {
                        // id1 is the DialogInterface button constant, here BUTTON_POSITIVE, not a
                        // list index.
                        listener.onDialogButtonClick(id1);
                    }
                });
        return builder.create();
    }

    /**
     * Passing null clears the listener, so a click then only dismisses the dialog.
     */
    public void setDialogButtonClickListener(DialogButtonClickListener listener) {
        this.listener = listener;
    }

    public interface DialogButtonClickListener {
        void onDialogButtonClick(int position);
    }
}
