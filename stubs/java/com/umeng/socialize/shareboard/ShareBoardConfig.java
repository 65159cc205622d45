package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng share (not served here): the share board's look, which the plain board of
 * the stand-in keeps but does not draw.
 */
public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int SHAREBOARD_POSITION_CENTER = 1;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    private int position = SHAREBOARD_POSITION_BOTTOM;
    private int itemShape = BG_SHAPE_NONE;

    public ShareBoardConfig setShareboardPostion(int position) {
        this.position = position;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        itemShape = shape;
        return this;
    }
}
