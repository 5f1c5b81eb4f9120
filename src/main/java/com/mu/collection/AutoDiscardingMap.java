/*
 * Keeps an insertion-ordered map from growing past a capacity. push, pushAll and setCapacity each
 * end with maintainMap, which removes the oldest entries until the size fits. The removed entries
 * are handed back to the caller. Re-putting an existing key keeps its old position, so it does not
 * make that key newer.
 */
package com.mu.collection;

import java.util.LinkedHashMap;
import java.util.Map;

public class AutoDiscardingMap<K,V> extends LinkedHashMap<K,V> {

    private int capacity = 0;

    public AutoDiscardingMap(int capacity) {
        this.capacity = capacity;
    }

    public Map.Entry<K, V> push(K k,V v) {
        Map.Entry<K,V> re = null;
        this.put(k,v);
        LinkedHashMap<K,V> rm = maintainMap();
        if (rm != null)
            re = rm.entrySet().iterator().next();
        return re;
    }

    public LinkedHashMap<K,V> pushAll(LinkedHashMap<K,V> l) {
        this.putAll(l);
        return maintainMap();
    }

    public LinkedHashMap<K, V> maintainMap() {
        // Returns null when nothing was evicted, otherwise the evicted entries oldest first; e.g.
        // capacity 2 holding a,b, then push(c) evicts a.
        if(this.size() <= capacity) return null;
        LinkedHashMap<K,V> re = new LinkedHashMap<>();
        while(this.size() > capacity) {
            Map.Entry<K,V> e = entrySet().iterator().next();
            re.put(e.getKey(),e.getValue());
            this.remove(e.getKey());
        }
        return re;
    }

    public int getCapacity() {
        return capacity;
    }

    public LinkedHashMap<K, V> setCapacity(int capacity) {
        this.capacity = capacity;
        return maintainMap();
    }

}
