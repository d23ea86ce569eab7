/*
 * A MessageBuilder that starts from StateListMessage's shared default instance.
 */
package ads.core;

public final class EmptyStateListAdapter extends MessageBuilder {
    public EmptyStateListAdapter() {
        super(StateListMessage.getDefaultInstance());
    }
}
