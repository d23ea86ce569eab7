package cache;

/**
 * The Cache-Control directives of a response, as CallbackAdapter fills them from the header. Ages
 * are in seconds; -1 means the directive was absent.
 */
public class CacheControl {
    public boolean noCache;
    public boolean noStore;
    public int maxAge = -1;
    public int sMaxAge = -1;
    public boolean isPublic;
    public boolean mustRevalidate;
}
