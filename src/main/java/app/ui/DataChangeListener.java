package app.ui;

/**
 * Told that the data behind a view has changed.
 */
public interface DataChangeListener {
    void onDataChanged();
}
