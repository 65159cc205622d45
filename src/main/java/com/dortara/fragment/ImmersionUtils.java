/*
 * Non-instantiable holder with only a private constructor.
 */
package com.dortara.fragment;

public final class ImmersionUtils {
    private ImmersionUtils() {
    }
}
