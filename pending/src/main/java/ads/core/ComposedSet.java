/*
 * Abstract set whose size comes from the subclass's count, with an integer kind selecting how bulk
 * removal and retention behave.
 */
package ads.core;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Objects;

public abstract class ComposedSet extends AbstractSet {
  public final int kind;

  @Override
  public boolean retainAll(Collection collection) {
    // Kind 0 rejects a null argument up front, then uses the default retain; other kinds use the
    // default directly.
    switch (kind) {
      case 0:
        {
          Objects.requireNonNull(collection);
          return super.retainAll(collection);
        }
      default:
        return super.retainAll(collection);
    }
  }

  public ComposedSet(int kind) {
    super();
    this.kind = kind;
  }

  public abstract int count();

  @Override
  public boolean removeAll(Collection collection) {
    switch (kind) {
      case 0:
        // Kind 0 routes removeAll through SetHelpers; other kinds keep the AbstractSet algorithm.
        return SetHelpers.removeAllImpl(this, collection);
      default:
        return super.removeAll(collection);
    }
  }

  @Override
  public int size() {
    return count();
  }
}
