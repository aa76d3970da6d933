/*
 * Generic alert dialog fragment that keeps its title, message and two button labels in the
 * fragment arguments, so they survive recreation of the fragment. newInstance stores only the
 * non-null values. onCreateDialog reads them back with "" as the default and adds only the parts
 * that are not empty. Both buttons send their clicks to the listener held by BaseDialogFragment,
 * which is a plain field and is not restored when the framework recreates the fragment.
 */
package ru.melmeno.tickets.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class AlertDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    /**
     * Argument keys, shared by newInstance and onCreateDialog.
     */
    private static final String TITLE = "TITLE";
    private static final String MESSAGE = "MESSAGE";
    private static final String POSITIVE_TEXT = "POSITIVE_TEXT";
    private static final String NEGATIVE_TEXT = "NEGATIVE_TEXT";

    /**
     * Returns the base type so callers can attach a listener right away; any null argument is left
     * out of the bundle.
     */
    public static BaseDialogFragment newInstance(@Nullable String title, @Nullable String message,
                                                 @Nullable String positiveText, @Nullable String negativeText) {
        // The capacity of 4 matches the four possible keys and is only a sizing hint.
        Bundle args = new Bundle(4);
        if (title != null) {
            args.putString(TITLE, title);
        }
        if (message != null) {
            args.putString(MESSAGE, message);
        }
        if (positiveText != null) {
            args.putString(POSITIVE_TEXT, positiveText);
        }
        if (negativeText != null) {
            args.putString(NEGATIVE_TEXT, negativeText);
        }
        BaseDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setArguments(args);
        return alertDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing key gives "", so null and empty inputs are treated the same: with negativeText
        // null, the dialog has only a positive button.
        String title = bundle.getString(TITLE, "");
        String message = bundle.getString(MESSAGE, "");
        String positiveText = bundle.getString(POSITIVE_TEXT, "");
        String negativeText = bundle.getString(NEGATIVE_TEXT, "");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(message)) builder.setMessage(message);
        // Both buttons use this fragment as their handler, so one onClick receives both.
        if (!TextUtils.isEmpty(positiveText)) builder.setPositiveButton(positiveText, this);
        if (!TextUtils.isEmpty(negativeText)) builder.setNegativeButton(negativeText, this);

        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The click is ignored when no listener is set. which is
        // DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        if (getDialogFragmentListener() != null) {
            getDialogFragmentListener().onButtonClick(which);
        }
    }
}
