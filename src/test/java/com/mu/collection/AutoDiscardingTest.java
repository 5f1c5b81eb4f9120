/*
 * Tests a capacity-bounded map and queue that evict their oldest entries as new ones arrive,
 * checking what each push, pushAll and setCapacity call reports as dropped.
 */
package com.mu.collection;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

public class AutoDiscardingTest {

    @Test
    public void mapDropsOldestEntries() {
        AutoDiscardingMap<String, Integer> m = new AutoDiscardingMap<>(2);
        assertNull(m.push("a", 1));
        assertNull(m.push("b", 2));
        // Capacity 2 holding a and b: pushing c evicts a, the oldest, and returns that entry.
        assertEquals("a", m.push("c", 3).getKey());

        LinkedHashMap<String, Integer> more = new LinkedHashMap<>();
        more.put("d", 4);
        more.put("e", 5);
        // With b and c held, adding d and e evicts both, reported in insertion order.
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(m.pushAll(more).keySet().toArray()));

        assertNull(m.setCapacity(3));
        // Growing to 3 drops nothing; shrinking to 1 from d, e drops d and keeps e.
        assertEquals(Arrays.asList("d"), Arrays.asList(m.setCapacity(1).keySet().toArray()));
        assertEquals(Arrays.asList("e"), Arrays.asList(m.keySet().toArray()));
    }

    @Test
    public void queueDropsOldestItems() {
        AutoDiscardingQueue<Integer> q = new AutoDiscardingQueue<>(2);
        assertNull(q.push(1));
        assertNull(q.push(2));
        assertEquals(Integer.valueOf(1), q.push(3));
        // Queue holds 2, 3; pushing 4 and 5 drops both, oldest first.
        assertEquals(Arrays.asList(2, 3), q.pushAll(Arrays.asList(4, 5)));

        assertTrue(q.setCapacity(3).isEmpty());
        List<Integer> dropped = q.setCapacity(1);
        assertEquals(Arrays.asList(4), dropped);
        assertEquals(Arrays.asList(5), Arrays.asList(q.toArray()));
    }
}
