/*
 * Immutable holder for five session settings, any of which may be null. equals compares each field
 * with ViewUtils.areEqual. hashCode folds the fields in the same order with a multiplier of 31,
 * treating null as 0, so equal instances hash alike.
 */
package app.support;

import util.ViewUtils;

public final class SessionConfigs {
    public final Boolean sessionEnabled;
    public final Double samplingRate;
    /**
     * Stored as an Integer here, unlike the Duration returned by SessionConfigProvider.
     */
    public final Integer restartTimeout;
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;

    /** Creates an instance of SessionConfigs with the passed configs. */
    public SessionConfigs(Boolean sessionEnabled, Double samplingRate, Integer restartTimeout,
                          Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.samplingRate = samplingRate;
        this.restartTimeout = restartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs other = (SessionConfigs) o;
        if (!ViewUtils.areEqual(sessionEnabled, other.sessionEnabled)) {
            return false;
        }
        if (!ViewUtils.areEqual(samplingRate, other.samplingRate)) {
            return false;
        }
        if (!ViewUtils.areEqual(restartTimeout, other.restartTimeout)) {
            return false;
        }
        if (!ViewUtils.areEqual(cacheDuration, other.cacheDuration)) {
            return false;
        }
        if (!ViewUtils.areEqual(cacheUpdatedTime, other.cacheUpdatedTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With only sessionEnabled set to true, Boolean's hash 1231 is multiplied by 31 four
        // times, giving 1136854351. All fields null gives 0.
        int result = (sessionEnabled == null ? 0 : sessionEnabled.hashCode()) * 31;
        result = (result + (samplingRate == null ? 0 : samplingRate.hashCode())) * 31;
        result = (result + (restartTimeout == null ? 0 : restartTimeout.hashCode())) * 31;
        result = (result + (cacheDuration == null ? 0 : cacheDuration.hashCode())) * 31;
        return result + (cacheUpdatedTime != null ? cacheUpdatedTime.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Labels samplingRate as sessionSamplingRate and restartTimeout as sessionRestartTimeout,
        // so the printed names differ from the field names.
        return "SessionConfigs(sessionEnabled=" + sessionEnabled + ", sessionSamplingRate=" + samplingRate
                + ", sessionRestartTimeout=" + restartTimeout + ", cacheDuration=" + cacheDuration
                + ", cacheUpdatedTime=" + cacheUpdatedTime + ")";
    }
}
