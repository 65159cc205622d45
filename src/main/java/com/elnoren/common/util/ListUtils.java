/*
 * A null-tolerant List size, matching CollectionUtils.size.
 */
package com.elnoren.common.util;

import java.util.List;

public class ListUtils {

    /**
     * null 视为空列表
     */
    public static int getSize(List list) {
        return list == null ? 0 : list.size();
    }
}
