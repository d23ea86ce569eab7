/*
 * Exposes a static array holding exactly one component, a MetadataRegistrar.
 */
package app.support;

import metadata.MetadataRegistrar;
import components.Component;

public final class ComponentRegistry {

    public static final Component[] components = new Component[]{
            new MetadataRegistrar(),
    };
}
