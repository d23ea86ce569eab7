package wrappers;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Component factories chosen by kind. With 1 it builds the wrapped component through that
 * component's own factory inside a trace section named after it.
 */
public final class ComponentWrapper implements ComponentFactory {
    public final int kind;
    public final Component component;
    public final String name;

    public ComponentWrapper(int kind, Component component, String name) {
        this.kind = kind;
        this.component = component;
        this.name = name;
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 1:
                Trace.beginSection(name);
                try {
                    return component.getFactory().create(container);
                } finally {
                    Trace.endSection();
                }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
