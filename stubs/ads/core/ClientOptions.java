package ads.core;

/**
 * A stand-in for the options the Google Mobile Ads SDK sends to its signal service, which no
 * registry here serves.
 */
public final class ClientOptions {
    private final byte[] options;

    public ClientOptions(byte[] options) {
        this.options = options;
    }

    public byte[] getOptions() {
        return options;
    }
}
