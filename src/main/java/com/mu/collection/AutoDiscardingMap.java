package com.mu.collection;

import java.util.LinkedHashMap;
import java.util.Map;

public class AutoDiscardingMap<K,V> extends LinkedHashMap<K,V> {

    private int size = 0;

    public AutoDiscardingMap(int size) {
        this.size = size;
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
        if(this.size() <= size) return null;
        LinkedHashMap<K,V> re = new LinkedHashMap<>();
        while(this.size() > size) {
            Map.Entry<K,V> e = entrySet().iterator().next();
            re.put(e.getKey(),e.getValue());
            this.remove(e.getKey());
        }
        return re;
    }

    public int getCapacity() {
        return size;
    }

    public LinkedHashMap<K, V> setCapacity(int size) {
        this.size = size;
        return maintainMap();
    }

}
