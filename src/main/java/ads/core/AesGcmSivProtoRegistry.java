/*
 * Converts between AES-GCM-SIV variants and output prefix types, and builds the serializer and
 * parser objects for its parameters and keys. The static block creates all four objects once at
 * class load, and the two parsers share one type URL byte sequence. toVariant and toPrefixType map
 * each supported prefix to a variant and back, and throw GeneralSecurityException for anything
 * else.
 */
package ads.core;

import ads.lambda.SivConverters;
import ads.util.StringHelper;

import java.security.GeneralSecurityException;

public abstract class AesGcmSivProtoRegistry {
    public static final ParamsWriter rawTemplate;
    public static final ParamsReader tinkTemplate;
    public static final KeyWriter crunchyTemplate;
    public static final KeyReader legacyTemplate;

    static {
        // Built once and handed to both parsers, so they match the same type URL.
        ByteSequence typeUrl = AsciiBytes.fromPrintable("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        rawTemplate = new ParamsWriter(SivConverters.SERIALIZE_PARAMETERS, AesGcmSivParams.class);
        tinkTemplate = new ParamsReader(SivConverters.PARSE_PARAMETERS, typeUrl);
        crunchyTemplate = new KeyWriter(SivConverters.SERIALIZE_KEY, AesGcmSivKeyMaterial.class);
        legacyTemplate = new KeyReader(SivConverters.PARSE_KEY, typeUrl);
    }

    public static AesGcmSivVariant toVariant(PrefixType prefixType) throws GeneralSecurityException {
        // Switches on the ordinal, not the proto number: ordinal 1 gives TINK and 3 gives RAW,
        // while 0 or any ordinal above 4 throws with getNumber quoted in the message.
        int ordinal = prefixType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return AesGcmSivVariant.RAW;
                }
                if (ordinal != 4) {
                    throw new GeneralSecurityException(StringHelper.concat("Unable to parse OutputPrefixType: ", prefixType.getNumber()));
                }
            }
            // Ordinals 2 and 4 both map to the CRUNCHY variant.
            return AesGcmSivVariant.CRUNCHY;
        }
        return AesGcmSivVariant.TINK;
    }

    public static PrefixType toPrefixType(AesGcmSivVariant variant) throws GeneralSecurityException {
        if (AesGcmSivVariant.TINK.equals(variant)) {
            return PrefixType.TINK;
        }
        if (AesGcmSivVariant.CRUNCHY.equals(variant)) {
            return PrefixType.CRUNCHY;
        }
        // A null variant fails all three equals checks and reaches the throw, whose message then
        // ends in null.
        if (!AesGcmSivVariant.RAW.equals(variant)) {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
        }
        return PrefixType.RAW;
    }
}
