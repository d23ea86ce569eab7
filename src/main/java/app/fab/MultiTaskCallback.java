/*
 * One class implements many unrelated callback interfaces. Each instance wraps a single target,
 * and the method that gets called casts target to the type it needs. The kind field chooses the
 * branch in methods that serve several callers: onAdClosed, onError and onSuccess switch on it.
 * Calling a method whose cast does not match the target throws ClassCastException, so each
 * instance works only through the interface that fits its target.
 */
package app.fab;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import accounts.AccountItem;
import accounts.ContactListPopup;
import accounts.PopupItemListener;

import adapters.PopupCallback;

import app.ads.AdCloseListener;
import app.ads.UserPrefs;

import blocklist.BlockListManager;

import cache.CacheControlHeader;
import cache.DirectiveHandler;

import callback.ErrorCallback;
import callback.ResultErrorCallback;
import callback.SuccessCallback;

import app.calllog.listeners.ContactCallPermissionListener;

import app.call.util.CallAnswerer;

import checksum.ChecksumHolder;

import androidx.core.splashscreen.SplashScreen;

import com.android.volley.Response;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.VideoActivity;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.item.ItemTheme;
import com.mireria.icaller.contactadd.AddContactActivity;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.TransformImageView;

import crashlog.CrashLogger;
import crashlog.LogTask;
import crashlog.LogWorker;
import crashlog.SessionTimer;

import app.dialog.UnblockCallback;

import app.dispatch.SocketHolder;

import contactadd.actions.ShowDropdownListener;

import net.selnofen.ByteBufferQueue;
import net.selnofen.ChannelController;
import net.selnofen.ChannelWriter;
import net.selnofen.ErrorSink;

import history.HistoryFragment;

import json.JsonConfig;
import json.JsonWriter;

import lists.ListListener;

import session.SessionListener;

import stream.ChecksumStream;

import task.DismissCallback;

import transfer.ErrorListener;

import views.ViewListener;

import viewstate.ViewCallback;

