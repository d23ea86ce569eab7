/*
 * Declares one rollout flag, built once at class load from a flags builder bound to the
 * measurement content authority, with a default of true.
 */
package app.measurement;

public final class MeasurementFlags implements FlagProvider {
    public static final Flag ROLLOUT_FLAG;

    static {
        FlagsBuilder flagsBuilder = new FlagsBuilder(
                null,
                UriHelper.forAuthority("com.google.android.gms.measurement"),
                "", "", true, false, true, false, null);
        ROLLOUT_FLAG = flagsBuilder.improvedFlag("measurement.client.firebase_feature_rollout.v1.enable", true);
    }
}
