/*
 * Treats a null collection and an empty one alike as empty.
 */
package com.teltavia.videocomponet.upnp.util;

import java.util.Collection;

public class ListUtils
{

    public static boolean isEmpty(Collection<?> list)
    {
        return list == null || list.size() == 0;
    }
}
