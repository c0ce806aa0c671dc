/*
 * HashMap whose get, put, putAll and both remove methods hold the lock object for the whole call,
 * so DownloadManager's worker thread and its main-thread callbacks take turns on these operations;
 * inherited methods not overridden here take no lock.
 */
package app.tasks;

import java.util.HashMap;
import java.util.Map;

public final class SyncMap<K, V> extends HashMap<K, V> {
    /**
     * Each map instance has its own lock.
     */
    public final Object lock = new Object();

    // Override the accessors to synchronize access
    @Override
    public V get(Object key) {
        synchronized (lock) {
            return super.get(key);
        }
    }

    @Override
    public V put(K key, V value) {
        synchronized (lock) {
            return super.put(key, value);
        }
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        synchronized (lock) {
            super.putAll(map);
        }
    }

    @Override
    public boolean remove(Object key, Object value) {
        synchronized (lock) {
            return super.remove(key, value);
        }
    }

    @Override
    public V remove(Object key) {
        synchronized (lock) {
            return super.remove(key);
        }
    }
}
