package com.ali.auth.third.core.model;

/**
 * Stand-in for Ali auth (not rebuilt here): a signed-in session.
 */
public class Session {
    public String nick;
    public String openId;
}
