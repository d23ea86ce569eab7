package cache;

/**
 * Receives the directives of a Cache-Control header one at a time, as
 * CallAnswerer.parseHeaderParams splits them.
 */
public interface HeaderParamVisitor {

    /**
     * directive is the name before '='; parameter is the value after it, unquoted, or null when
     * the directive has none.
     */
    void parseCacheControl(String directive, String parameter);
}
