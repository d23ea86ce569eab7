/*
 * Click listener that passes a view click to the given BlockActivity's onBackPressed, so the view
 * behaves like the system back key.
 */
package app.dialpad;

import android.view.View;

import com.mireria.icaller.fragment.BlockActivity;

public final class BlockBackListener implements View.OnClickListener {
    public final BlockActivity activity;
    public BlockBackListener(BlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
