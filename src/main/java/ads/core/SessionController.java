package ads.core;

/**
 * Controls a playing ad session; handleEvent takes the event code (TypedBroadcastReceiver type 7
 * sends 3).
 */
public interface SessionController {
    void handleEvent(int event);
}
