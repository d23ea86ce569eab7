package adapters;

import android.view.View;

import java.util.List;

import app.calls.MultiItemAdapter;

/**
 * Hands the text of the tapped quick-response row to the adapter's PopupCallback.
 */
public final class PopupItemClickListener implements View.OnClickListener {
    public final MultiItemAdapter adapter;
    public final int position;

    public PopupItemClickListener(MultiItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((PopupCallback) adapter.source).onItemClick((String) ((List) adapter.items).get(position));
    }
}
