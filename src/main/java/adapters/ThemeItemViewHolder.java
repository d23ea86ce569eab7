/*
 * Holds one downloadable theme cell, sized like the default cell, and opens ShowActivity for the
 * tapped theme. The theme is taken from the VideoActivity's own themes list by adapter position.
 * Its thumbnail, link and name, the activity's theme directory and that position are passed as
 * intent extras.
 */
package adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;
import com.mireria.icaller.ShowActivity;
import com.mireria.icaller.VideoActivity;
import com.mireria.icaller.item.ItemTheme;

public final class ThemeItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final TextView applyText;
    public final ImageView gifView;

    public ThemeItemViewHolder(ThemeAdapter themeAdapter, View view) {
        super(view);
        this.adapter = themeAdapter;
        this.gifView = (ImageView) view.findViewById(R.id.gif_view);
        this.applyText = (TextView) view.findViewById(R.id.tv_apply);
        // Same sizing as the default cell: two columns within three pa margins, at a 360:640
        // ratio. E.g. 720 px with pa of 16 px gives (720-48)/2 = 336 wide and 336*640/360 = 597
        // high after integer division.
        int dimension = (int) view.getContext().getResources().getDimension(R.dimen.pa);
        int i = view.getContext().getResources().getDisplayMetrics().widthPixels;
        int i2 = (i - (dimension * 3)) / 2;
        int i3 = (i2 * 640) / 360;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i2, i3);
        layoutParams.addRule(14);
        layoutParams.setMargins(0, dimension, 0, 0);
        this.gifView.setLayoutParams(layoutParams);
        this.gifView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ThemeClickListener activity = this.adapter.activity;
        // The adapter position indexes videoActivity.themes and is sent as videoposi. Both must
        // follow the same list order as this adapter's themes.
        int i = this.getAdapterPosition();
        String string = this.applyText.getText().toString();
        VideoActivity videoActivity = (VideoActivity) activity;
        ItemTheme itemTheme = (ItemTheme) videoActivity.themes.get(i);
        int state = videoActivity.executor.state;
        String string2 = itemTheme.getThumb();
        // Both branches build the same intent with the same extras, so an empty or a non-empty
        // thumb leads to the same ShowActivity launch.
        if (string2.isEmpty()) {
            itemTheme.getLink();
            itemTheme.getLink();
            // The intent is built with the application context but started from the activity.
            Intent viewIntent = new Intent(videoActivity.getApplicationContext(), ShowActivity.class);
            String datalink = itemTheme.getLink();
            viewIntent.putExtra("data", itemTheme.getThumb());
            viewIntent.putExtra("datalink", datalink);
            viewIntent.putExtra("datapath", videoActivity.themeDir);
            viewIntent.putExtra("dataname", itemTheme.getName());
            viewIntent.putExtra("videoposi", i);
            itemTheme.getThumb();
            videoActivity.startActivity(viewIntent);
        } else {
            Intent viewIntent = new Intent(videoActivity.getApplicationContext(), ShowActivity.class);
            String datalink = itemTheme.getLink();
            viewIntent.putExtra("data", itemTheme.getThumb());
            viewIntent.putExtra("datalink", datalink);
            viewIntent.putExtra("datapath", videoActivity.themeDir);
            viewIntent.putExtra("dataname", itemTheme.getName());
            viewIntent.putExtra("videoposi", i);
            itemTheme.getThumb();
            videoActivity.startActivity(viewIntent);
        }
    }
}
