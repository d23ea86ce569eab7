package ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the adapters in the adapters package; their rows all use plain RecyclerView holders.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
