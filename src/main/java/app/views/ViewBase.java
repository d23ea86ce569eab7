package app.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A view controller that is not a View: it keeps the context, can inflate its layout and binds
 * the views of an inflated or existing layout.
 */
public abstract class ViewBase {
    public final Context context;

    public ViewBase(Context context) {
        this.context = context;
    }

    public abstract View createView(LayoutInflater inflater);

    public abstract void bindViews(View view);
}
