package connector;

/**
 * Stand-in for the analytics connector (Firebase Analytics internals, which no registry here
 * serves), under the name the code uses: it holds the measurement SDK, whose delegate is the
 * client events are queued on.
 */
public final class AnalyticsBridgeImpl implements AnalyticsBridge {
    public final Sdk sdk;

    public AnalyticsBridgeImpl(Object delegate) {
        this.sdk = new Sdk(delegate);
    }

    public static final class Sdk {
        public final Object delegate;

        public Sdk(Object delegate) {
            this.delegate = delegate;
        }
    }
}
