/*
 * Feeds the side index's letter list, one row per LetterItem. LetterViewHolder builds each row's
 * text view from the shared LetterStyle, and binding sets the uppercased letter and highlights
 * selected rows.
 */
package app.sidebar;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

import java.util.ArrayList;
import java.util.List;

public final class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LetterStyle host;
    public final List<LetterItem> items;

    public LetterAdapter(ArrayList<LetterItem> items, LetterStyle host) {
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LetterViewHolder vh = (LetterViewHolder) holder;
        // Holders are recycled, so the background is reset first; otherwise a row that once showed
        // a selected letter would keep its highlight.
        vh.letterView.setBackgroundColor(Color.TRANSPARENT);

        vh.letterView.setText(items.get(position).letter.toString().toUpperCase());
        if (items.get(position).selected) {
            vh.letterView.setBackgroundColor( host.selectedColor);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_char, parent, false);
        // host is passed on so the holder can size and colour its text view.
        return new LetterViewHolder(itemView, host);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
