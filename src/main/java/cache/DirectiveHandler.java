package cache;

/**
 * Applies the Cache-Control directives of a request to a CacheControlHeader. It is fed by the same
 * header parser as HeaderParamVisitor.
 */
public interface DirectiveHandler extends HeaderParamVisitor {

    void applyCacheDirective(String directive, String parameter);

    @Override
    default void parseCacheControl(String directive, String parameter) {
        applyCacheDirective(directive, parameter);
    }
}
