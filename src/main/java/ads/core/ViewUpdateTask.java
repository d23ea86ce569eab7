/*
 * A single Runnable with two modes, chosen by constructor and stored in kind. Kind 0 binds a
 * native ad's media view and asset maps into a FrameLayout through the presenter's viewBinder.
 * Kind 1 sets an ActionMenuView's X translation from a value the AppBarView computes.
 */
package ads.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ActionMenuView;

import appbar.AppBarView;

public final class ViewUpdateTask implements Runnable {
    public final View target;
    public final Object owner;
    public final int index;
    public final boolean flag;
    public final int kind;

    public ViewUpdateTask(
            NativeAdPresenter owner,
            FrameLayout view,
            boolean platform,
            int clickType) {
        this.kind = 0;
        this.owner = owner;
        this.target = view;
        this.flag = platform;
        this.index = clickType;
    }

    public ViewUpdateTask(
            AppBarView owner, ActionMenuView view, int i, boolean b) {
        this.kind = 1;
        // The roles swap relative to the first constructor: target holds the AppBarView and owner
        // holds the menu view, and run casts them back that way.
        this.target = owner;
        this.owner = view;
        this.index = i;
        this.flag = b;
    }

    @Override
    public final void run() {
        var value = this.kind;
        Object owner = this.owner;
        switch (value) {
            case 0:
                NativeAdPresenter owner1 = (NativeAdPresenter) owner;
                var view = target;
                var platform = this.flag;
                var clickType = this.index;
                // The assets and scale type are read when the task runs, not when it is built.
                var assetView = owner1.assets.getMediaView();
                var customClickAssets = owner1.assets.getImageMap();
                var customMeasurementAssets = owner1.assets.getTextMap();
                var scaleType = owner1.getScaleType();
                owner1.viewBinder.attachViews(
                        view,
                        assetView,
                        customClickAssets,
                        customMeasurementAssets,
                        platform,
                        scaleType,
                        clickType);
                break;
            case 1:
                var owner2 = (ActionMenuView) owner;
                // The translation is computed at run time from the stored index and flag.
                owner2.setTranslationX(((AppBarView) target).getMenuTranslationX(owner2, index, flag));
        }
    }
}
