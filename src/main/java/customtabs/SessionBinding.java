package customtabs;

import android.content.ComponentName;

import android.support.customtabs.ICustomTabsService;

/**
 * Holds an ICustomTabsService with its ComponentName; neither can be reassigned.
 */
public final class SessionBinding {

    public final ICustomTabsService service;
    public final ComponentName componentName;

    public SessionBinding(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }
}
