package history;

import android.provider.CallLog;
import android.view.View;
import android.widget.Toast;

import app.dialer.ContactViewHolder;
import app.entry.CallLogEntry;

import java.util.ArrayList;

/**
 * Deletes every call-log row in one grouped entry, one delete per id, then removes the bound row
 * from the list and notifies its removal.
 */
public final class DeleteCallLogsClickListener implements View.OnClickListener {
    public final CallLogAdapter adapter;
    public final ArrayList list;
    public final ContactViewHolder holder;

    public DeleteCallLogsClickListener(CallLogAdapter adapter, ArrayList list, ContactViewHolder holder) {
        this.adapter = adapter;
        this.list = list;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // An empty group returns without deleting anything or notifying the adapter.
            if (list.size() == 0) return;
            for(int i = 0; i < list.size(); ++i) {
                CallLogAdapter callLogAdapter;
                callLogAdapter = adapter;
                // The id is passed as a selection argument bound to the placeholder, not joined
                // into the SQL text.
                callLogAdapter.activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, "_id = ? ", new String[]{String.valueOf(((CallLogEntry) (list.get(i))).id)});
                String id = ((CallLogEntry) (list.get(i))).id;
            }

            adapter.items.remove(holder.getAdapterPosition());
            adapter.notifyItemRemoved(holder.getAdapterPosition());

        } catch (Exception e) {
            // On any failure, rows already deleted stay deleted, no removal is notified and the
            // error is shown to the user.
            Toast.makeText(adapter.activity, "Error: Can not delete call log", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
