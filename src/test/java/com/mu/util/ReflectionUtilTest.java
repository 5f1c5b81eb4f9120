/*
 * Tests ReflectionUtil's derivation of accessor names, getter and setter lookup on a plain bean,
 * property reads as objects and strings, bean-to-bean copying and string dumps. Person supplies
 * three properties of different types, one of them a Date so its string form can be compared with
 * the timestamp layout.
 */
package com.mu.util;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ReflectionUtilTest {

    public static class Person {
        private String name;
        private Date birthday;
        private int age;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Date getBirthday() { return birthday; }
        public void setBirthday(Date birthday) { this.birthday = birthday; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
    }

    /**
     * Reduces methods to their names so results can be compared as lists.
     */
    private static List<String> names(List<Method> methods) {
        List<String> re = new ArrayList<>();
        for (Method m : methods) re.add(m.getName());
        return re;
    }

    @Test
    public void derivesAccessorNames() {
        assertEquals("getName", ReflectionUtil.getGetterName("name"));
        // Whitespace and a set prefix are stripped before get is prefixed.
        assertEquals("getName", ReflectionUtil.getGetterName("set Name"));
        // A name already starting with get comes back unchanged.
        assertEquals("getLat", ReflectionUtil.getGetterName("getLat"));
        assertEquals("setHeight", ReflectionUtil.getSetterName("getHeight"));
        assertEquals("setNickname", ReflectionUtil.getSetterName("nickname"));
        assertEquals("name", ReflectionUtil.getFieldName("getName"));
        assertEquals("name", ReflectionUtil.getFieldName("setName"));
        // An is prefix is recognised too.
        assertEquals("active", ReflectionUtil.getFieldName("isActive"));
    }

    @Test
    public void findsAccessors() {
        assertEquals("getName", ReflectionUtil.getGetter(Person.class, "name").getName());
        // Lookups accept a getter name as well as a field name.
        assertEquals("setAge", ReflectionUtil.getSetter(Person.class, "getAge").getName());
        assertNull(ReflectionUtil.getGetter(Person.class, "height"));
        // Compared with containsAll, so extra getters in the result don't fail the check.
        assertTrue(names(ReflectionUtil.getAllGetter(Person.class)).containsAll(List.of("getName", "getBirthday", "getAge")));
        // Person has exactly three setters.
        assertEquals(3, ReflectionUtil.getAllSetter(Person.class).size());
        // Filtering ignores case: BIRTH matches only getBirthday.
        assertEquals(List.of("getBirthday"), names(ReflectionUtil.getGetters(Person.class, "BIRTH")));
        assertEquals(List.of("setAge"), names(ReflectionUtil.getSetters(Person.class, "age")));
    }

    @Test
    public void readsCopiesAndPrintsValues() {
        Person p = new Person();
        p.setName("Ann");
        p.setAge(7);
        assertEquals("Ann", ReflectionUtil.getFieldVal(p, "name"));
        // An unknown property gives null rather than an exception.
        assertNull(ReflectionUtil.getFieldVal(p, "height"));
        // A null value prints as the text null.
        assertEquals("null", ReflectionUtil.getFieldValStr(p, "birthday"));
        p.setBirthday(DateUtil.timestampToDate("2024-03-05 13:14:15"));
        // Dates print in the yyyy-MM-dd HH:mm:ss layout.
        assertEquals("2024-03-05 13:14:15", ReflectionUtil.getFieldValStr(p, "birthday"));
        assertEquals("7", ReflectionUtil.getFieldValStr(p, "age"));

        Person q = new Person();
        ReflectionUtil.copyTo(p, q);
        // A null source must be tolerated and leave q as copied, as the checks below show.
        ReflectionUtil.copyTo(null, q);
        assertEquals("Ann", q.getName());
        assertEquals(p.getBirthday(), q.getBirthday());
        assertEquals(7, q.getAge());

        String s = ReflectionUtil.toString(q);
        assertTrue(s, s.contains("name=Ann") && s.contains("age=7"));
        // No separator may trail the last property.
        assertFalse(s, s.endsWith(", "));
        assertEquals("null", ReflectionUtil.toString(null));
    }
}
