package fakecall;

/**
 * The fake call screen whose state the call view drives.
 */
public interface CallStateListener {
}
