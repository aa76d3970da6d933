/*
 * Builds an "about" dialog that shows the installed app's version name and version code, which it
 * reads from the package manager each time the dialog is created. If that lookup fails, it logs
 * the error and shows an error string instead. The single close button has no listener, so it only
 * dismisses the dialog.
 */
package ru.melmeno.tickets.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.utils.CommonUtils;
import ru.melmeno.tickets.utils.LogUtils;

public class AboutAppDialog extends DialogFragment {

    /**
     * Log tag taken from the class, used only when the version lookup fails.
     */
    private final String TAG = CommonUtils.getTag(AboutAppDialog.class);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Looks up this app's own package with flags 0, because only versionName and
            // versionCode are needed.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            // With versionName "1.2" and versionCode 12, the message reads "<version label>
            // 1.2(<code label> 12)", with no space before the parenthesis.
            stringBuilder.append(getString(R.string.version)).append(" ").append(version).append("(")
                    .append(getString(R.string.version_code)).append(" ").append(versionCode).append(")");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.LOGD(TAG, e.getMessage());
            // The dialog is still built on failure, showing this error text in place of the
            // version.
            stringBuilder.append(getString(R.string.error_get_app_version));
        }

        builder.setTitle(R.string.about_app);
        builder.setMessage(stringBuilder.toString());
        builder.setPositiveButton(R.string.close, null);
        return builder.create();
    }
}
