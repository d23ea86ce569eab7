/*
 * Provider that returns the holder's current value as a View, checked for null at each get call.
 */
package ads.core;

import android.view.View;

import util.ImmediateFutures;

public final class ViewSupplier implements ValueProvider {

    public final ObjectHolder holder;

    @Override
    public final Object get() {
        // The cast fails if the holder holds anything other than a View.
        View view = (View) holder.value;
        ImmediateFutures.checkNotNull(view);
        return view;
    }

    public ViewSupplier(ObjectHolder objectHolder) {
        this.holder = objectHolder;
    }
}
