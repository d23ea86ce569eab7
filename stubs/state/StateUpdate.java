package state;

/**
 * Stand-in for a session state change the crash reporter's timer handles (Firebase Crashlytics
 * internals, which no registry here serves), under the name the code uses.
 */
public class StateUpdate {
}
