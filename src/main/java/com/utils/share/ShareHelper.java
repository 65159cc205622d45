/*
 * Holds the title, summary, URL and thumbnail for one share and drives the share board. The
 * constructor prepares a ShareAction for the top activity listing the WEIXIN, WEIXIN_CIRCLE, QQ,
 * QZONE and MORE targets. openShareMenu or openShareBoard displays it, and tapping a target calls
 * shareToPlatform. That method builds a web link from the current fields and shares it with the
 * configured listener. Fields are read only at tap time, so setters may be called after
 * construction, before the user picks a target.
 */
package com.utils.share;

import com.app.business.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;

public class ShareHelper {

    private String title;
    private String summary;
    private String url;
    /**
     * Typed as Object, but buildThumb only uses it when it is a non-empty String.
     */
    private Object image;
    private ShareAction shareAction;
    private UMShareListener shareListener;
    private ShareBoardConfig boardConfig;

    public ShareHelper(){

        // The board is bound to the activity that is on top when this helper is constructed.
        shareAction = new ShareAction(ActivityUtils.getTopActivity())
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.MORE)
                .setShareboardclickCallback(this::shareToPlatform);
    }

    /**
     * A fresh ShareAction is built for each tap, aimed at the chosen target and at the activity on
     * top at that moment.
     */
    private void shareToPlatform(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        //分享内容变量
        UMWeb web = new UMWeb(url);
        web.setTitle(getTitle());//标题
        web.setDescription(getSummary());//描述
        UMImage thumb = buildThumb();
        web.setThumb(thumb);  //缩略图

        new ShareAction(ActivityUtils.getTopActivity())
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();

    }

    public void openShareMenu(){
        shareAction.open();
    }

    /**
     * Shows the same board centered, with circular item backgrounds; a new config replaces the
     * previous one on each call.
     */
    public void openShareBoard(){
        boardConfig = new ShareBoardConfig();
        boardConfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        boardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareAction.open(boardConfig);
    }

    public void setShareListener(UMShareListener shareListener){
        this.shareListener = shareListener;
    }

    /**
     * Example: a null image, an empty string or a non-String object such as an Integer all fall
     * back to share_icon; a non-empty String is used as an image URL.
     */
    private UMImage buildThumb(){
        if (image == null){
            return new UMImage(ActivityUtils.getTopActivity(), R.mipmap.share_icon);
        }

        if (image instanceof String){
            String url = (String) image;
            if (StringUtils.isEmpty(url)){
                return new UMImage(ActivityUtils.getTopActivity(), R.mipmap.share_icon);
            }
            return new UMImage(ActivityUtils.getTopActivity(), url);
        }else{
            return new UMImage(ActivityUtils.getTopActivity(), R.mipmap.share_icon);
        }
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        // A null or empty title falls back to the app_name string resource.
        if (StringUtils.isEmpty(title)){
            return Utils.getApp().getResources().getString(R.string.app_name);
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        // A null summary becomes an empty string, so the web description is never set to null.
        if (StringUtils.isEmpty(summary)){
            return "";
        }
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
