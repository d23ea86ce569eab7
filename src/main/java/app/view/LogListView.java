package app.view;

/**
 * A screen that shows the call history through a CallLogPresenter and reloads it on request.
 */
public interface LogListView {

    void loadData();

    void requestCallLogs();
}
