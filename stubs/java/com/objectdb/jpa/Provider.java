// Stand-in for ObjectDB's JPA provider, which Maven Central does not serve: the persistence unit's
// name is the database file's path, and the work is handed to Hibernate ORM over an H2 file
// database at that path, with the @Entity classes found in the class-path folders.
package com.objectdb.jpa;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.PersistenceException;

import org.hibernate.jpa.HibernatePersistenceProvider;
import org.hibernate.jpa.boot.internal.ParsedPersistenceXmlDescriptor;
import org.hibernate.jpa.boot.spi.Bootstrap;

public class Provider extends HibernatePersistenceProvider {

    @Override
    public EntityManagerFactory createEntityManagerFactory(String dbFilePath, Map map) {
        try {
            Enumeration<URL> dirs = Thread.currentThread().getContextClassLoader().getResources("");
            ParsedPersistenceXmlDescriptor unit = new ParsedPersistenceXmlDescriptor(dirs.nextElement());
            while (dirs.hasMoreElements()) unit.addJarFileUrl(dirs.nextElement());
            unit.setName(dbFilePath);
            // H2 writes to this path plus ".mv.db"; ObjectDB writes the named file itself.
            unit.getProperties().put("javax.persistence.jdbc.url", "jdbc:h2:" + new File(dbFilePath).getAbsolutePath());
            unit.getProperties().put("hibernate.hbm2ddl.auto", "update");
            return Bootstrap.getEntityManagerFactoryBuilder(unit, map).build();
        } catch (IOException e) {
            throw new PersistenceException(e);
        }
    }
}
