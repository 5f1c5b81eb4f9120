/*
 * Reflection helpers centred on JavaBean-style names. Name converters turn field, getter or setter
 * strings into each other. Lookups scan a class's public methods for those names. getFieldVal,
 * copyTo and toString combine the two to read, copy or print bean properties. Invocation errors
 * are logged rather than thrown.
 */
package com.mu.util;

import com.mu.util.log.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReflectionUtil {

    public static String getGetterName(String fieldName) {//setName(), nickname, GetName, , .getLat()
        // Spaces are stripped first, so "set Name" is treated like "setName".
        if(fieldName.indexOf(" ")!= -1) fieldName = fieldName.replaceAll(" ","");
        // A setter name becomes a getter by swapping its first letter. Any other name gets a "get"
        // prefix with its first letter capitalised, e.g. "nickname" becomes "getNickname". An
        // empty string throws at charAt.
        if (fieldName.startsWith("set")) fieldName = 'g' + fieldName.substring(1);
        else if (! fieldName.startsWith("get"))
            fieldName = "get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
        return fieldName;
    }

    public static String getSetterName(String fieldName) {//set Name(), nickname, SetName, ,.getHeight
        if(fieldName.indexOf(" ")!= -1) fieldName = fieldName.replaceAll(" ","");
        if (fieldName.startsWith("get")) fieldName = 's' + fieldName.substring(1);
        else if (! fieldName.startsWith("set"))
            fieldName = "set" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
        return fieldName;
    }

    public static String getFieldName(String fieldName) {// getName(),  setName(), nickname
        if(fieldName.indexOf(" ")!= -1) fieldName = fieldName.replaceAll(" ","");
        // Strips a get, set or is prefix and lowercases the first letter, e.g. "getName" becomes
        // "name" and "isActive" becomes "active".
        if(fieldName.startsWith("get") || fieldName.startsWith("set")) fieldName = fieldName.substring(3);
        else  if(fieldName.startsWith("is"))
            fieldName = fieldName.substring(2);
        fieldName = Character.toLowerCase(fieldName.charAt(0)) + fieldName.substring(1);
        return fieldName;
    }

    public static List<Method> getAllSetter(Class c) {
        List<Method> re = new ArrayList<>();
        // getMethods includes public inherited methods, so Object's getClass is among the getters
        // found below.
        for(Method m : c.getMethods())
            if(m.getName().startsWith("set")) re.add(m);
        return re;
    }

    public static List<Method> getAllGetter(Class c) {
        List<Method> re = new ArrayList<>();
        for(Method m : c.getMethods())
            if(m.getName().startsWith("get")) re.add(m);
        return re;
    }

    public static Method getSetter(Class c, String fieldName) {
        String name = getSetterName(fieldName);
        // Returns the first method with the exact name. Among overloads, which one comes first
        // depends on getMethods order.
        for(Method m : c.getMethods())
            if(m.getName().equals(name)) return m;
        return null;
    }

    public static Method getGetter(Class c, String fieldName) {
        String name = getGetterName(fieldName);
        for(Method m : c.getMethods())
            if(m.getName().equals(name)) return m;
        return null;
    }

    public static List<Method> getSetters(Class c, String fieldName) {
        List<Method> re = new ArrayList<>();
        for(Method m : c.getMethods())
            if(m.getName().startsWith("set") && m.getName().toLowerCase().indexOf(fieldName.toLowerCase())!=-1) re.add(m);
        return re;
    }

    public static List<Method> getGetters(Class c, String fieldName) {
        List<Method> re = new ArrayList<>();
        for(Method m : c.getMethods())
            if(m.getName().startsWith("get") && m.getName().toLowerCase().indexOf(fieldName.toLowerCase())!=-1) re.add(m);
        return re;
    }

    public static Object getFieldVal(Object c, String fieldName) {
        try {
            String name = getGetterName(fieldName);
            for(Method m : c.getClass().getMethods())
                if(m.getName().equals(name)) return m.invoke(c);
            return null;
        } catch (Exception e) {
            Log.error(e);
            return null;
        }
    }

    public static String getFieldValStr(Object c, String fieldName) {
        Object o = getFieldVal(c,fieldName);
        if(o==null) return "null";
        // The exact class comparison means Date subclasses fall through to toString.
        if(o.getClass() == Date.class) return DateUtil.dateToTimestamp((Date)o);
        else return o.toString();
    }

    public static void copyTo(Object from, Object to) {
        if(from==null || to==null) return;
        for(Method m : from.getClass().getMethods()) {
            try {
                String n = m.getName();
                if (n.startsWith("get")) {
                    // Passing the getter's own name works because getSetterName turns "getX" into
                    // "setX". A property without a matching setter is skipped.
                    Method s = ReflectionUtil.getSetter(to.getClass(), n);
                    if (s == null) continue;
                    s.invoke(to, m.invoke(from));
                }
            } catch (Exception e) {
                Log.error(e);
            }
        }
    }

    public static String toString(Object o) {
        if(o == null) return "null";
        StringBuilder sb = new StringBuilder("");
        // Because getClass counts as a getter, the output also contains a class=... entry.
        for(Method f : getAllGetter(o.getClass())) {
            try {
                Object v = f.invoke(o);
                sb.append(ReflectionUtil.getFieldName(f.getName()) + "=" + v + ", ");
            } catch (Exception e) {
                Log.error(e);
            }
        }
        // Removes the trailing separator left after the last property.
        return StringUtil.trimRight(sb.toString(), ", ");
    }
}
