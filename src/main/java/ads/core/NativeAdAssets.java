/*
 * Interface that combines click and touch listening with accessors for an ad's container, media
 * view, call to action, text and image maps, JSON data and video controller. It also looks up and
 * stores asset views by key.
 */
package ads.core;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

import remote.ObjectHandle;

public interface NativeAdAssets extends View.OnClickListener, View.OnTouchListener {

    Map getUnconfirmedMap();

    FrameLayout getAdContainer();

    String getCallToAction();

    Map getImageMap();

    Map getTextMap();

    ObjectHandle getAdInfo();

    JSONObject getJsonAssets();

    JSONObject getJsonInfo();

    SessionController getVideoController();

    View getMediaView();

    View getAsset(String key);

    void setAsset(String key, View view);
}
