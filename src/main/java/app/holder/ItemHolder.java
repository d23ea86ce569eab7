/*
 * Holds one shared ItemFactory, created when this class first initializes.
 */
package app.holder;

import ads.core.ItemFactory;

public abstract class ItemHolder {
    public static final ItemFactory instance = new ItemFactory();
}
