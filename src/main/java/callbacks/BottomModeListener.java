package callbacks;

/**
 * The screen that hosts the add-call bottom bar.
 */
public interface BottomModeListener {
}
