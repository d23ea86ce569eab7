package adapters;

import android.view.View;
import android.widget.Toast;

public final class DeleteMessageClickListener implements View.OnClickListener {
    public final MessageAndFavoriteAdapter adapter;
    public final MessageViewHolder holder;

    public DeleteMessageClickListener(MessageAndFavoriteAdapter adapter, MessageViewHolder messageViewHolder) {
        this.adapter = adapter;
        this.holder = messageViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Row positions up to 3, negatives included, are refused with a toast. Larger ones remove
        // that entry, save the list and rebind all rows.
        if (this.holder.getAdapterPosition() <= 3) {
            Toast.makeText(view.getContext(), "Can not edit or delete default message", Toast.LENGTH_SHORT).show();
        } else {
            this.adapter.messages.remove(this.holder.getAdapterPosition());
            this.adapter.prefsStore.saveList(this.adapter.messages);
            this.adapter.notifyDataSetChanged();
        }
    }
}
