/*
 * Static JPA data access over one shared EntityManager. Each write opens a transaction on it, does
 * its work and commits. A finally block then rolls back whatever is still active, so a failed
 * write leaves no open transaction behind. Reads and counts build their queries through Filter or
 * Counter objects, run outside any transaction, and log elapsed time through Log.interval.
 */
package com.mu.db.jpa.dao;

import com.mu.db.jpa.criteria.Counter;
import com.mu.db.jpa.criteria.Filter;
import com.mu.db.jpa.criteria.Updater;
import com.mu.util.log.Log;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class BaseEmbeddedDAO {

    /**
     * Shared by every caller: one factory and one EntityManager for the whole class, set by init
     * and never replaced.
     */
    protected static EntityManagerFactory emf = null;
    protected static EntityManager em = null;

    /**
     * 当前DAO类必须先init后才能调取读写方法
     */
    public static boolean init(String dbFilePath) {
        try {
            // The null checks make repeated init calls no-ops, so a different argument after the
            // first success is ignored.
            if(emf == null) emf = Persistence.createEntityManagerFactory(dbFilePath);
            if(em == null) em = emf.createEntityManager();
        } catch (Exception e) {
            Log.error(e);
            return false;
        }
        return true;
    }

    /**
     * After a successful commit the transaction is no longer active, so this only undoes work when
     * persist, merge, a query or commit threw.
     */
    private static void rollback() {
        if(em.getTransaction().isActive()) em.getTransaction().rollback();
    }

    public static void insert(Object e) {
        em.getTransaction().begin();
        try {
            em.persist(e);
            em.getTransaction().commit();
        } finally {
            rollback();
        }
    }

    public static void insert(List list) {
        long l = System.currentTimeMillis();
        em.getTransaction().begin();
        try {
            for (int i=0; i<list.size(); i++){
                Object e = list.get(i);
                em.persist(e);
                // Flushes and clears at indexes 0, 50, 100 and so on, which keeps the persistence
                // context small during large inserts. clear detaches the entities persisted so
                // far.
                if(i % 50 == 0) {
                    em.flush();
                    em.clear();
                }
            }
            em.getTransaction().commit();
        } finally {
            rollback();
        }
        Log.interval("insert " + list.size() + " rows", l);
    }

    public static void update(Updater u) {
        long l = System.currentTimeMillis();
        em.getTransaction().begin();
        try {
            Query query = u.getQuery(em);
            long num = query.executeUpdate();
            em.getTransaction().commit();
            Log.interval("update "+num+" rows", l);
        } finally {
            rollback();
        }
    }

    public static Object update(Object e) {
        em.getTransaction().begin();
        try {
            Object re = em.merge(e);
            em.getTransaction().commit();
            return re;
        } finally {
            rollback();
        }
    }

    public static void update(List list) {
        long l = System.currentTimeMillis();
        em.getTransaction().begin();
        try {
            for (Object e: list){
                em.merge(e);
            }
            em.getTransaction().commit();
        } finally {
            rollback();
        }
        Log.interval("update "+list.size()+" rows", l);
    }

    public static void remove(List e) {
        em.getTransaction().begin();
        try {
            for (Object o : e) {
                // remove needs a managed instance, so detached objects are merged first and the
                // managed copy is removed.
                Object m = em.merge(o);
                em.remove(m);
            }
            em.getTransaction().commit();
        } finally {
            rollback();
        }
    }

    public static void remove(Object e) {
        em.getTransaction().begin();
        try {
            Object m = em.merge(e);
            em.remove(m);
            em.getTransaction().commit();
        } finally {
            rollback();
        }
    }

    public static void removeAll(Class c) {
        em.getTransaction().begin();
        try {
            // A bulk JPQL delete goes straight to the database and does not update entities
            // already held by the shared EntityManager.
            final Query q = em.createQuery("delete from " + c.getName() + " o");
            q.executeUpdate();
            em.getTransaction().commit();
        } finally {
            rollback();
        }
    }

    public static void remove(Class c, Object id) {
        em.getTransaction().begin();
        try {
            final Query q = em.createQuery("delete from " + c.getName() + " o where o.id=:id");
            q.setParameter("id", id);
            q.executeUpdate();
            em.getTransaction().commit();
        } finally {
            rollback();
        }
    }

    /**
     * Runs without a transaction. num guards the log line against a null list.
     */
    public static List get(Filter ft) {
        long l = System.currentTimeMillis();
        Query query = ft.getQuery(em);
        List re = query.getResultList();
        int num = re==null? 0 : re.size();
        Log.interval("fetch "+num+" rows", l);
        return re;
    }

    public static Object getFirst(Filter ft) {
        long l = System.currentTimeMillis();
        Query query = ft.getQuery(em);
        List re = query.getResultList();
        // An empty result returns before logging, so no timing is recorded for it.
        if(re== null || re.size()==0) return null;
        Log.interval("fetch "+re.size()+" rows", l);
        return re.get(0);
    }

    public static <T> T getById(Class<T> c, Object id) {
        return em.find(c, id);
    }

    public static long count(Counter c) {
        long l = System.currentTimeMillis();
        Query query = c.getQuery(em);
        // The cast requires the Counter query to yield a single Long.
        long re = (Long)query.getSingleResult();
        Log.interval("count "+re+" rows", l);
        return re;
    }
}
