package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters.
 */
public abstract class ListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
