/*
 * A RecyclerView that lays its items out in one grid column and keeps an EmptyViewObserver
 * attached to whichever adapter it currently has. Both constructors create the observer before
 * initAttributes runs. initAttributes installs the layout manager. setAdapter moves the observer
 * from the old adapter to the new one and then refreshes it. setEmptyView stores the view and
 * refreshes the observer the same way.
 */
package com.mireria.icaller.NewCallLog.views;

import emptystate.EmptyViewObserver;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutofitRecyclerView extends RecyclerView {


    /**
     * Created once in each constructor and never replaced. refresh() is called after every adapter
     * change and every empty-view change.
     */
    public final EmptyViewObserver emptyObserver;
    public View emptyView;

    public AutofitRecyclerView(Context context) {

        super(context);
        emptyObserver = new EmptyViewObserver(this, 0);
        initAttributes(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        emptyObserver = new EmptyViewObserver(this, 1);
        initAttributes(context, attributeSet);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {

        // The one-argument constructor passes null here, so the styled-attribute read is skipped,
        // but the layout manager below is still installed.
        if (attributeSet != null) {
            int[] attrs = new int[]{
                    android.R.attr.columnWidth
            };
            TypedArray a = context.obtainStyledAttributes(attributeSet, attrs);
            // the column width is read but not applied
            a.getDimensionPixelSize(0, -1);
            a.recycle();
        }

        // A span count of 1 makes the grid behave as a single-column list.
        this.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    @Override
    public void setAdapter(Adapter obj) {
        Adapter adapter = obj;
        Adapter oldAdapter = getAdapter();
        // The observer is removed from the old adapter first; otherwise changes to an adapter that
        // is no longer shown would still reach it.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.emptyObserver);
        }
        super.setAdapter(obj);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.emptyObserver);
        }
        // This runs even when the new adapter is null, so the observer is refreshed for the
        // no-adapter case too.
        this.emptyObserver.refresh();
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
        this.emptyObserver.refresh();
    }
}
