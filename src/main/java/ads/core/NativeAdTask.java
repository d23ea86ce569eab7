/*
 * Runnable that either delivers a loaded native ad to the listener registered for its template or
 * tears down a native ad's state, chosen by kind. Kind 0 reads the template id from the
 * controller's ad state, picks the matching listener in the controller's callbacks, builds the ad
 * object from the controller's provider for that template and hands it over, some through a binder
 * transaction. Any other kind releases the renderer and, under the state's lock, destroys its web
 * views, cancels pending work and clears cached items. Remote failures while reading the template
 * id or delivering the ad are logged at level 6 and end the task.
 */
package ads.core;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.Future;

import util.AdLogger;

public final class NativeAdTask implements Runnable {
    /**
     * 0 selects delivery; every other value selects teardown.
     */
    public final int kind;
    public final NativeAdController owner;

    public NativeAdTask(NativeAdController controller, int i) {
        this.kind = i;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                NativeAdController controller = this.owner;
                NativeAdState state;
                int templateId;
                try {
                    // keeps the RemoteException handler valid
                    if (false) {
                        throw (RemoteException) null;
                    }
                    state = controller.adState;
                    // The template id is read in its own try, so a failure here stops the task
                    // before any callback is touched.
                    templateId = state.templateId();
                } catch (RemoteException e) {
                    AdLogger.logAtLevel(6);
                    return;
                }
                NativeAdCallbacks callbacks = controller.callbacks;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Template ids handled are 1, 2, 3, 6 and 7; anything else is logged as a
                    // wrong id and nothing is delivered. For example, id 3 passes the first two
                    // checks, fails the third, and reaches the custom-template branch further
                    // down.
                    if (templateId != 1) {
                        if (templateId != 2) {
                            if (templateId != 3) {
                                if (templateId != 6) {
                                    if (templateId != 7) {
                                        AdLogger.log("Wrong native template id!");
                                        return;
                                    }
                                    // Template 7 writes the ad from seventhTemplateProvider as a
                                    // binder into a parcel and sends it with transaction code 1;
                                    // unlike templates 1, 2 and 6, onBeforeNotify is not called
                                    // first.
                                    SeventhTemplateListener seventhListener = callbacks.seventhTemplateListener;
                                    if (seventhListener != null) {
                                        SeventhTemplateAd seventhAd = (SeventhTemplateAd) controller.seventhTemplateProvider.get();
                                        AdBinderProxy proxy = (SeventhTemplateListenerProxy) seventhListener;
                                        Parcel parcel = proxy.obtainData();
                                        ParcelHelper.writeBinder(parcel, seventhAd);
                                        proxy.transact(parcel, 1);
                                    }
                                    return;
                                }
                                // Template 6 calls onBeforeNotify, then hands the ad over by a
                                // direct attachCallback call rather than a parcel transaction.
                                if (callbacks.sixthTemplateListener != null) {
                                    controller.onBeforeNotify();
                                    callbacks.sixthTemplateListener.attachCallback((SixthTemplateAd) controller.sixthTemplateProvider.get());
                                }
                                return;
                            }
                            // Template 3 looks up the listener by the state's custom template id;
                            // when no listener is registered for that id, nothing is delivered.
                            String templateName = state.customTemplateId();
                            if ((CustomTemplateListener) callbacks.customTemplateListeners.getOrDefault(templateName, null) != null) {
                                // When the state carries custom content, the advertiser is
                                // reported before the listener is attached.
                                if (state.customContent() != null) {
                                    controller.reportAdvertiser("Google", true);
                                }
                                // The listener is looked up again by the re-read id and receives
                                // the ad built by customTemplateProvider.
                                String listenerName = state.customTemplateId();
                                ((CustomTemplateListener) callbacks.customTemplateListeners.getOrDefault(listenerName, null)).attachListener((CustomTemplateAd) controller.customTemplateProvider.get());
                            }
                            return;
                        }
                        // Template 2 calls onBeforeNotify, then sends the second template's ad
                        // through the listener's binder proxy with transaction code 1.
                        if (callbacks.secondTemplateListener != null) {
                            controller.onBeforeNotify();
                            SecondTemplateListener secondListener = callbacks.secondTemplateListener;
                            SecondTemplateAd secondAd = (SecondTemplateAd) controller.secondTemplateProvider.get();
                            AdBinderProxy proxy = (SecondTemplateListenerProxy) secondListener;
                            Parcel parcel = proxy.obtainData();
                            ParcelHelper.writeBinder(parcel, secondAd);
                            proxy.transact(parcel, 1);
                        }
                        return;
                    }
                    // Template 1 follows the same sequence as template 2, with the first
                    // template's listener and provider.
                    if (callbacks.firstTemplateListener != null) {
                        controller.onBeforeNotify();
                        FirstTemplateListener firstListener = callbacks.firstTemplateListener;
                        FirstTemplateAd firstAd = (FirstTemplateAd) controller.firstTemplateProvider.get();
                        AdBinderProxy proxy = (FirstTemplateListenerProxy) firstListener;
                        Parcel parcel = proxy.obtainData();
                        ParcelHelper.writeBinder(parcel, firstAd);
                        proxy.transact(parcel, 1);
                    }
                    return;
                } catch (RemoteException e) {
                    // Delivery failures are only logged; the task returns without retrying.
                    AdLogger.logAtLevel(6);
                }
                break;
            }
            default: {
                NativeAdController controller = this.owner;
                // The renderer is released before the state's lock is taken, so this step runs
                // outside the synchronized teardown.
                controller.renderer.release();
                NativeAdState state = controller.adState;
                // Locking the state makes the teardown atomic with respect to any other code that
                // synchronizes on the same state object.
                synchronized (state) {
                    // Each web view is destroyed and its field nulled, so a second teardown finds
                    // nulls and skips them.
                    AdWebView firstWebView = state.firstWebView;
                    if (firstWebView != null) {
                        firstWebView.destroy();
                        state.firstWebView = null;
                    }
                    AdWebView secondWebView = state.secondWebView;
                    if (secondWebView != null) {
                        secondWebView.destroy();
                        state.secondWebView = null;
                    }
                    AdWebView thirdWebView = state.thirdWebView;
                    if (thirdWebView != null) {
                        thirdWebView.destroy();
                        state.thirdWebView = null;
                    }
                    Future pendingFuture = state.pendingFuture;
                    if (pendingFuture != null) {
                        // cancel(false) does not interrupt work already running but stops work not
                        // yet started.
                        pendingFuture.cancel(false);
                        state.pendingFuture = null;
                    }
                    ListenableTask pendingTask = state.pendingTask;
                    if (pendingTask != null) {
                        pendingTask.cancel(false);
                        state.pendingTask = null;
                    }
                    // Cached items and both lists are cleared so the state keeps no references to
                    // the torn-down ad.
                    state.twelfthItem = null;
                    state.firstList.clear();
                    state.secondList.clear();
                    state.secondItem = null;
                    state.thirdItem = null;
                    state.fourthItem = null;
                    state.fifthItem = null;
                    state.eighthItem = null;
                    state.fifteenthItem = null;
                    state.sixteenthItem = null;
                    state.seventeenthItem = null;
                    state.nineteenthItem = null;
                    state.twentiethItem = null;
                    state.twentyFirstItem = null;
                }
                break;
            }
        }
    }
}
