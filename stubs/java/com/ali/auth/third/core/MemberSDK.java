package com.ali.auth.third.core;

import com.ali.auth.third.login.LoginService;

/**
 * Stand-in for Ali auth (a sign-in service, not rebuilt here): hands out its one service.
 */
public class MemberSDK {
    private static final LoginService LOGIN_SERVICE = new LoginService();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        return type == LoginService.class ? (T) LOGIN_SERVICE : null;
    }
}
