package loaders;

import android.content.Context;
import android.os.AsyncTask;

import com.mireria.icaller.item.ItemTheme;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.fab.MultiTaskCallback;

/**
 * Loads the catalogue of downloadable call-screen themes off the main thread and hands it to
 * callback.mergeThemes. The catalogue is the JSON array in the app asset themes.json, one object
 * per theme with name, link (the video) and thumb (its preview); without that asset it is empty.
 */
public final class ThemeLoader extends AsyncTask<Void, Void, ArrayList<ItemTheme>> {
    public final Context context;
    public final MultiTaskCallback callback;

    public ThemeLoader(Context context, MultiTaskCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected ArrayList<ItemTheme> doInBackground(Void... voids) {
        ArrayList<ItemTheme> themes = new ArrayList<>();
        try (InputStream input = context.getAssets().open("themes.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = input.read(buffer); n >= 0; n = input.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject theme = array.getJSONObject(i);
                themes.add(new ItemTheme(theme.getString("name"), theme.getString("link"), theme.getString("thumb")));
            }
        } catch (IOException | JSONException e) {
            // No catalogue: only the themes already on the device are listed.
            e.printStackTrace();
        }
        return themes;
    }

    @Override
    protected void onPostExecute(ArrayList<ItemTheme> themes) {
        callback.mergeThemes(themes);
    }
}
