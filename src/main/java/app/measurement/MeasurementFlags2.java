/*
 * Declares one boolean flag, default false, scoped to the measurement package URI through
 * FlagsBuilder.
 */
package app.measurement;

public final class MeasurementFlags2 implements FlagsMarker {
  public static final Flag flags =
      new FlagsBuilder(null, UriHelper.fromPackage("com.google.android.gms.measurement"), "", "", true, false, true, false, null)
          .defineBoolean("measurement.integration.disable_firebase_instance_id", false);
}
