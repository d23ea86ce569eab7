/*
 * Forwards one activity lifecycle event to the measurement client's callbacks as a lifecycle task.
 * The constructor records the owning holder, the activity and an event code, and passes the
 * holder's host and true to the base task. Later, dispatch maps the code to one callback method,
 * wraps the activity, and passes the inherited token along.
 */
package app.measurement;

import android.app.Activity;
import android.os.RemoteException;
import r6.ActivityWrapper;

/**
 * Task for invoking lifecycle callbacks on the collection client.
 */
public final class LifecycleCallbackTask extends LifecycleTask {
  public final ActivityHolder owner;
  public final Activity activity;
  public final int eventType;

  public LifecycleCallbackTask(ActivityHolder owner, Activity activity, int eventType) {
    // The holder's host must be a MeasurementClient, or this cast throws ClassCastException before
    // any field is set.
    super((MeasurementClient) owner.host, true);
    this.eventType = eventType;
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void dispatch() throws RemoteException {
    // Codes 0 to 3 map to resumed, started, stopped and paused; any other code, including negative
    // ones, is treated as destroyed.
    switch (eventType) {
      case 0:
        LifecycleCallbacks callbacks0 = ((MeasurementClient) this.owner.host).callbacks;
        Preconditions.checkNotNull(callbacks0);

        callbacks0.onActivityResumed(new ActivityWrapper(this.activity), this.token);
        return;
      case 1:
        LifecycleCallbacks callbacks1 = ((MeasurementClient) this.owner.host).callbacks;
        Preconditions.checkNotNull(callbacks1);

        callbacks1.onActivityStarted(new ActivityWrapper(this.activity), this.token);
        return;
      case 2:
        LifecycleCallbacks callbacks2 = ((MeasurementClient) this.owner.host).callbacks;
        Preconditions.checkNotNull(callbacks2);

        callbacks2.onActivityStopped(new ActivityWrapper(this.activity), this.token);
        return;
      case 3:
        LifecycleCallbacks callbacks3 = ((MeasurementClient) this.owner.host).callbacks;
        Preconditions.checkNotNull(callbacks3);

        callbacks3.onActivityPaused(new ActivityWrapper(this.activity), this.token);
        return;
      default:
        LifecycleCallbacks callbacks4 = ((MeasurementClient) this.owner.host).callbacks;
        Preconditions.checkNotNull(callbacks4);

        callbacks4.onActivityDestroyed(new ActivityWrapper(this.activity), this.token);
    }
  }
}
