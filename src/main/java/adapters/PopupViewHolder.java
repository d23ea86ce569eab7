package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

/**
 * One quick-response row: the response text, which is also what the user taps.
 */
public final class PopupViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public PopupViewHolder(View view) {
        super(view);
        this.textView = view.findViewById(R.id.txtMessage);
    }
}
