package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

import app.data.CallerItem;
import app.dialpad.CallButtonClickListener;
import app.dialpad.CallClickListener;
import app.dialpad.ContactViewHolder;
import app.dialpad.FavoritesFragment;
import app.ui.ContactActions;
import app.ui2.PrefsStore;
import history.BitmapLoaderTask;

import java.util.ArrayList;

/**
 * One adapter for two lists, chosen by type. Types 0 and 1 list quick-response messages: type 0
 * (the responses screen) gives each row a delete icon, type 1 (the call popup) only the text, and
 * a tapped text goes to listener with its position. Type 2 lists the favourite contacts of
 * FavoritesFragment, whose actions run the row's options.
 */
public final class MessageAndFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int type;
    /**
     * Favourite contacts (CallerItem), type 2 only.
     */
    public final ArrayList items;
    public final ContactActions actions;
    /**
     * Message texts, types 0 and 1 only. The list is the caller's own and prefsStore saves it.
     */
    public final ArrayList messages;
    public final PrefsStore prefsStore;
    public MessageRemoveListener listener;

    public MessageAndFavoriteAdapter(Context context, ArrayList contacts, ContactActions actions) {
        this.context = context;
        this.type = 2;
        this.items = contacts;
        this.actions = actions;
        this.messages = null;
        this.prefsStore = null;
    }

    public MessageAndFavoriteAdapter(Context context, ArrayList messages, int type) {
        this.context = context;
        this.type = type;
        this.items = null;
        this.actions = null;
        this.messages = messages;
        this.prefsStore = new PrefsStore(context);
    }

    @Override
    public final int getItemCount() {
        return type == 2 ? items.size() : messages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type == 2) {
            return new ContactViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_call_logs, parent, false));
        }
        return new MessageViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_quick_response, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (type != 2) {
            MessageViewHolder holder = (MessageViewHolder) viewHolder;
            holder.messageText.setText((CharSequence) messages.get(position));
            holder.messageText.setOnClickListener(new EditMessageClickListener(this, holder));
            if (type == 0) {
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteImage.setOnClickListener(new DeleteMessageClickListener(this, holder));
            } else {
                holder.deleteImage.setVisibility(View.GONE);
            }
            return;
        }
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        CallerItem item = (CallerItem) items.get(position);
        // FavoritesFragment keeps the display name in email and the contact id in name.
        String name = item.email == null ? "" : item.email;
        holder.nameText.setText(name);
        holder.letterText.setText(name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        if (item.image != null) {
            holder.userImage.setImageBitmap(item.image);
            holder.userImage.setVisibility(View.VISIBLE);
        } else {
            holder.userImage.setVisibility(View.GONE);
            // selected marks an item whose picture was already looked up, found or not.
            if (!item.selected) {
                new Thread(new BitmapLoaderTask(this, item, holder, 2)).start();
            }
        }
        holder.itemLayout.setOnClickListener(new CallButtonClickListener(this, item));
        holder.callLayout.setOnClickListener(new CallClickListener(this, item));
        // In edit mode each row shows its remove icon instead of its call button.
        if (FavoritesFragment.loaded) {
            holder.dragHandle.setVisibility(View.VISIBLE);
            holder.callLayout.setVisibility(View.GONE);
        } else {
            holder.dragHandle.setVisibility(View.GONE);
            holder.callLayout.setVisibility(View.VISIBLE);
        }
    }
}
