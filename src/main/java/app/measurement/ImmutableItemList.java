/*
 * Random-access list type for ItemList's items that can produce a copy with a requested capacity.
 */
package app.measurement;

import java.util.List;
import java.util.RandomAccess;

public interface ImmutableItemList extends List, RandomAccess {

  ImmutableItemList mutableCopyWithCapacity(int capacity);
}
