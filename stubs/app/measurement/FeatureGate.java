package app.measurement;

/**
 * Stand-in for the measurement SDK's phenotype flag check (Firebase Analytics internals, which no
 * registry here serves), under the name the code uses. Nothing is gated.
 */
public final class FeatureGate {
    private FeatureGate() {
    }

    public static void check() {
    }
}
