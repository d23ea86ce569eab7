/*
 * Creates a FactoryItem from an int and a string.
 */
package ads.core;

public interface ItemFactory {

    FactoryItem create(int i, String str);
}
