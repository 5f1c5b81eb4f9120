/*
 * Callback that builds a JPQL count query from the EntityManager it is given.
 */
package com.mu.db.jpa.criteria;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public interface Counter {

    Query getQuery(EntityManager em);
}
