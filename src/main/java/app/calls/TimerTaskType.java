/*
 * Names the step a CallSession timer runs next, as read by TimerRunnable.
 */
package app.calls;

public enum TimerTaskType {
    TimerHandlerTaskNone,
    TimerHandlerTaskSpeakUpName,
    TimerHandlerTaskStartRingingTone,
    TimerHandlerTaskStopRingingTone
}
