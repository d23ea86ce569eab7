package app.calls;

/**
 * The screen that owns an in-call keypad; the keypad keys play their tones on its call.
 */
public interface DialpadListener {
}
