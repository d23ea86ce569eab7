package tasks;

import app.dispatch.AppMeasurementService;

/**
 * Measurement tasks chosen by kind. With 29, target is the AppMeasurementService that sends its
 * trigger URIs.
 */
public final class TriggerTask implements Runnable {
    public final int kind;
    public final Object target;

    public TriggerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29:
                ((AppMeasurementService) target).sendTriggers();
                return;
            default:
                return;
        }
    }
}
