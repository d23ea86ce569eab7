/*
 * Defines a single boolean measurement flag defaulting to true, built with FlagsBuilder against
 * the measurement package URI.
 */
package app.measurement;

public final class CollectionFlags implements FlagProvider {
  public static final Flag flags =
      new FlagsBuilder(null, UriHelper.fromPackage("com.google.android.gms.measurement"), "", "", true, false, true, false, null)
          .defineBoolean("measurement.collection.log_event_and_bundle_v2", true);
}
