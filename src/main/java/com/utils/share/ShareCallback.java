/*
 * A single-method interface, so callers can pass a lambda that receives the ShareHelper.
 */
package com.utils.share;

/**
 * 分享信息就绪后回调，交给调用方打开分享面板
 */
public interface ShareCallback {
    void share(ShareHelper helper);
}
