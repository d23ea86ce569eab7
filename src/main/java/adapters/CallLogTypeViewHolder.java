/*
 * Finds the type icon, type label, time and duration views of one call-log detail row. At creation
 * it sets the time text to white in dark mode or black otherwise. CallLogDetailsAdapter sets that
 * color again on every bind, by call type, so the bind color is the one shown.
 */
package adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import theme.DarkModeChecker;

import com.mireria.icaller.R;

public final class CallLogTypeViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView durationText;
    public final AppCompatTextView timeText;
    public final AppCompatImageView typeIcon;
    public final AppCompatTextView typeNameText;

    public CallLogTypeViewHolder(CallLogDetailsAdapter callLogDetailsAdapter, View view) {
        super(view);
        this.typeIcon = (AppCompatImageView)view.findViewById(R.id.type);
        this.typeNameText = (AppCompatTextView)view.findViewById(R.id.type_name);
        this.timeText = (AppCompatTextView)view.findViewById(R.id.time);
        this.durationText = (AppCompatTextView)view.findViewById(R.id.duration);
        if (new DarkModeChecker(callLogDetailsAdapter.context).isDarkMode()) {
            this.timeText.setTextColor(callLogDetailsAdapter.context.getColor(R.color.white));
        } else {
            this.timeText.setTextColor(callLogDetailsAdapter.context.getColor(R.color.black));
        }
    }
}
