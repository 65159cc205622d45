package com.ali.auth.third.core.callback;

import com.ali.auth.third.core.model.Session;

/**
 * Stand-in for Ali auth (not rebuilt here): the sign-in callbacks.
 */
public interface LoginCallback {
    void onSuccess(Session session);

    void onFailure(int code, String msg);
}
