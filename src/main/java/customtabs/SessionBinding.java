package customtabs;

import android.content.ComponentName;

import a.e_2;

/**
 * Holds an e_2 service with its ComponentName; neither can be reassigned.
 */
public final class SessionBinding {

    public final e_2 service;
    public final ComponentName componentName;

    public SessionBinding(e_2 service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }
}
