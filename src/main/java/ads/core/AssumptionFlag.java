/*
 * Named constants, each wrapping a label that toString returns unchanged; the six shared instances
 * cover AES-GCM, XChaCha20-Poly1305, ChaCha20-Poly1305, AES-CTR-HMAC, AES-EAX and AES-GCM-SIV.
 */
package ads.core;

public final class AssumptionFlag {
    public static final AssumptionFlag AES_GCM = new AssumptionFlag("ASSUME_AES_GCM");
    public static final AssumptionFlag XCHACHA20_POLY1305 = new AssumptionFlag("ASSUME_XCHACHA20POLY1305");
    public static final AssumptionFlag CHACHA20_POLY1305 = new AssumptionFlag("ASSUME_CHACHA20POLY1305");
    public static final AssumptionFlag AES_CTR_HMAC = new AssumptionFlag("ASSUME_AES_CTR_HMAC");
    public static final AssumptionFlag AES_EAX = new AssumptionFlag("ASSUME_AES_EAX");
    public static final AssumptionFlag AES_GCM_SIV = new AssumptionFlag("ASSUME_AES_GCM_SIV");

    public final String label;

    /**
     * The constructor is public, so instances beyond the six constants can exist, and since equals
     * is not overridden they compare by identity.
     */
    public AssumptionFlag(String str) {
        this.label = str;
    }

    @Override
    public final String toString() {
        return label;
    }
}
