/*
 * Exercises BaseEmbeddedDAO end to end against a database file under target: inserting single and
 * batched entities, reading by id and by query, merging changed objects, bulk query updates, three
 * kinds of removal and clearing a table. Row counts go through the count helper, which appends an
 * optional where clause to a count query over Item.
 */
package com.mu.db.jpa.dao;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.junit.Test;

import com.mu.db.jpa.criteria.Counter;
import com.mu.db.jpa.criteria.Filter;

public class BaseEmbeddedDAOTest {

    @Entity
    public static class Item {
        @Id @GeneratedValue
        Long id;
        String name;
        int qty;

        public Item() {}

        Item(String name, int qty) {
            this.name = name;
            this.qty = qty;
        }
    }

    /**
     * where must be empty or start with a space, since it is concatenated right after the alias o.
     */
    private static long count(String where) {
        Counter c = em -> em.createQuery("select count(o) from " + Item.class.getName() + " o" + where);
        return BaseEmbeddedDAO.count(c);
    }

    @Test
    public void writesAndReadsEntitiesInAFile() {
        // Deletes the file left by an earlier run so the count of 61 below holds; the exists check
        // later expects init to recreate it.
        new File("target/dao-test.odb.mv.db").delete();
        assertTrue(BaseEmbeddedDAO.init("target/dao-test.odb"));
        Item one = new Item("one", 1);
        BaseEmbeddedDAO.insert(one);
        List<Item> many = new ArrayList<>();
        // Sixty more items named n0 to n59 with qty equal to their index, plus one, give the 61
        // counted below.
        for (int i = 0; i < 60; i++) many.add(new Item("n" + i, i));
        BaseEmbeddedDAO.insert(many);
        try {
            // A non-entity must be rejected with IllegalArgumentException.
            BaseEmbeddedDAO.insert("not an entity");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertTrue(new File("target/dao-test.odb.mv.db").exists());
        assertEquals(61, count(""));
        assertEquals("one", BaseEmbeddedDAO.getById(Item.class, one.id).name);

        one.name = "uno";
        // update returns the merged object, whose name must show the change.
        assertEquals("uno", ((Item) BaseEmbeddedDAO.update(one)).name);
        Filter uno = em -> em.createQuery("select o from " + Item.class.getName() + " o where o.name = 'uno'");
        assertEquals(one.id, ((Item) BaseEmbeddedDAO.getFirst(uno)).id);
        for (Item it : many.subList(0, 10)) it.qty = 100;
        // Only the first ten, n0 to n9, carry qty 100, which the next count confirms.
        BaseEmbeddedDAO.update(many.subList(0, 10));
        assertEquals(10, count(" where o.qty = 100"));
        // Bulk query update rewrites those ten rows from 100 to 7.
        BaseEmbeddedDAO.update(em -> em.createQuery("update " + Item.class.getName() + " o set o.qty = 7 where o.qty = 100"));
        assertEquals(10, count(" where o.qty = 7"));

        BaseEmbeddedDAO.remove(one);
        BaseEmbeddedDAO.remove(many.subList(0, 5));
        BaseEmbeddedDAO.remove(Item.class, many.get(5).id);
        // 61 minus one, minus n0 to n4, minus n5 by id leaves 54.
        assertEquals(54, count(""));
        assertNull(BaseEmbeddedDAO.getFirst(uno));
        Filter all = em -> em.createQuery("select o from " + Item.class.getName() + " o order by o.id");
        List got = BaseEmbeddedDAO.get(all);
        assertEquals(54, got.size());
        // Ordered by id, the first survivor is n6, since one and n0 to n5 were removed.
        assertEquals("n6", ((Item) got.get(0)).name);

        BaseEmbeddedDAO.removeAll(Item.class);
        assertEquals(0, count(""));
    }
}
