/*
 * Lists the call history entries of one contact, showing at most maxItems rows. Each ContactInfo
 * is bound to a CallLogTypeViewHolder: the type icon's visibility, a type label, time text colored
 * by call type, a timestamp formatted relative to today, and a duration string from CallUtils.
 * Some ContactInfo fields serve other purposes here: label is parsed as the call time in epoch
 * milliseconds, and photoPath is what gets passed to CallUtils.formatDuration.
 */
package adapters;

import android.view.View;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CallUtils;
import app.dialer.ContactInfo;
import theme.DarkModeChecker;

import com.mireria.icaller.R;
import com.mireria.icaller.adsworld.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CallLogDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List logs;
    /**
     * Upper limit on the rows shown. getItemCount returns the smaller of this and the list size,
     * e.g. 12 logs with maxItems 5 shows 5 rows.
     */
    public final int maxItems;
    /**
     * When false, the type icon is GONE on every row and its space is freed.
     */
    public final boolean showIcon;

    public CallLogDetailsAdapter(AppCompatActivity contextWrapper, List list, int i, boolean bl) {
        this.context = contextWrapper;
        this.logs = list;
        this.maxItems = i;
        this.showIcon = bl;
    }

    @Override
    public int getItemCount() {
        return this.logs.size() > this.maxItems ? this.maxItems : this.logs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CallLogTypeViewHolder callLogTypeViewHolder = (CallLogTypeViewHolder)viewHolder;
        ContactInfo contactInfo = (ContactInfo)this.logs.get(i);
        if (this.showIcon) {
            callLogTypeViewHolder.typeIcon.setVisibility(View.VISIBLE);
        } else {
            callLogTypeViewHolder.typeIcon.setVisibility(View.GONE);
        }
        // When the icon is shown, visibility is set by call type: VISIBLE for outgoing (2), otherwise
        // INVISIBLE (4), which keeps the icon's space.
        if (this.showIcon && contactInfo.callType == 2) {
            callLogTypeViewHolder.typeIcon.setVisibility(View.VISIBLE);
        } else if (this.showIcon) {
            callLogTypeViewHolder.typeIcon.setVisibility(View.INVISIBLE);
        }
        // Missed (3) and rejected (5) calls get red time text; all others get white in dark mode,
        // black otherwise.
        if (contactInfo.callType == 3) {
            callLogTypeViewHolder.timeText.setTextColor(ContextCompat.getColor(this.context, R.color.c_red));
        } else if (contactInfo.callType == 5) {
            callLogTypeViewHolder.timeText.setTextColor(ContextCompat.getColor(this.context, R.color.c_red));
        } else {
            callLogTypeViewHolder.timeText.setTextColor(ContextCompat.getColor(this.context,
                    new DarkModeChecker(this.context).isDarkMode() ? R.color.white : R.color.black));
        }
        TextView textView = callLogTypeViewHolder.typeNameText;
        // The label is chosen by call type: 1 is incoming, 2 outgoing, 3 missed, 5 rejected and 6
        // blocked. Any other value, 4 included, gives an empty label.
        String callTypeName = contactInfo.callType != 1 ? (contactInfo.callType != 2 ? (contactInfo.callType != 3 ? (contactInfo.callType != 5 ? (contactInfo.callType != 6 ? "" : App.appInstance.getString(R.string.blocked_call)) : App.appInstance.getString(R.string.rejected_call)) : App.appInstance.getString(R.string.missed_call)) : App.appInstance.getString(R.string.outgoing_call)) : App.appInstance.getString(R.string.incoming_call);
        textView.setText(callTypeName);
        // The label has to parse as a long. If it doesn't, Long.valueOf throws
        // NumberFormatException and the bind fails.
        Date date = new Date((long)Long.valueOf(contactInfo.label));
        Date date2 = new Date(System.currentTimeMillis());
        // An entry from the current calendar day shows only "hh:mm a". An entry from the current
        // year adds "dd MMM", and older entries also add "yyyy". The deprecated Date getters
        // compare in the device's default time zone.
        String string = date2.getDate() == date.getDate() && date2.getMonth() == date.getMonth() && date2.getYear() == date.getYear() ? new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date) : (date2.getYear() == date.getYear() ? new SimpleDateFormat("dd MMM hh:mm a", Locale.getDefault()).format(date) : new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault()).format(date));
        callLogTypeViewHolder.timeText.setText(string);
        String duration = CallUtils.formatDuration(contactInfo.photoPath);
        callLogTypeViewHolder.durationText.setText(duration);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CallLogTypeViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.call_log_details_row, viewGroup, false));
    }
}
