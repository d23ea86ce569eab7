/*
 * Holds one shared ContentFactory, created when this class first initializes.
 */
package app.holder;

import app.dialer.ContentFactory;

public abstract class ContentHolder {
    public static final ContentFactory instance = new ContentFactory();

}
