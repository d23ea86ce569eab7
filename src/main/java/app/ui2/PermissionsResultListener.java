/*
 * Listener for a multiple-permission request on the default-dialer screen. In every mode, it skips
 * any rationale by continuing the request and passes the final report to
 * PermissionDefaultDialer.handlePermissionReport. The mode is stored, but all three branches in
 * each method do the same thing.
 */
package app.ui2;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mireria.icaller.PermissionDefaultDialer;

import java.util.List;

public final class PermissionsResultListener implements MultiplePermissionsListener {
    /**
     * Set by the caller; cases 0, 1 and the default behave identically.
     */
    public final int mode;
    public final PermissionDefaultDialer dialer;

    public PermissionsResultListener(PermissionDefaultDialer permissionDefaultDialer, int i) {
        this.mode = i;
        this.dialer = permissionDefaultDialer;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        switch (this.mode) {
            case 0:
                // Continues the request at once, so no explanation is shown before the system
                // prompt.
                permissionToken.continuePermissionRequest();
                break;
            case 1:
                permissionToken.continuePermissionRequest();
                break;
            default:
                permissionToken.continuePermissionRequest();
                break;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        int i = this.mode;
        PermissionDefaultDialer permissionDefaultDialer = this.dialer;
        switch (i) {
            case 0:
                // The handling of granted and denied permissions lives in handlePermissionReport,
                // which all modes share.
                PermissionDefaultDialer.handlePermissionReport(permissionDefaultDialer, multiplePermissionsReport);
                return;
            case 1:
                PermissionDefaultDialer.handlePermissionReport(permissionDefaultDialer, multiplePermissionsReport);
                return;
            default:
                PermissionDefaultDialer.handlePermissionReport(permissionDefaultDialer, multiplePermissionsReport);
                return;
        }
    }
}
