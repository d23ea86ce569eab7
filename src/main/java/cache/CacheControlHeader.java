package cache;

/**
 * The Cache-Control directives of a request, as MultiTaskCallback fills them from the header.
 * Times are in seconds; -1 means the directive was absent.
 */
public class CacheControlHeader {
    public boolean noCache;
    public int maxAge = -1;
    public int maxStale = -1;
    public int minFresh = -1;
}
