/*
 * Shows a grid of call themes. A null list entry stands for the built-in default theme and uses
 * view type 1 with ThemeApplyViewHolder; any other entry is an ItemTheme and uses type 2 with
 * ThemeItemViewHolder. Binding labels each cell as applied, downloaded or to download, comparing
 * the NowSetTheme preference with 33 for the default cell or with the cell position for the
 * others, and loads previews with Glide. The holders reach back through this adapter for its
 * activity context and click target.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.UserPrefs;
import app.data.NumberDbHelper;
import model.NumberEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mireria.icaller.R;
import com.mireria.icaller.item.ItemTheme;

import java.util.ArrayList;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Click target for the cells; both holders cast it to VideoActivity.
     */
    public final ThemeClickListener activity;
    public final AppCompatActivity activityContext;
    /**
     * Created in the constructor; every non-default bind reads mynumberTBL through it.
     */
    public final NumberDbHelper dbHelper;
    public final ArrayList themes;

    public ThemeAdapter(ArrayList arrayList, AppCompatActivity appCompatActivity, ThemeClickListener activity) {
        this.themes = arrayList;
        this.activityContext = appCompatActivity;
        this.activity = activity;
        this.dbHelper = new NumberDbHelper(this.activityContext);
    }

    @Override
    public int getItemCount() {
        return this.themes.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 marks a null entry, the default slot; every other entry is type 2.
        return this.themes.get(i) == null ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (this.getItemViewType(i) == 1) {
            ThemeApplyViewHolder themeApplyViewHolder = (ThemeApplyViewHolder) viewHolder;
            // The default entry always shows the imgcallerbg drawable.
            RequestManager glideRequests = Glide.with(themeApplyViewHolder.gifView.getContext());
            Integer resourceId = R.drawable.imgcallerbg;
            glideRequests.load(resourceId).into(themeApplyViewHolder.gifView);
            // A value of 33 marks the default theme as applied. In any other case the label keeps
            // the text set when the holder was created.
            if (new UserPrefs(this.activityContext).prefs.getInt("NowSetTheme", 0) == 33) {
                themeApplyViewHolder.applyText.setText(this.activityContext.getText(R.string.str_applied));
                themeApplyViewHolder.applyText.setTextColor(themeApplyViewHolder.applyText.getContext().getResources().getColor(R.color.gnt_ad_green));
            }
        } else {
            ThemeItemViewHolder themeItemViewHolder = (ThemeItemViewHolder) viewHolder;
            ItemTheme itemTheme = (ItemTheme) this.themes.get(i);
            ArrayList arrayList = new ArrayList();
            SQLiteDatabase database = this.dbHelper.getReadableDatabase();
            arrayList = new ArrayList();
            // Each non-default bind reads every row of mynumberTBL on the calling thread. Both
            // columns must hold integer text, or Integer.parseInt throws NumberFormatException.
            Cursor cursor = database.query("mynumberTBL", new String[]{"id", "Cnumber"}, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    NumberEntry number = new NumberEntry();
                    number.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
                    number.number = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Cnumber")));
                    arrayList.add(number);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // An empty thumb is handled as a downloaded theme. The label shows applied in green
            // when NowSetTheme equals this position, e.g. both are 4, and downloaded otherwise,
            // and the preview loads from getLink. A non-empty thumb shows a red download label and
            // loads the thumbnail.
            if (itemTheme.getThumb().isEmpty()) {
                if (new UserPrefs(this.activityContext).prefs.getInt("NowSetTheme", 0) == i) {
                    themeItemViewHolder.applyText.setText(this.activityContext.getText(R.string.str_applied));
                    themeItemViewHolder.applyText.setTextColor(themeItemViewHolder.applyText.getContext().getResources().getColor(R.color.gnt_ad_green));
                } else {
                    themeItemViewHolder.applyText.setText(this.activityContext.getText(R.string.str_downloaded));
                    themeItemViewHolder.applyText.setTextColor(themeItemViewHolder.applyText.getContext().getResources().getColor(R.color.c_selected));
                }
                Glide.with(themeItemViewHolder.gifView.getContext()).load(itemTheme.getLink()).into(themeItemViewHolder.gifView);
            } else {
                       themeItemViewHolder.applyText.setText(R.string.download);
                       themeItemViewHolder.applyText.setTextColor(themeItemViewHolder.applyText.getContext().getResources().getColor(R.color.c_red));
                Glide.with(themeItemViewHolder.gifView.getContext()).load(itemTheme.getThumb()).into(themeItemViewHolder.gifView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both view types inflate item_gv; only the holder class differs.
        return i == 1 ? new ThemeApplyViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gv, viewGroup, false)) : new ThemeItemViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gv, viewGroup, false));
    }
}
