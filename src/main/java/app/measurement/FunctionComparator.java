package app.measurement;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import threading.Context2;
import util.ComparatorUtil;

/**
 * Orders {@link Sentinel} items after all others; otherwise compares by the sorter function's
 * result, or by the items' sort keys when there is no sorter.
 */
public final class FunctionComparator implements Comparator {
  public final Function sorter;
  public final Context2 context;

  @Override
  public final int compare(Object o1, Object o2) {
    Item i1 = (Item) o1;
    Item i2 = (Item) o2;
    // Sentinels sort after all other items.
    if (i1 instanceof Sentinel) return i2 instanceof Sentinel ? 0 : 1;
    if (i2 instanceof Sentinel) return -1;

    Function sorter = this.sorter;
    if (sorter == null) {
      return i1.getSortKey().compareTo(i2.getSortKey());
    } else {
      List args = Arrays.asList(new Item[] {i1, i2});
      return (int) ComparatorUtil.extractValue(
          sorter.apply(context, args).getValue());
    }
  }

  public FunctionComparator(Function sorter, Context2 context) {
    this.sorter = sorter;
    this.context = context;
  }
}
