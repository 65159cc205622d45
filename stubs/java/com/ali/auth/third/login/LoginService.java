package com.ali.auth.third.login;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;

import java.util.UUID;

/**
 * Stand-in for Ali auth's Taobao sign-in (not rebuilt here). auth() answers as the real one does
 * once the user has signed in: it opens a session and reports it; the session is valid from then
 * on.
 */
public class LoginService {
    private Session session;

    /**
     * Always succeeds, inventing a random session first; onFailure never runs.
     */
    public void auth(LoginCallback callback) {
        if (session == null) {
            session = new Session();
            session.openId = UUID.randomUUID().toString().replace("-", "");
            session.nick = "tb_" + session.openId.substring(0, 6);
        }
        callback.onSuccess(session);
    }

    public boolean checkSessionValid() {
        return session != null;
    }
}
