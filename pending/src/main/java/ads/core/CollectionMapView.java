/*
 * A map view over one of a multimap's key-to-collection maps, in which each returned value is
 * wrapped as a live list tied to the owner, so edits write through. Reads delegate to submap. get
 * and wrapEntry cast the owner to MapBasedListMultimap and choose the random-access wrapper when
 * the list supports it. clear and remove keep owner.totalSize in step with the values they drop.
 */
package ads.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class CollectionMapView extends ViewCachingMap {
  public final MapBasedMultimap owner;
  public final transient Map submap;

  /**
   * The value becomes a live list view for the same key, returned in an ImmutableEntry so the
   * entry itself cannot be reassigned.
   */
  public final Map.Entry wrapEntry(Map.Entry entry) {
    Object key = entry.getKey();
    MapBasedMultimap owner = this.owner;
    Collection value = (Collection) entry.getValue();
    MapBasedListMultimap listMultimap = (MapBasedListMultimap) owner;
    Objects.requireNonNull(listMultimap);
    List list = (List) value;
    WrappedList wrapped =
        list instanceof RandomAccess
            ? new RandomAccessWrappedList(listMultimap, key, list, null)
            : new WrappedList(listMultimap, key, list, null);
    return new ImmutableEntry(key, wrapped);
  }

  @Override
  public final void clear() {
    Map submap = this.submap;
    MapBasedMultimap owner = this.owner;
    // When this view covers the whole backing map, the owner clears everything at once; otherwise
    // each key is removed through the iterator so only this submap's entries, and their counts,
    // are dropped.
    if (submap == owner.backingMap) {
      owner.clearAll();
      return;
    }
    CollectionMapIterator iterator = new CollectionMapIterator(this);
    while (iterator.hasNext()) {
      iterator.next();
      iterator.remove();
    }
  }

  @Override
  public final boolean containsKey(Object o) {
    Map submap = this.submap;
    Objects.requireNonNull(submap);
    boolean contains = false;
    try {
      contains = submap.containsKey(o);
    } catch (ClassCastException | NullPointerException e) {}
    return contains;
  }

  @Override
  public final Object get(Object o) {
    Map submap = this.submap;
    Objects.requireNonNull(submap);
    Object value = null;
    try {
      value = submap.get(o);
    } catch (ClassCastException | NullPointerException e) {}
    Collection collection = (Collection) value;
    // A key with no collection returns null, not an empty wrapped list.
    if (collection == null) {
      return null;
    }
    MapBasedListMultimap owner = (MapBasedListMultimap) this.owner;
    Objects.requireNonNull(owner);
    List list = (List) collection;
    return list instanceof RandomAccess
        ? new RandomAccessWrappedList(owner, o, list, null)
        : new WrappedList(owner, o, list, null);
  }

  @Override
  public Set keySet() {
    BaseMultimap owner = this.owner;
    KeySetView keySet = owner.keySetView;
    // The key-set view is built once and stored on the owner, so later calls reuse it; a navigable
    // backing map gets the navigable view, a sorted one the sorted view.
    if (keySet == null) {
      MapBasedMultimap ownerMap = (DefaultMultimap) owner;
      Map map = ownerMap.backingMap;
      if (map instanceof NavigableMap) {
        keySet = new NavigableKeySetView(ownerMap, (NavigableMap) map);
      } else if (map instanceof SortedMap) {
        keySet = new SortedKeySetView(ownerMap, (SortedMap) map);
      } else {
        keySet = new KeySetView(ownerMap, map);
      }
      owner.keySetView = keySet;
    }
    return keySet;
  }

  @Override
  public final Object remove(Object o) {
    Collection collection = (Collection) submap.remove(o);
    if (collection == null) {
      return null;
    }
    // Values are copied into a fresh collection before the original is cleared, so the caller gets
    // a detached copy while outstanding wrapped views see an empty collection; removing a key with
    // 3 values lowers totalSize by 3.
    Collection result = owner.createCollection();
    result.addAll(collection);
    owner.totalSize -= collection.size();
    collection.clear();
    return result;
  }

  public CollectionMapView(MapBasedMultimap owner, Map submap) {
    super();
    this.owner = owner;
    this.submap = submap;
  }

  @Override
  public final boolean equals(Object o) {
    return this == o || submap.equals(o);
  }

  @Override
  public final int hashCode() {
    return submap.hashCode();
  }

  @Override
  public final int size() {
    return submap.size();
  }

  @Override
  public final String toString() {
    return submap.toString();
  }
}
