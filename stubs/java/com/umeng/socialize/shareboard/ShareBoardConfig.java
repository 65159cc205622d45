package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng share (not served here): the share board's look, which the plain board of
 * the stand-in does not draw.
 */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = 1;
    public static final int BG_SHAPE_CIRCULAR = 1;

    public ShareBoardConfig setShareboardPostion(int position) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }
}
