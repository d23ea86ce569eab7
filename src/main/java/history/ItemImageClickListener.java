/*
 * Click handler on a row's avatar image. It reads the helper, the row's ContactInfo and the
 * holder's avatar image, but takes no further action with them.
 */
package history;

import android.view.View;
import android.widget.ImageView;

import app.dialer.ContactInfo;
import app.dialer.ContactViewHolder;
import app.dialer.DialerHelper;

public final class ItemImageClickListener implements View.OnClickListener {

    public final CallLogAdapter adapter;
    public final int position;
    public final ContactViewHolder holder;

    public ItemImageClickListener(CallLogAdapter adapter, int position, ContactViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DialerHelper helper = this.adapter.callHelper;
        // This uses the position fixed at bind time; after removals it can point at a different
        // row or past the list's end.
        ContactInfo info = (ContactInfo) this.adapter.items.get(this.position);
        ImageView imgView = this.holder.avatarImage;
        helper.getClass();
    }
}
