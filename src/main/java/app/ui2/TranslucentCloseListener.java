/*
 * Finishes the translucent activity when the bound view is clicked.
 */
package app.ui2;

import android.view.View;

import com.mireria.icaller.TranslucentActivity;

public final class TranslucentCloseListener implements View.OnClickListener {
    public final TranslucentActivity activity;

    public TranslucentCloseListener(TranslucentActivity translucentActivity) {
        this.activity = translucentActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
