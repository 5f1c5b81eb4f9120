/*
 * Bounded FIFO queue: push makes room by polling from the head before adding, and it returns what
 * it dropped so callers can see discarded items.
 */
package com.mu.collection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class AutoDiscardingQueue<T> extends LinkedBlockingQueue<T> {

    private int capacity = 0;

    public AutoDiscardingQueue(int capacity) {
        this.capacity = capacity;
    }

    public T push(T t) {
        T re = null;
        // Drops head elements until size is below capacity so the new one fits. If more than one
        // is dropped, only the last is returned.
        while(this.size() >= capacity)
            re = this.poll();
        this.add(t);
        return re;
    }

    public List<T> pushAll(List<T> l) {
        ArrayList<T> re = new ArrayList<T>();
        for(T t : l) {
            T tt = push(t);
            if(tt!=null) re.add(tt);
        }
        return re;
    }

    public int getCapacity() {
        return capacity;
    }

    public List<T> setCapacity(int capacity) {
        this.capacity = capacity;
        ArrayList<T> re = new ArrayList<>();
        while(this.size() > capacity) re.add(this.poll());
        return re;
    }
}
