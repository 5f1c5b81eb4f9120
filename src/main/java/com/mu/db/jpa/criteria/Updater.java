/*
 * Callback that returns a JPA Query built from the EntityManager passed in.
 */
package com.mu.db.jpa.criteria;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public interface Updater {

    Query getQuery(EntityManager em);
}
