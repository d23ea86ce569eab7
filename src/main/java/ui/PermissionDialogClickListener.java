package ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mireria.icaller.PermissionDefaultDialer;

/**
 * Buttons of the "Need Permissions" dialog. Kind 0 opens this app's settings page so the
 * permissions can be granted there; kind 1 only closes the dialog.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final PermissionDefaultDialer activity;
    public final int kind;

    public PermissionDialogClickListener(PermissionDefaultDialer activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (kind == 0) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, 101);
        }
    }
}
