/*
 * Adapts one object to many callback interfaces. The constructor pairs a kind number with a
 * target, and each callback casts target to the type it needs before acting on it, so a caller
 * must pass a target that matches the callbacks it will trigger. The callbacks that serve several
 * roles (onComplete, onConfirm and onDeferredDeepLinkResponse) switch on kind to choose the target
 * type. The callbacks cover stream checksum checks, HTTP completion and error reporting,
 * Cache-Control parsing, analytics and deferred deep link handling, window insets, crop view
 * gestures, and the contact favorite, block and unblock actions.
 */
package app.dispatch;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.internal.ViewUtils;
import com.google.common.collect.ImmutableList;
import com.koushikdutta.async.http.ConnectionClosedException;
import com.mireria.icaller.ActivitySplash;
import com.mireria.icaller.MainActivity;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.R;
import com.mireria.icaller.contactadd.AddContactActivity;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.fragment.ContactFragment;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.IOException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

import ads.core.PendingCall;

import app.measurement.FeatureGate;
import app.measurement.LogEventTask;
import app.measurement.MeasurementClient;

import app.calllog.listeners.CallPermissionListener;
import app.calllog.listeners.ContactCallPermissionListener;
import listeners.FavoriteClickListener;

import analytics.AnalyticsEventListener;
import app.call.util.CallAnswerer;
import app.ads.AdCloseListener;
import app.ads.AdManager;
import adapters.PopupCallback;
import app.dialog.BlockCallback;
import app.dialog.RemoveFavoriteCallback;
import app.dialog.UnblockCallback;
import app.dialpad.FavoritesFragment;
import transfer.ErrorListener;
import asynchttp.HttpResponse;
import blocklist.BlockListManager;
import cache.CacheControl;
import cache.HeaderParamVisitor;
import callback.CompletionCallback;
import callback.ErrorCallback;
import checksum.ChecksumHolder;
import connector.AnalyticsBridge;
import connector.AnalyticsBridgeImpl;
import com.yalantis.ucrop.view.TransformImageView;
import events.EventFilters;
import com.koushikdutta.async.future.SimpleFuture;
import layout.InsetAwareBar;
import lists.ListListener;
import net.selnofen.ChannelController;
import net.selnofen.ChunkConsumer;
import net.selnofen.FrameWriter;
import observer.ValueObserver;
import errors.FatalErrorReporter;
import viewcompat.MeasurementTask;

public final class CallbackAdapter implements NetworkResponseCallback, OnApplyWindowInsetsListener, ViewUtils.OnApplyWindowInsetsListener, AnalyticsEventListener, CompletionCallback, ChunkConsumer, ErrorCallback, HeaderParamVisitor, Response.ErrorListener, UnblockCallback, AdCloseListener, BlockCallback, RemoveFavoriteCallback, ValueObserver, ListListener, Function0, PopupCallback {
    /**
     * Object the callbacks act on. Its runtime type must match whatever the triggered callback
     * casts it to, and the SwipeDismissBehavior constructor leaves it null.
     */
    public Object target;
    /**
     * Picks the branch in the callbacks that switch; it is fixed at construction.
     */
    public final int kind;

    public CallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Reads a short in little-endian order and compares it with the low 16 bits of the running
     * CRC, so a CRC of 0x1234ABCD is compared as 0xABCD. On a mismatch the error is reported and
     * processing does not continue. On a match the CRC is reset so the next check starts fresh,
     * and then the pending call's channel is continued.
     */
    public final void verifyCrc(byte[] bArr) {
        short expected = ChecksumHolder.readShort(bArr, ByteOrder.LITTLE_ENDIAN);
        if ((short) (int) ((ChecksumHolder) ((PendingCall) this.target).filter).crc.getValue() != expected) {
            ((ChecksumHolder) ((PendingCall) this.target).filter).reportError(new IOException("CRC mismatch"));
            return;
        }
        ((ChecksumHolder) ((PendingCall) this.target).filter).crc.reset();
        PendingCall pendingCall = (PendingCall) this.target;
        ChecksumHolder checksumHolder = (ChecksumHolder) pendingCall.filter;
        // Cleared before continueWith, so the holder continues with its header no longer marked
        // pending.
        checksumHolder.headerPending = false;
        checksumHolder.continueWith((ChannelController) pendingCall.channel);
    }

    /**
     * Consumer entry point: the delivered chunk must be a byte array, and it goes straight to the
     * checksum check.
     */
    @Override
    public final void accept(Object obj) {
        verifyCrc((byte[]) obj);
    }

