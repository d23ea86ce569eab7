/*
 * RecyclerView adapter that shows grouped call-log rows, one ContactInfo per row, each holding a
 * list of CallLogEntry records. Binding reads the first entry for the call type, name colour, type
 * icon and time. It shows a Glide-loaded avatar or a letter placeholder, and starts a
 * BitmapLoaderTask thread for rows not yet checked for a photo. Every bind attaches new click
 * listeners that keep this adapter, so they can reach activity, items and callHelper. editMode
 * decides whether rows show the drag handle or the option icon.
 */
package history;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dialer.ContactInfo;
import app.dialer.ContactViewHolder;
import app.dialer.DialerHelper;
import app.entry.CallLogEntry;

import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import androidx.core.content.ContextCompat;

public final class CallLogAdapter extends RecyclerView.Adapter {
    /**
     * Holds ContactInfo objects; binding and every listener cast the elements to that type.
     */
    public ArrayList items;
    public final Activity activity;
    public final int itemLayoutRes;
    /**
     * A single DialerHelper built from the activity and shared by every row's listeners.
     */
    public final DialerHelper callHelper;
    /**
     * A change takes effect only when rows are rebound, since it is read only in onBindViewHolder.
     */
    public boolean editMode;
    public final int selectedPosition;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for layout params but not attached, as
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(this.activity).inflate(this.itemLayoutRes, parent, false);
        return (RecyclerView.ViewHolder) (new ContactViewHolder(view));
    }


    public CallLogAdapter(Activity activity, ArrayList items) {
        super();
        this.activity = activity;
        this.items = items;
        this.itemLayoutRes = R.layout.item_call_logs;
        this.callHelper = new DialerHelper(activity);
        selectedPosition = -2;
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactInfo item = (ContactInfo) this.items.get(position);
        ContactViewHolder viewHolder = (ContactViewHolder) holder;

        if (editMode) {
            viewHolder.dragHandle.setVisibility(View.VISIBLE);
            viewHolder.optionIcon.setVisibility(View.GONE);
        } else {
            viewHolder.dragHandle.setVisibility(View.GONE);
            viewHolder.optionIcon.setVisibility(View.VISIBLE);
        }
        String prefix = "";
        item = (ContactInfo) this.items.get(position);
        String name;
        // The title is the number field, or "Unknown" when it is null or empty; "Unknown" is then
        // replaced by the date field. For example, number "" and date "555" give the title "555",
        // and a number that is literally "Unknown" is replaced the same way.
        if (item.number != null && !item.number.equals("")) {
            name = item.number;
        } else {
            name = "Unknown";
        }
        if (name.equals("Unknown")) {
            StringBuilder builder = (new StringBuilder()).append(prefix);
            name = builder.append(item.date).toString();
        }
        // Only callLogs.get(0) is read here and below, so a row with an empty callLogs list throws
        // IndexOutOfBoundsException during bind.
        int callType = ((CallLogEntry) item.callLogs.get(0)).callType;
        // Types 3 and 5 colour the title red, and every other type, including 2, colours it black.
        if (callType == 2) {
            viewHolder.nameText.setTextColor(ContextCompat.getColor(this.activity, R.color.black));
        } else if (((CallLogEntry) item.callLogs.get(0)).callType == 3) {
            viewHolder.nameText.setTextColor(ContextCompat.getColor(this.activity, R.color.c_red));
        } else if (((CallLogEntry) item.callLogs.get(0)).callType == 5) {
            viewHolder.nameText.setTextColor(ContextCompat.getColor(this.activity, R.color.c_red));
        } else {
            viewHolder.nameText.setTextColor(ContextCompat.getColor(this.activity, R.color.black));

        }

        // Rows grouping two or more entries get a count suffix; three entries turn "555" into "555
        // (3) ".
        if (item.callLogs.size() >= 2) {
            name = name + " (" + (item.callLogs.size()) + ") ";
        }
        viewHolder.nameText.setText(name);

        // Glide crops the stored bitmap into a circle, loading it through the application instance
        // rather than the activity.
        if (item.avatar != null) {
            viewHolder.avatarImage.setVisibility(View.VISIBLE);
            Objects.toString(item.avatar);
            com.bumptech.glide.Glide.with(App.appInstance)
                    .load(item.avatar)
                    .circleCrop()
                    .into(viewHolder.avatarImage);
        } else {
            // This clears any image left on a recycled holder before the letter placeholder is
            // shown.
            viewHolder.avatarImage.setImageBitmap((Bitmap) null);
            String initial;
            String displayName;
            if (item.number != null && !item.number.equals("")) {
                displayName = item.number;
            } else {
                displayName = "Unknown";
            }

            // The first character of the number, or "U" from "Unknown"; a number that itself
            // starts with "U" also shows "#".
            initial = displayName.substring(0, 1);
            String unknownInitial = "U";
            TextView letterView;
            if (initial.equals(unknownInitial)) {
                letterView = viewHolder.letterText;
                letterView.setText("#");
            } else {
                letterView = viewHolder.letterText;
                letterView.setText(initial);
            }
            // selected turns true only after the loader's main-thread post runs, so binds before
            // that can start extra threads. Clearing it, as CallLogDetailClickListener does,
            // starts a new lookup at the next bind.
            if (!item.selected) {
                new Thread(new BitmapLoaderTask(this, item, viewHolder, 0)).start();
            }
        }
        String number = item.date;

        TextView numberView;
        numberView = viewHolder.numberText;
        numberView.setText((CharSequence) number);
        // The first entry's timestamp is used as epoch milliseconds.
        long timestamp = ((CallLogEntry) item.callLogs.get(0)).timestamp;
        Date now = new Date();
        Date callDate = new Date(timestamp);
        String timePattern = "hh:mm a";
        DateFormat timeFormat = new SimpleDateFormat(timePattern);
        DateFormat formatter = new SimpleDateFormat("EEEE");
        // The "d/M/yy" form is compared as text for both dates, so "same day" means the same
        // calendar day in the default time zone.
        formatter = new SimpleDateFormat("d/M/yy");
        String timeText = "";
        // same day shows the time, otherwise the date
        if (formatter.format(callDate).equals(formatter.format(now))) {
            // hh is the 12-hour clock, so 21:05 shows as "09:05 PM" in an English locale.
            timeText = timeFormat.format(callDate);
        } else {
            timeText = formatter.format(callDate);
        }

        viewHolder.timeText.setText((CharSequence) timeText);
        // The type icon is shown only for type 2; INVISIBLE keeps its space in the layout for the
        // other types.
        if (((CallLogEntry) item.callLogs.get(0)).callType == 2) {
            viewHolder.typeIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.typeIcon.setVisibility(View.INVISIBLE);
        }
        CardView card = viewHolder.card;
        View optionPane = viewHolder.optionPane;
        if (selectedPosition != -1 && selectedPosition == position) {
            View selectedPane = viewHolder.optionPane;
            selectedPane.setVisibility(View.GONE);
            card.setCardElevation(0.0F);
            numberView.setVisibility(View.GONE);
        }

        // Every bind hides the option pane and number text and removes the card elevation, undoing
        // state a recycled holder may carry.
        optionPane.setVisibility(View.GONE);
        card.setCardElevation(0.0F);
        numberView.setVisibility(View.GONE);

        // Listeners are made anew on each bind. The ones holding item act on the object bound now,
        // and this one reads the holder's position at click time.
        viewHolder.optionIcon.setOnClickListener(new CallLogDetailClickListener(this, holder));

        viewHolder.dragHandle.setOnClickListener(new SwipeResetClickListener(viewHolder));

        // It is handed the whole callLogs list, so deleting removes every call grouped into this
        // row.
        viewHolder.deleteButton.setOnClickListener(new DeleteCallLogsClickListener(this, item.callLogs, viewHolder));

        viewHolder.callButton.setOnClickListener(new CallClickListener(this, item));

        viewHolder.messageButton.setOnClickListener(new ActionClickListener(this, item));
        viewHolder.addButton.setOnClickListener(new AddContactClickListener(this, item));
        // This listener and the avatar listener keep the bind-time position, which can go stale
        // after rows are removed without a full rebind.
        viewHolder.detailButton.setOnClickListener(new AvatarClickListener(this, position, viewHolder));
        viewHolder.mainLayout.setOnClickListener(new DialClickListener(this, item));
        // Taps on the remove icon are consumed and do nothing.
        viewHolder.removeIcon.setOnClickListener(new NoOpClickListener());
        viewHolder.avatarImage.setOnClickListener(new ItemImageClickListener(this, position, viewHolder));
    }

}
