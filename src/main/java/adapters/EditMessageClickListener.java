package adapters;

import android.view.View;

public final class EditMessageClickListener implements View.OnClickListener {
    public final MessageAndFavoriteAdapter adapter;
    public final MessageViewHolder holder;

    public EditMessageClickListener(MessageAndFavoriteAdapter adapter, MessageViewHolder messageViewHolder) {
        this.adapter = adapter;
        this.holder = messageViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Passes the row position to the adapter's listener. Without a listener, the tap does nothing.
        MessageRemoveListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onItemRemoved(this.holder.getAdapterPosition());
        }
    }
}
