/*
 * Values collection over a CompactMap that iterates the delegate map's values when one exists and
 * the compact storage otherwise; size and clear go straight to the map.
 */
package ads.core;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class ValuesView extends AbstractCollection {
  public final CompactMap backing;

  @Override
  public final Iterator iterator() {
    CompactMap backing = this.backing;
    Map map = backing.delegateOrNull();
    return map != null ? map.values().iterator() : new CompactValueIterator(backing);
  }

  public ValuesView(CompactMap backing) {
    super();
    this.backing = backing;
  }

  @Override
  public final void clear() {
    backing.clear();
  }

  @Override
  public final int size() {
    return backing.size();
  }
}
