/*
 * Checks whether the app holds the default dialer role. If it does not, the listener asks for the
 * role; if it does, it goes straight to the main screen.
 */
package app.ui2;

import android.view.View;

import com.mireria.icaller.PermissionDefaultDialer;

import app.util.CallUtils;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionDefaultDialer dialer;

    public PermissionClickListener(PermissionDefaultDialer permissionDefaultDialer) {
        this.dialer = permissionDefaultDialer;
    }

    @Override
    public void onClick(View view) {
        PermissionDefaultDialer permissionDefaultDialer = this.dialer;
        // The check is repeated on each tap, so a tap after the role is granted moves on.
        if (!CallUtils.isDefaultDialer(permissionDefaultDialer)) {
            CallUtils.requestDefaultDialer(permissionDefaultDialer);
        } else {
            permissionDefaultDialer.launchMainActivity();
        }
    }
}
