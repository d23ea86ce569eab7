/*
 * Declares public static flags, each built by SimpleFlag.ofLong or SimpleFlag.ofBoolean from a
 * string key and a default value, for callers to read as shared constants.
 */
package ads.core;

public abstract class AdFlags {

    public static final SimpleFlag contentAgeWeight =
            SimpleFlag.ofLong("gads:content_age_weight", 1L);

    public static final SimpleFlag enableContentFetching =
            SimpleFlag.ofBoolean("gads:enable_content_fetching", true);

    /**
     * The (long) 10 cast gives the same long default as writing 10L.
     */
    public static final SimpleFlag fingerprintNumber =
            SimpleFlag.ofLong("gads:fingerprint_number", (long) 10);

    public static final SimpleFlag contentLengthWeight =
            SimpleFlag.ofLong("gads:content_length_weight", 1L);

    public static final SimpleFlag minContentLength =
            SimpleFlag.ofLong("gads:min_content_len", 11L);

    public static final SimpleFlag sleepSec =
            SimpleFlag.ofLong("gads:sleep_sec", 10L);
}