import java.io.IOException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTaskCallback implements FabSizeProvider, SessionListener, SplashScreen.KeepOnScreenCondition, SuccessContinuation, ListListener, ErrorCallback, SuccessCallback, DirectiveHandler, Response.Listener, OnFailureListener, DismissCallback, AdCloseListener, UnblockCallback, ViewListener, PopupItemListener, ObjectConstructor, CancelableFontCallback.ApplyFont, TransformImageView.TransformImageListener, Function0, PopupCallback {
    // Selects the behaviour of methods shared by several callbacks.
    public final int kind;
    /**
     * attachSession is the only method that reassigns this after construction.
     */
    public Object target;

    /**
     * Copies every bundle entry under its own key into a parameters object, next to the name. For
     * example, a bundle {count=2} with name "open" gives name "open" and parameters {count: 2}. An
     * empty bundle gives an empty parameters object.
     */
    public static String buildEventJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }
        json.put("name", eventName);
        json.put("parameters", params);
        return json.toString();
    }

    /**
     * Kind is fixed at 3 and target stays null until attachSession supplies a CrashLogger;
     * logEvent checks for that null.
     */
    public MultiTaskCallback() {
        this.kind = 3;
    }

    @Override
    public final void attachSession(CrashLogger crash) {
        this.target = crash;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * The argument is ignored, and the result is always an already completed task holding TRUE.
     */
    @Override
    public final Task then(Object ignored) {
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Unblocks the number, looked up with a "+91" prefix and no spaces. Any exception, including
     * one from a number shorter than three characters, is logged and a failure toast is shown.
     */
    @Override
    public final void onConfirm() {
        try {
            // A number that already starts with the prefix only has its spaces removed; any other
            // number also gets the prefix, so "12345 67890" becomes "+911234567890".
            if (((ContactCallPermissionListener) this.target).activity.displayNumber.substring(0, 3).equals("+91")) {
                String cleanedNumber = ((ContactCallPermissionListener) this.target).activity.displayNumber.replace(" ", "");
                BlockListManager.unblock(((ContactCallPermissionListener) this.target).activity, cleanedNumber);
            } else {
                String cleanedNumber2 = "+91" + ((ContactCallPermissionListener) this.target).activity.displayNumber.replace(" ", "");
                BlockListManager.unblock(((ContactCallPermissionListener) this.target).activity, cleanedNumber2);
            }
            ((ContactCallPermissionListener) this.target).activity.blockView.setText(((ContactCallPermissionListener) this.target).activity.getString(R.string.block_this_caller));
            Toast.makeText(((ContactCallPermissionListener) this.target).activity, "Unblock Successfully....", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("MultiTaskCallback", "Unblock failed", e);
            Toast.makeText(((ContactCallPermissionListener) this.target).activity, "Unblock failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * Kind 17 finishes a CallLogDetailActivity target; every other kind treats the target as a
     * ContactDetailActivity.
     */
    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 17:
                ((CallLogDetailActivity) this.target).finish();
                return;

            default:
                ((ContactDetailActivity) this.target).finish();
                return;
        }
    }

    /**
     * Kind 7 passes the error to the socket holder's callback with a null second argument and
     * replaces a null error with an SSLException, so that callback never receives null. Kind 8
     * reports to an ErrorSink. Other kinds hand e, null included, to an ErrorListener.
     */
    @Override
    public final void onError(Exception e) {
        switch (this.kind) {
            case 7:
                if (e != null) {
                    ((ResultErrorCallback) ((SocketHolder) this.target).callback).onError(e, null);
                    return;
                } else {
                    SocketHolder holder = (SocketHolder) this.target;
                    SSLException sslError = new SSLException("socket closed during handshake");
                    ((ResultErrorCallback) holder.callback).onError(sslError, null);
                    return;
                }

            case 8:
                ((ErrorSink) this.target).report(e);
                return;

            default:
                ((ErrorListener) this.target).handle(e);
                return;
        }
    }

    /**
     * Copies the response into preferences, committing each key synchronously and in order. Some
     * stored names differ from the JSON keys: afterClick is stored as AdmShowclick. A missing key
     * throws JSONException at that point, so the keys before it stay saved and the ones after it
     * keep their old values. A non-numeric integer field throws NumberFormatException, which this
     * catch does not cover.
     */
    @Override
    public final void onResponse(Object jsonObject) {
        JSONObject json = (JSONObject) jsonObject;
        try {
            JSONObject data = new JSONObject(json.toString());
            UserPrefs ads = ((App) this.target).adsManager;
            String fbBannerId = data.getString("fbBannerId");
            ads.editor.putString("fbbannerid", fbBannerId).commit();
            UserPrefs ads2 = ((App) this.target).adsManager;
            String fbInterstialId = data.getString("fbInterstialId");
            ads2.editor.putString("fbinterid", fbInterstialId).commit();
            UserPrefs ads3 = ((App) this.target).adsManager;
            String fbNativeId = data.getString("fbNativeId");
            ads3.editor.putString("fbnativeid", fbNativeId).commit();
            UserPrefs ads4 = ((App) this.target).adsManager;
            String fbNativeBannerId = data.getString("fbNativeBannerId");
            ads4.editor.putString("fbnativebannerid", fbNativeBannerId).commit();
            UserPrefs ads5 = ((App) this.target).adsManager;
            int afterClick = Integer.parseInt(data.getString("afterClick"));
            ads5.editor.putInt("AdmShowclick", afterClick).commit();
            UserPrefs ads6 = ((App) this.target).adsManager;
            String customBanner = data.getString("customBanner");
            ads6.editor.putString("Fraginter", customBanner).commit();
            UserPrefs ads7 = ((App) this.target).adsManager;
            int fbAdmobAlter = Integer.parseInt(data.getString("fbAdmobAlter"));
            ads7.editor.putInt("Alternativ", fbAdmobAlter).commit();
            UserPrefs ads8 = ((App) this.target).adsManager;
            String customNative = data.getString("customNative");
            ads8.editor.putString("rewardid", customNative).commit();
            UserPrefs ads9 = ((App) this.target).adsManager;
            String exitNative = data.getString("exitNative");
            ads9.editor.putString("Exitad", exitNative).commit();
            UserPrefs ads10 = ((App) this.target).adsManager;
            String addButtonColor = data.getString("addButtonColor");
            ads10.editor.putString("addButtonColor", addButtonColor).commit();
            // The last two switches come from a nested extraFields object, stored as strings and
            // parsed to int.
            JSONObject extraFields = data.getJSONObject("extraFields");
            UserPrefs ads11 = ((App) this.target).adsManager;
            int splashOnOff = Integer.parseInt(extraFields.getString("aftersplash_on_off"));
            ads11.editor.putInt("SplashAdsOnOff", splashOnOff).commit();
            ((App) this.target).adsManager.prefs.getInt("AdmShowclick", 1);
            UserPrefs ads12 = ((App) this.target).adsManager;
            int serviceCallOnOff = Integer.parseInt(extraFields.getString("Native_service"));
            ads12.editor.putInt("Servicecallonoff", serviceCallOnOff).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The extended width is the measured width with the collapsed padding on both sides swapped
     * for the start and end padding. For example, measured 200, collapsed padding 16, and paddings
     * 20 and 24 give 200 - 32 + 44 = 212.
     */
    @Override
    public final int getWidth() {
        return ((ExtendedFab) this.target).getMeasuredWidth() - ((ExtendedFab) this.target).getCollapsedPadding() * 2 + ((ExtendedFab) this.target).paddingStart + ((ExtendedFab) this.target).paddingEnd;
    }

    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFab) this.target).paddingEnd;
    }

    /**
     * Does nothing until attachSession has set a logger. The event is queued on the worker's
     * executor as JSON prefixed with "$A$:". A JSONException drops the event without a trace. An
     * event 1500 ms after the session start is logged with 1500.
     */
    @Override
    public final void logEvent(Bundle bundle, String eventName) {
        CrashLogger crash = (CrashLogger) this.target;
        if (crash != null) {
            try {
                String message = "$A$:" + buildEventJson(bundle, eventName);
                SessionTimer timer = crash.timer;
                // Log time is relative to the session start.
                long elapsed = System.currentTimeMillis() - timer.startTime;
                LogWorker worker = timer.worker;
                LogTask task = new LogTask(worker, elapsed, message);
                worker.executor.submit(task);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Kind 9 writes the queue to a ChannelWriter and pauses the controller while bytes remain, for
     * example 10 still available. Other kinds add each buffer to the CRC when checksums are on and
     * recycle it, then clear the queue either way and flush the stream.
     */
    @Override
    public final void onSuccess(ChannelController controller, ByteBufferQueue queue) {
        switch (this.kind) {
            case 9:
                ((ChannelWriter) this.target).write(queue);
                if (queue.available > 0) {
                    controller.pause();
                    return;
                }
                return;

            default:
                if (((ChecksumStream) this.target).checksumEnabled) {
                    while (queue.size() > 0) {
                        ByteBuffer buffer = queue.poll();
                        ((ChecksumHolder) ((ChecksumStream) this.target).checksumHolder).crc.update(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
                        ByteBufferQueue.recycle(buffer);
                    }
                }
                queue.clear();
                ((ChecksumStream) this.target).flush();
                return;
        }
    }

    @Override
    public final int getPaddingStart() {
        return ((ExtendedFab) this.target).paddingStart;
    }

    /**
     * Acts only when both lists are non-null. The fragment stores these same list objects, not
     * copies, and passes them to its presenter if there is one. Any exception is swallowed.
     */
    @Override
    public final void setLists(ArrayList inbox, ArrayList outbox) {
        if (inbox != null && outbox != null) {
            try {
                ((HistoryFragment) this.target).logs = inbox;
                ((HistoryFragment) this.target).pendingLogs = outbox;
                ((HistoryFragment) this.target).logs.size();
                if (((HistoryFragment) this.target).presenter != null) {
                    ((HistoryFragment) this.target).presenter.update(inbox, outbox);
                }
                inbox.size();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final Object construct() {
        // Every call throws, with the target string as the exception message.
        throw new JsonIOException((String) this.target);
    }

    /**
     * Directive names match case-insensitively, and values become seconds through
     * CallAnswerer.parseSeconds. Unknown names are ignored, and only-if-cached sets no field.
     */
    @Override
    public final void applyCacheDirective(String key, String value) {
        if (key.equalsIgnoreCase("no-cache")) {
            ((CacheControlHeader) this.target).noCache = true;
        } else if (key.equalsIgnoreCase("max-age")) {
            ((CacheControlHeader) this.target).maxAge = CallAnswerer.parseSeconds(value);
        } else if (key.equalsIgnoreCase("max-stale")) {
            ((CacheControlHeader) this.target).maxStale = CallAnswerer.parseSeconds(value);
        } else if (key.equalsIgnoreCase("min-fresh")) {
            ((CacheControlHeader) this.target).minFresh = CallAnswerer.parseSeconds(value);
        } else if (key.equalsIgnoreCase("only-if-cached")) {
            ((CacheControlHeader) this.target).getClass();
        }
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // Both -2 values are WRAP_CONTENT, so the extend animator's end and final state leave the
        // fab wrapping its content. Each call returns a new object.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public final int getHeight() {
        // The target height is simply the measured height, so extending changes only width and
        // padding.
        return ((ExtendedFab) this.target).getMeasuredHeight();
    }

    /**
     * Copies the chosen account's name, type and initial into the activity behind the dropdown,
     * then dismisses the popup. The getClass calls null-check the popup's own item, but the values
     * are read from the activity's accountItems at the same index, so both lists must share order.
     * "Phone storage" gets the phone icon, a zero colour filter and a hidden initial; any other
     * account gets its colour as a tint and a visible initial.
     */
    @Override
    public final void onItemSelected(int position) {
        ((AccountItem) ((ContactListPopup) this.target).items.get(position)).getClass();
        ((AccountItem) ((ContactListPopup) this.target).items.get(position)).getClass();
        ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.selectedAccountName = ((AccountItem) ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.accountItems.get(position)).name;
        ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.selectedAccountType = ((AccountItem) ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.accountItems.get(position)).type;
        ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.selectedAccountText.setText(((AccountItem) ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.accountItems.get(position)).name);
        ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.accountInitialText.setText(((AccountItem) ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.accountItems.get(position)).initial);
        if (((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.selectedAccountName.equals("Phone storage")) {
            ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.selectedAccountImage.setImageResource(R.drawable.ic_phone_contact);
            ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.selectedAccountImage.setColorFilter(0);
            ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.accountInitialText.setVisibility(View.GONE);
        } else {
            ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.selectedAccountImage.setColorFilter(((AccountItem) ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.accountItems.get(position)).color.intValue());
            ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.selectedAccountImage.setImageResource(R.drawable.contact_bg_new);
            ((ShowDropdownListener) ((ContactListPopup) this.target).callback.value).activity.accountInitialText.setVisibility(View.VISIBLE);
        }
        ((ContactListPopup) this.target).popupWindow.dismiss();
    }

    /**
     * Any failure, whatever the exception, starts a view intent for the store details page built
     * from this activity's package name.
     */
    @Override
    public final void onFailure(Exception e) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity) this.target).getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ((MainActivity) this.target).startActivity(intent);
    }

    /**
     * Kind 14: the splash screen stays up until ActivitySplash finishes.
     */
    @Override
    public final boolean shouldKeepOnScreen() {
        return true;
    }

    /**
     * Uses the indent, lenient, HTML-safe and null-serialization settings of the JsonConfig
     * target, finishes the document and flushes, but does not close, the underlying writer.
     */
    public final void writeJson(Object data, Writer writer) throws IOException {
        JsonWriter writerJson = new JsonWriter(writer, ((JsonConfig) this.target).indent, ((JsonConfig) this.target).lenient, ((JsonConfig) this.target).htmlSafe, ((JsonConfig) this.target).serializeNulls);
        writerJson.writeValue(data);
        writerJson.finish();
        writerJson.out.flush();
    }

    /**
     * A view with no parent keeps its visibility; the status is set to 0 in both cases.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((ViewCallback) this.target).setStatus(0);
    }

    /**
     * Appends only themes whose name is not yet in the activity's list, changing newThemes in
     * place, then refreshes the adapter. For example, existing [A, B] with incoming [B, C] gives
     * [A, B, C]. Walking the list backwards keeps the remaining indexes valid after a removal.
     * Duplicates inside the incoming list are kept.
     */
    public final void mergeThemes(ArrayList newThemes) {
        VideoActivity video = (VideoActivity) this.target;
        video.getClass();
        if (newThemes != null) {
            // Drop incoming themes whose name is already present.
            for (int i = newThemes.size() - 1; i >= 0; i--) {
                Iterator it = video.themes.iterator();
                while (it.hasNext()) {
                    ItemTheme theme = (ItemTheme) it.next();
                    if (theme != null && theme.getName().equals(((ItemTheme) newThemes.get(i)).getName())) {
                        newThemes.remove(i);
                        break;
                    }
                }
            }
            video.themes.addAll(newThemes);
            video.themes.size();
            video.themeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows one decimal and a degree sign in the default locale: 12.345 becomes "12.3°". Nothing
     * happens if the view is null.
     */
    @Override
    public final void onRotate(float angle) {
        TextView textView = ((UCropActivity) this.target).mTextViewRotateAngle;
        if (textView != null) {
            textView.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(angle)));
        }
    }

    /**
     * The loaded font becomes the collapsed typeface; the helper recalculates only when that
     * changes it.
     */
    @Override
    public final void apply(Typeface typeface) {
        CollapsingTextHelper controller = (CollapsingTextHelper) this.target;
        controller.setCollapsedTypeface(typeface);
    }

    /**
     * The scale factor becomes a truncated percent: 1.257 gives 125 and shows "125%".
     */
    @Override
    public final void onScale(float scale) {
        TextView textView = ((UCropActivity) this.target).mTextViewScalePercent;
        if (textView != null) {
            textView.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) (scale * 100.0f))));
        }
    }

    /**
     * Kind 23: the email types a row of the contact editor offers, in the activity's fixed order.
     */
    @Override
    public final Object invoke() {
        return AddContactActivity.getEmailTypes((AddContactActivity) this.target);
    }

    public MultiTaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
