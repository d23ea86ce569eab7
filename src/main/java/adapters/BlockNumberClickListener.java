/*
 * Opens a ContactOptionsDialog when a blocked row's remove icon is tapped. It passes itself inside
 * an ActionCallback, so the dialog's action can reach the adapter and the stored position.
 */
package adapters;

import android.view.View;

import holder.ActionCallback;
import app.dialog.ContactOptionsDialog;

public final class BlockNumberClickListener implements View.OnClickListener {
    public final BlockListAdapter adapter;
    public final int position;

    public BlockNumberClickListener(BlockListAdapter blockListAdapter, int i) {
        this.adapter = blockListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        new ContactOptionsDialog(4, this.adapter.context, new ActionCallback(23, this)).show();
    }
}
