/*
 * Abstract dialog base that holds one optional listener, which subclasses call with the pressed
 * button. Setting a listener replaces the previous one, and setting null clears it.
 */
package ru.melmeno.tickets.ui.dialogs;

import android.support.v4.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    private DialogFragmentListener dialogFragmentListener;

    public void setDialogFragmentListener(DialogFragmentListener dialogFragmentListener) {
        this.dialogFragmentListener = dialogFragmentListener;
    }

    protected DialogFragmentListener getDialogFragmentListener() {
        return dialogFragmentListener;
    }

    public interface DialogFragmentListener {
        void onButtonClick(int button);
    }
}
