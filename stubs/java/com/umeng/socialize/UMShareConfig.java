/*
 * isNeedAuthOnGetUserInfo keeps nothing here, unlike the SDK, where it sets whether getting user
 * info asks for authorization again.
 */
package com.umeng.socialize;

/**
 * Stand-in for Umeng share (not served here): the one setting the app makes.
 */
public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
