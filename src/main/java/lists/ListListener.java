package lists;

import java.util.ArrayList;

/**
 * Receives the two call-log lists once they are loaded: the logs to show and the pending ones.
 */
public interface ListListener {
    void setLists(ArrayList inbox, ArrayList outbox);
}
