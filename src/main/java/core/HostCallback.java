package core;

/**
 * Asks the host of a list to load its rows again.
 */
public interface HostCallback {
    void refreshList();
}
