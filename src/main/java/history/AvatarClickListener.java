/*
 * Click handler on a call-log row's detail button. It reads the adapter's helper, the row's
 * ContactInfo and the holder's avatar image, but does nothing further with them.
 */
package history;

import android.view.View;
import android.widget.ImageView;

import app.dialer.ContactInfo;
import app.dialer.ContactViewHolder;
import app.dialer.DialerHelper;

public final class AvatarClickListener implements View.OnClickListener {

    public final CallLogAdapter adapter;
    public final int position;
    public final ContactViewHolder holder;

    public AvatarClickListener(CallLogAdapter adapter, int position, ContactViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DialerHelper callHelper = adapter.callHelper;
        // This uses the position captured at bind time, not the holder's current adapter position.
        ContactInfo contactInfo = (ContactInfo) adapter.items.get(position);
        ImageView avatarImage = holder.avatarImage;
        callHelper.getClass();
    }
}
