/*
 * Clears the shared AdManager.adShowing flag whenever the attached dialog closes, whatever the
 * route.
 */
package app.ui2;

import android.content.DialogInterface;

import app.ads.AdManager;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AdManager.adShowing = false;
    }
}
