/*
 * Drops duplicates by equals, keeping each first occurrence in its original order.
 */
package com.mu.util;

import java.util.ArrayList;

public class ListUtil {

    public static ArrayList getUniqueList(ArrayList list) {
        ArrayList re = new ArrayList();
        for(Object o:list)
            if(!re.contains(o)) re.add(o);
        return re;
    }
}
