package events;

import com.google.common.collect.ImmutableList;

/**
 * Stand-in for the analytics connector's lists of origins, events and parameters that are not
 * forwarded (Firebase Analytics internals, which no registry here serves), under the name the code
 * uses. The stand-in excludes nothing.
 */
public final class EventFilters {
    public static final ImmutableList<String> excludedOrigins = ImmutableList.of();
    public static final ImmutableList<String> excludedEvents = ImmutableList.of();
    public static final ImmutableList<String> excludedParams = ImmutableList.of();

    private EventFilters() {
    }
}
