/*
 * Gives a null-tolerant size for any Collection: lists, sets and queues alike.
 */
package com.elnoren.common.util;

import java.util.Collection;

public class CollectionUtils {

    /**
     * null 视为空集合
     */
    public static int size(Collection collection) {
        return collection == null ? 0 : collection.size();
    }
}