    /**
     * Forwards the "_ae" event under origin "clx" to the measurement client. The whole event is
     * dropped if the origin, the event name or any bundle key appears on the EventFilters
     * exclusion lists.
     */
    @Override
    public final void logAutoEvent(Bundle bundle) {
        AnalyticsBridgeImpl bridge = (AnalyticsBridgeImpl) (AnalyticsBridge) this.target;
        bridge.getClass();
        if (!EventFilters.excludedOrigins.contains("clx")) {
            // Forwarded only when neither the event nor any of the bundle's keys is excluded
            boolean z = !EventFilters.excludedEvents.contains("_ae");
            if (z) {
                ImmutableList paramKeys = EventFilters.excludedParams;
                int size = paramKeys.size();
                for (int i = 0; i < size; i++) {
                    if (bundle.containsKey((String) paramKeys.get(i))) {
                        z = false;
                        break;
                    }
                }
            }
            if (z) {
                // Puts "_r" = 1 into the caller's own bundle before it is queued, so the caller
                // sees that change.
                bundle.putLong("_r", 1L);
                MeasurementClient client = (MeasurementClient) bridge.sdk.delegate;
                client.getClass();
                client.enqueue(new LogEventTask(client, "clx", "_ae", bundle, true));
            }
        }
    }

    /**
     * Handles one Cache-Control directive, with str as the name and str2 as the value, matched
     * case-insensitively; unknown names are ignored. Only max-age and s-maxage use the value, so
     * ("MAX-AGE", "60") sets maxAge to whatever parseSeconds returns for "60".
     */
    @Override
    public final void parseCacheControl(String str, String str2) {
        if (str.equalsIgnoreCase("no-cache")) {
            ((CacheControl) this.target).noCache = true;
            return;
        }
        if (str.equalsIgnoreCase("no-store")) {
            ((CacheControl) this.target).noStore = true;
            return;
        }
        if (str.equalsIgnoreCase("max-age")) {
            ((CacheControl) this.target).maxAge = CallAnswerer.parseSeconds(str2);
            return;
        }
        if (str.equalsIgnoreCase("s-maxage")) {
            ((CacheControl) this.target).sMaxAge = CallAnswerer.parseSeconds(str2);
            return;
        }
        if (str.equalsIgnoreCase("public")) {
            ((CacheControl) this.target).isPublic = true;
        } else if (str.equalsIgnoreCase("must-revalidate")) {
            ((CacheControl) this.target).mustRevalidate = true;
        }
    }

    /**
     * On failure, completes the owner future with the exception. On success, stores the response
     * before running onReady, so that callback can already read result.
     */
    public final void onResult(Exception exc, Object obj) {
        HttpResponse response = (HttpResponse) obj;
        if (exc != null) {
            ((SimpleFuture) ((MeasurementTask) this.target).owner).setComplete(exc);
            return;
        }
        ((MeasurementTask) this.target).result = response;
        ((Runnable) ((MeasurementTask) this.target).onReady).run();
    }

    /**
     * Builds kind 7 with no target and configures the behavior. The fade starts at 0.1 and ends at
     * 0.6 of the swipe distance, each clamped to 0..1, and swipe direction 0 is start-to-end only.
     */
    public CallbackAdapter(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 7;
        swipeDismissBehavior.getClass();
        swipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        swipeDismissBehavior.setSwipeDirection(0);
    }

