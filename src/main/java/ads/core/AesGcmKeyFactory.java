/*
 * Creates fresh AES-GCM keys from the given parameters. The shared INSTANCE refuses a 24-byte key
 * size, then fills a builder with the parameters, no ID requirement and random key bytes of the
 * requested length.
 */
package ads.core;

import java.security.GeneralSecurityException;

import preferences.Key;

public final class AesGcmKeyFactory implements KeyCreator {
    public static final AesGcmKeyFactory INSTANCE;

    static {
        AesGcmKeyFactory aesGcmKeyFactory = new AesGcmKeyFactory();
        INSTANCE = aesGcmKeyFactory;
    }

    @Override
    public final Key createKey(KeyParameters keyParameters) throws GeneralSecurityException {
        AesGcmParameters parameters = (AesGcmParameters) keyParameters;
        SerializationRegistry registry = AesGcmRegistration.REGISTRY;
        int i = parameters.keySizeBytes;
        // A 24-byte size (192 bits) is rejected before any key bytes are drawn; no other size is
        // checked in this method.
        if (i == 24) {
            throw new GeneralSecurityException("192 bit AES GCM Parameters are not valid");
        }
        AesGcmKeyBuilder builder = new AesGcmKeyBuilder((Object) null);
        builder.parameters = parameters;
        builder.idRequirement = null;
        builder.keyBytes = SecretBytes.random(i);
        return builder.build();
    }
}
