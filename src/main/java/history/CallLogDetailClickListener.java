/*
 * Click handler on a row's option icon. It opens CallLogDetailActivity with the row's ContactInfo
 * serialized by Gson under "model", and "fromContact" set to false.
 */
package history;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialer.ContactInfo;

import com.google.gson.Gson;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;

public final class CallLogDetailClickListener implements View.OnClickListener {

    public final CallLogAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public CallLogDetailClickListener(CallLogAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(adapter.activity, CallLogDetailActivity.class);
        // The position is read at click time; NO_POSITION, which happens while the row is being
        // removed or not yet laid out, returns without opening anything.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        ((ContactInfo) adapter.items.get(holder.getAdapterPosition())).avatar = null;
        ((ContactInfo) adapter.items.get(holder.getAdapterPosition())).selected = false;
        // avatar is set to null just before this line, so no Bitmap goes into the JSON. Clearing
        // selected also makes the row reload its photo at the next bind.
        intent2.putExtra("model", new Gson().toJson(adapter.items.get(holder.getAdapterPosition())));
        intent2.putExtra("fromContact", false);
        adapter.activity.startActivity(intent2);

    }

}
