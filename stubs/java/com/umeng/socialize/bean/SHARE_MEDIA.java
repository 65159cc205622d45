/*
 * Only five platforms are defined here; the SDK's enum has many more.
 */
package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share (not served here): the platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, MORE
}
