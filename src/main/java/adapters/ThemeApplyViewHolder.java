/*
 * Holds the default theme cell, sized for a two-column grid. Tapping its preview applies the
 * default theme and makes the whole list rebind.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.UserPrefs;
import theme.DarkModeChecker;

import com.mireria.icaller.R;
import com.mireria.icaller.VideoActivity;

public final class ThemeApplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final ImageView gifView;
    public final TextView applyText;

    public ThemeApplyViewHolder(ThemeAdapter themeAdapter, View view) {
        super(view);
        this.adapter = themeAdapter;
        this.gifView = (ImageView) view.findViewById(R.id.gif_view);
        this.applyText = (TextView) view.findViewById(R.id.tv_apply);
        this.applyText.setText(themeAdapter.activityContext.getString(R.string.str_default));
        // The width splits the screen into two columns around three margins of dimension pa, and
        // the height keeps a 360:640 ratio. E.g. 1080 px with pa of 24 px gives (1080-72)/2 = 504
        // wide and 504*640/360 = 896 high.
        int dimension = (int) view.getContext().getResources().getDimension(R.dimen.pa);
        int i = view.getContext().getResources().getDisplayMetrics().widthPixels;
        int i2 = (i - (dimension * 3)) / 2;
        int i3 = (i2 * 640) / 360;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i2, i3);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL.
        layoutParams.addRule(14);
        layoutParams.setMargins(0, dimension, 0, 0);
        this.gifView.setLayoutParams(layoutParams);
        this.gifView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ThemeClickListener activity = this.adapter.activity;
        VideoActivity videoActivity = (VideoActivity) activity;
        // Clears the "photo" string, then commits NowSetTheme as 33 synchronously. Setting the
        // adapter again makes every cell rebind and pick up the new applied label. The casts
        // require the adapter's click target to be a VideoActivity.
        new DarkModeChecker(videoActivity).editor.putString("photo", "").apply();
        new UserPrefs(videoActivity).editor.putInt("NowSetTheme", 33).commit();
        videoActivity.rv.setAdapter(videoActivity.themeAdapter);
        Toast.makeText(videoActivity, "Set Successfully", Toast.LENGTH_SHORT).show();
    }
}
