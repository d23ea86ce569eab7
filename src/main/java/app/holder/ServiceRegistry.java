/*
 * On first use, registers four ServiceEntry objects with ThemeHelper in the order 4, 1, 2, 3, and
 * keeps only the token returned for entry 2.
 */
package app.holder;

import app.service.ServiceToken;

import app.dialer.SpeedDialEditListener;
import app.entries.ServiceEntry;
import app.theme.ThemeHelper;

public abstract class ServiceRegistry {

    public static final ServiceToken service;

    static {
        ThemeHelper.register(new ServiceEntry(4));
        ThemeHelper.register(new ServiceEntry(1));
        service = ThemeHelper.register(new ServiceEntry(2));
        int i = SpeedDialEditListener.defaultValue;
        ThemeHelper.register(new ServiceEntry(3));
    }
}
