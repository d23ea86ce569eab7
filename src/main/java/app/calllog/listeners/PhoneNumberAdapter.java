/*
 * Lists a contact's extra phone numbers in MoreNumberViewHolder rows. Each row shows the number
 * and a call-type label, and dials that number when tapped through PhoneCallListener, which shares
 * the adapter's single DialerHelper. In expanded mode row 0 is a header: it only shows the recent
 * text and never shows models.get(0).
 */
package app.calllog.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.types.CallType;
import com.mireria.icaller.R;
import com.mireria.icaller.item.PhoneModel;
import app.dialer.DialerHelper;
import errors.CallTypeMapper;

import java.util.List;

public final class PhoneNumberAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<PhoneModel> models;
    public final DialerHelper caller;
    public final boolean expanded;

    public PhoneNumberAdapter(Context context, List<PhoneModel> models, boolean expanded) {
        this.context = context;
        this.models = models;
        this.expanded = expanded;
        // One DialerHelper serves every row, and PhoneCallListener reads it through this field.
        this.caller = new DialerHelper(context);
    }

    @Override
    public final int getItemCount() {
        return models.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.more_number_row, parent, false);
        return new MoreNumberViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        MoreNumberViewHolder h = (MoreNumberViewHolder) holder;

        // Holders are reused, so every branch sets recentText's visibility explicitly; otherwise a
        // recycled header holder would keep the text.
        if (expanded) {
            if (index == 0) {
                h.recentText.setVisibility(View.VISIBLE);
                if (index == 0) {
                    h.moreNumberLayout.setVisibility(View.GONE);
                }
                // The header returns before binding, so its holder gets no number, type or click
                // listener.
                return;
            } else {
                h.recentText.setVisibility(View.GONE);
            }
        } else {
            h.recentText.setVisibility(View.GONE);
        }

        // Restores the layout that a recycled header row hid.
        h.moreNumberLayout.setVisibility(View.VISIBLE);

        // With four models, only index 3 hides its divider.
        if (index == models.size() - 1) {
            h.divider.setVisibility(View.GONE);
        } else {
            h.divider.setVisibility(View.VISIBLE);
        }

        PhoneModel model = models.get(index);
        h.number.setText(model.getCallNumber());
        model.getCallNumber();

        // Maps the model's raw call type to a CallType, whose label is shown.
        CallType type = CallTypeMapper.toCallType(model.getCallType());
        h.contactType.setText(type.label);

        // A new listener on each bind makes a recycled row dial its current model, not the model
        // from its previous position.
        View.OnClickListener l = new PhoneCallListener(this, model);
        h.rootLayout.setOnClickListener(l);
    }
}
