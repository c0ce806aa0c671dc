/*
 * Iterator adapter that yields the value of each map entry produced by the wrapped iterator.
 */
package ads.core;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator extends MappingIterator {
  @Override
  public final Object transform(Object o) {
    return ((Map.Entry) o).getValue();
  }

  public ValueIterator(Iterator iterator) {
    super(iterator);
  }
}
