package app.fakecall;

/**
 * The fake call screen whose in-call buttons (mute, keypad, speaker, hold, contacts) are tapped.
 */
public interface CallActionListener {
}
