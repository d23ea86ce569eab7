package app.fakecall;

/**
 * The fake call screen that hears when the slide-to-answer thumb reaches the end of its track.
 */
public interface CallResultListener {
}