    /**
     * Kind 11 passes completion on to the frame writer's own callback and does nothing if none is
     * set; every other kind resumes the channel controller.
     */
    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 11:
                CompletionCallback completionCallback = ((FrameWriter) this.target).completionCallback;
                if (completionCallback != null) {
                    completionCallback.onComplete();
                    return;
                }
                return;
            default:
                ((ChannelController) this.target).resume();
                return;
        }
    }

    /**
     * Reports a closed connection in one of three ways. Before headers arrive, the exception is
     * wrapped as closed-before-headers. If the exception is null or the response has already
     * completed, it is reported as is, possibly null. Otherwise it is wrapped as closed before the
     * response completed.
     */
    @Override
    public final void onError(Exception exc) {
        if (((ErrorListener) this.target).responseHeaders == null) {
            ((ErrorListener) this.target).report(new ConnectionClosedException("connection closed before headers received.", exc));
        } else if (exc == null || ((ErrorListener) this.target).responseComplete) {
            ((ErrorListener) this.target).report(exc);
        } else {
            ((ErrorListener) this.target).report(new ConnectionClosedException("connection closed before response completed.", exc));
        }
    }

    public final void onCancel() {
    }

    /**
     * The detail activity finishes only once the ad has been closed.
     */
    @Override
    public final void onAdClosed() {
        ((CallLogDetailActivity) this.target).finish();
    }

    /**
     * Kind 27: the phone number types a row of the contact editor offers, in the activity's fixed
     * order.
     */
    @Override
    public final Object invoke() {
        return AddContactActivity.getPhoneTypes((AddContactActivity) this.target);
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    /**
     * Unstars the contact only when both contact permissions are granted (0 is
     * PERMISSION_GRANTED): it clears the starred column for the activity's contact id and switches
     * the label to add-to-favorites. The favorites list is then rebuilt whenever its root view
     * exists, even without permission. Any exception is swallowed.
     */
    @Override
    public final void unstarContact() {
        try {
            if (ContextCompat.checkSelfPermission(((FavoriteClickListener) this.target).activity, "android.permission.WRITE_CONTACTS") == 0 && ContextCompat.checkSelfPermission(((FavoriteClickListener) this.target).activity, "android.permission.READ_CONTACTS") == 0) {
                ((FavoriteClickListener) this.target).activity.isFavorite = false;
                ContentValues contentValues = new ContentValues();
                contentValues.put("starred", (Integer) 0);
                ((FavoriteClickListener) this.target).activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=" + ((FavoriteClickListener) this.target).activity.contactId, null);
                ((FavoriteClickListener) this.target).activity.favoriteView.setText(((FavoriteClickListener) this.target).activity.getString(R.string.add_to_favorites));
            }
            ContactFragment contactFragment = MainActivity.contactFragment;
            if (FavoritesFragment.rootView != null) {
                MainActivity.favoritesFragment.populateList(FavoritesFragment.rootView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Kind 20 unblocks the activity's number and resets its block labels; every other kind blocks
     * the contact's display number.
     */
    @Override
    public final void onConfirm() {
        switch (this.kind) {
            case 20:
                // A number starting with "+91" is unblocked as stored, spaces kept; any other
                // number has its spaces removed and "+91" prepended.
                String substring = ((CallPermissionListener) this.target).activity.phoneNumber.substring(0, 3);
                String str = ((CallPermissionListener) this.target).activity.phoneNumber;
                if (substring.equals("+91")) {
                    BlockListManager.unblock(((CallPermissionListener) this.target).activity, ((CallPermissionListener) this.target).activity.phoneNumber);
                } else {
                    BlockListManager.unblock(((CallPermissionListener) this.target).activity, FatalErrorReporter.concat("+91", ((CallPermissionListener) this.target).activity.phoneNumber.replace(" ", "")));
                }
                Toast.makeText(((CallPermissionListener) this.target).activity, "Unblock Successfully...", Toast.LENGTH_SHORT).show();
                ((CallPermissionListener) this.target).activity.updateBlockButtonText();
                ((CallPermissionListener) this.target).activity.blockText.setText(R.string.block_this_caller);
                return;
            default:
                try {
                    // Spaces are removed in both branches and "+91" is added when missing, so
                    // "98765 43210" becomes "+919876543210". A number shorter than three
                    // characters makes substring throw, and the outer catch swallows that, so
                    // nothing is blocked.
                    if (((ContactCallPermissionListener) this.target).activity.displayNumber.substring(0, 3).equals("+91")) {
                        String replace = ((ContactCallPermissionListener) this.target).activity.displayNumber.replace(" ", "");
                        BlockListManager.block(replace);
                    } else {
                        String str2 = "+91" + ((ContactCallPermissionListener) this.target).activity.displayNumber.replace(" ", "");
                        BlockListManager.block(str2);
                    }
                    ((ContactCallPermissionListener) this.target).activity.blockView.setText(((ContactCallPermissionListener) this.target).activity.getString(R.string.unblock_this_caller));
                    // The toast has its own try, so a failure there leaves the block and the label
                    // change in place.
                    try {
                        Toast.makeText(((ContactCallPermissionListener) this.target).activity, ((ContactCallPermissionListener) this.target).activity.contactName + " " + ((ContactCallPermissionListener) this.target).activity.getResources().getString(R.string.added_to_block_list), Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e2) {
                    return;
                }
        }
    }

    @Override
    public final void resetCropView() {
        ((UCropActivity) this.target).mGestureCropImageView.cancelAllAnimations();
    }

    /**
     * Stores the bottom inset without a relayout. A change in a fitted left or right inset cancels
     * both animators, then re-lays out the bar and repositions its children. For example, a left
     * inset going from 0 to 48 triggers a relayout, while a change in the bottom inset alone does
     * not. The insets are returned unconsumed.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        boolean z = false;
        if (((InsetAwareBar) this.target).fitBottomInset) {
            ((InsetAwareBar) this.target).bottomInset = insets.getSystemWindowInsetBottom();
        }
        if (((InsetAwareBar) this.target).fitLeftInset) {
            z = ((InsetAwareBar) this.target).leftInset != insets.getSystemWindowInsetLeft();
            ((InsetAwareBar) this.target).leftInset = insets.getSystemWindowInsetLeft();
        }
        boolean z2 = false;
        if (((InsetAwareBar) this.target).fitRightInset) {
            z2 = ((InsetAwareBar) this.target).rightInset != insets.getSystemWindowInsetRight();
            ((InsetAwareBar) this.target).rightInset = insets.getSystemWindowInsetRight();
        }
        if (z || z2) {
            if (((InsetAwareBar) this.target).primaryAnimator != null) {
                ((InsetAwareBar) this.target).primaryAnimator.cancel();
            }
            if (((InsetAwareBar) this.target).secondaryAnimator != null) {
                ((InsetAwareBar) this.target).secondaryAnimator.cancel();
            }
            ((InsetAwareBar) this.target).applyInsetsLayout();
            ((InsetAwareBar) this.target).repositionChildren();
        }
        return insets;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.getMessage();
        volleyError.getMessage();
    }

    /**
     * Scales the given value by 1/42 before rotating about the crop rectangle's center, so 84
     * turns the image by 2 degrees. A zero step is skipped. Otherwise the matrix is applied and
     * any listener receives the absolute angle read back from the matrix.
     */
    @Override
    public final void onRotate(float f) {
        GestureCropImageView gestureCropImageView = ((UCropActivity) this.target).mGestureCropImageView;
        float f2 = f / 42.0f;
        RectF rectF = gestureCropImageView.mCropRect;
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        if (f2 != 0.0f) {
            Matrix matrix = gestureCropImageView.mCurrentImageMatrix;
            matrix.postRotate(f2, centerX, centerY);
            gestureCropImageView.setImageMatrix(matrix);
            TransformImageView.TransformImageListener transformCallback = gestureCropImageView.mTransformImageListener;
            if (transformCallback != null) {
                float angle = gestureCropImageView.getMatrixAngle(matrix);
                transformCallback.onRotate(angle);
            }
        }
    }

    @Override
    public final void onCropReset() {
        ((UCropActivity) this.target).mGestureCropImageView.setImageToWrapCropBounds(true);
    }

    @Override
    public final void setLists(ArrayList arrayList, ArrayList arrayList2) {
        // Ad lists are stored statically and adLoadCount is set before MainActivity is started;
        // the splash activity then finishes.
        AdManager.nativeAdList = arrayList;
        AdManager.pendingAdList = arrayList2;
        AdManager.nativeAdList.size();
        App.adLoadCount = 1;
        ((ActivitySplash) this.target).startActivity(new Intent((ActivitySplash) this.target, (Class<?>) MainActivity.class));
        ((ActivitySplash) this.target).finish();
    }

    /**
     * Kind 0 handles the deferred deep link fetch for the measurement service; any other kind
     * hands every argument to the session's handleResponse.
     */
    @Override
    public final void onDeferredDeepLinkResponse(String str, int i, Throwable th, byte[] bArr, Map map) {
        switch (this.kind) {
            case 0:
                AppMeasurementService appMeasurementService = (AppMeasurementService) this.target;
                appMeasurementService.getClass();
                // Success means status 200, 204 or 304 with no throwable. Anything else is logged
                // as a warning and processing stops.
                boolean z = (i == 200 || i == 204 || i == 304) && th == null;
                AppLogger appLogger = appMeasurementService.logger;
                if (!z) {
                    AppMeasurementService.ensureInitialized(appLogger);
                    appLogger.warning.logPair("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(i), th);
                    return;
                }
                MeasurementPrefs measurementPrefs = appMeasurementService.prefs;
                AppMeasurementService.ensureInitialized(measurementPrefs);
                // The fetched flag is set before the body is checked, so an empty or unparsable
                // response still counts as fetched.
                measurementPrefs.deepLinkFetched.set(true);
                if (bArr == null || bArr.length == 0) {
                    AppMeasurementService.ensureInitialized(appLogger);
                    appLogger.verbose.log("Deferred Deep Link response empty.");
                    return;
                }
                // The body is decoded with the platform default charset.
                String str2 = new String(bArr);
                try {
                    JSONObject jSONObject = new JSONObject(str2);
                    // Missing fields fall back to empty strings and 0.0, and an empty deeplink
                    // stops processing.
                    String optString = jSONObject.optString("deeplink", "");
                    String optString2 = jSONObject.optString("gclid", "");
                    String optString3 = jSONObject.optString("gbraid", "");
                    double optDouble = jSONObject.optDouble("timestamp", 0.0d);
                    if (TextUtils.isEmpty(optString)) {
                        AppMeasurementService.ensureInitialized(appLogger);
                        appLogger.verbose.log("Deferred Deep Link is empty.");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    FeatureGate.check();
                    // With the gbraid flag on, gbraid is also logged on failure and added to the
                    // event. With the flag on or off, an invalid deep link stops processing before
                    // anything is logged.
                    if (appMeasurementService.config.isEnabled(null, ConfigFlags.gbraidEnabled)) {
                        EventBuilder eventBuilder = appMeasurementService.eventBuilder;
                        AppMeasurementService.ensureInitialized(eventBuilder);
                        if (!eventBuilder.isValidDeepLink(optString)) {
                            AppMeasurementService.ensureInitialized(appLogger);
                            appLogger.warning.logTriple("Deferred Deep Link validation failed. gclid, gbraid, deep link", optString2, optString3, optString);
                            return;
                        }
                        bundle.putString("gbraid", optString3);
                    } else {
                        EventBuilder eventBuilder2 = appMeasurementService.eventBuilder;
                        AppMeasurementService.ensureInitialized(eventBuilder2);
                        if (!eventBuilder2.isValidDeepLink(optString)) {
                            AppMeasurementService.ensureInitialized(appLogger);
                            appLogger.warning.logPair("Deferred Deep Link validation failed. gclid, deep link", optString2, optString);
                            return;
                        }
                    }
                    bundle.putString("gclid", optString2);
                    bundle.putString("_cis", "ddp");
                    // The "_cmp" event from origin "auto", carrying gclid and "_cis", is logged
                    // before the link is saved.
                    appMeasurementService.frontend.logInternal("auto", "_cmp", bundle);
                    EventBuilder eventBuilder3 = appMeasurementService.eventBuilder;
                    AppMeasurementService.ensureInitialized(eventBuilder3);
                    if (!TextUtils.isEmpty(optString)) {
                        try {
                            SharedPreferences.Editor edit = eventBuilder3.getContext().getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit();
                            edit.putString("deeplink", optString);
                            // The timestamp double is stored as its raw bit pattern in a long;
                            // Double.longBitsToDouble turns it back into the double.
                            edit.putLong("timestamp", Double.doubleToRawLongBits(optDouble));
                            // z is reused for the commit result. The broadcast goes out only when
                            // the synchronous commit succeeds, and a RuntimeException while
                            // writing counts as a failure.
                            z = edit.commit();
                        } catch (RuntimeException e) {
                            eventBuilder3.getLogger().error.logException(e, "Failed to persist Deferred Deep Link. exception");
                            z = false;
                        }
                        if (z) {
                            Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                            eventBuilder3.getContext().sendBroadcast(intent);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (JSONException e2) {
                    AppMeasurementService.ensureInitialized(appLogger);
                    appLogger.error.logException(e2, "Failed to parse the Deferred Deep Link response. exception");
                    return;
                }
            default:
                ((MeasurementSession) this.target).handleResponse(str, i, th, bArr, map);
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        WindowInsetsCompat appliedInsets;
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        appBarLayout.getClass();
        // Insets are kept only when the bar fits system windows, otherwise null. The bar keeps its
        // last insets privately, so layout is requested on every call. The original insets are
        // returned either way.
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            appliedInsets = insets;
        } else {
            appliedInsets = null;
        }
        int topInset = appliedInsets != null ? appliedInsets.getSystemWindowInsetTop() : 0;
        // The bar draws only when it has a status bar foreground and a positive top inset. Without
        // fitted insets, topInset is 0 and drawing is skipped.
        appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && topInset > 0));
        appBarLayout.requestLayout();
        return insets;
    }
}
