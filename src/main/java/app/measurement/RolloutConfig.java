/*
 * Generated message holding three integer settings, which a new instance sets to 14, 11 and 60. A
 * shared default instance is created and registered at class load. The generic invokeMethod
 * dispatcher returns a new instance, a builder, schema info, the default instance, a lazily
 * created parser or a constant byte, depending on the requested operation.
 */
package app.measurement;

public final class RolloutConfig extends  GeneratedMessage {
    private int bitField;
    private int firstValue;
    private static final RolloutConfig DEFAULT_INSTANCE;
    private static volatile Parser parser;
    private int secondValue;
    private int thirdValue;

    @Override
    public final Object invokeMethod(int i) {
        // The operation number is shifted down by one and translated through MethodSwitchMap
        // before dispatch. Any mapped value outside 1 to 7 throws UnsupportedOperationException.
        switch (MethodSwitchMap.indices[i-1]) {
            case 1:
                return new RolloutConfig();
            case 2:
                return new MessageBuilder(7, (Object) null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser defaultParser = parser;
                // Double-checked locking on the volatile field means only one parser is ever
                // stored, even when several threads make their first call at the same time.
                if (defaultParser == null) {
                    synchronized (RolloutConfig.class) {
                        defaultParser = parser;
                        if (defaultParser == null) {
                            defaultParser = new DefaultParser();
                            parser = defaultParser;
                        }
                    }
                }
                return defaultParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        RolloutConfig rolloutConfig = new RolloutConfig();
        DEFAULT_INSTANCE = rolloutConfig;
        GeneratedMessage.registerDefaultInstance(RolloutConfig.class, rolloutConfig);
    }

    public RolloutConfig() {
        this.firstValue = 14;
        this.secondValue = 11;
        this.thirdValue = 60;
    }

    public static RolloutConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
