/*
 * Requests share content from the server and hands it, wrapped in a ShareHelper, to the caller's
 * callback. Callers configure the singleton through its chained setters, then call share. share
 * sends the user ID, share type and type, plus title and summary for one specific combination. The
 * asynchronous response reaches handleShare. Settings live in the singleton, so values set for one
 * share carry into later calls until they are overwritten.
 */
package com.utils.share;

import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.elnoren.common.storage.UserStorage;
import com.umeng.socialize.UMShareListener;
import com.utils.ApiServiceProvider;
import com.utils.share.bean.Share;

public class ShareBuilder {

    /**
     * Both values are sent unchanged; shareType 0 together with type TYPE_WEB is the only
     * combination that also sends title and summary.
     */
    int shareType;
    int type;

    private ShareCallback callback;
    private String shareTitle;
    private String shareSummary;

    /**
     * Values for type; TYPE_WEB combined with shareType 0 makes share include the title and
     * summary.
     */
    public static final int TYPE_WEB = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int MODE_WEB = 1;
    /**
     * Passed to each ShareHelper built from a response and from there to the platform share
     * action.
     */
    public UMShareListener shareListener;

    public ShareBuilder setShareType(int shareType){
        this.shareType = shareType;
        return this;
    }

    public ShareBuilder setShareTitle(String shareTitle){
        this.shareTitle = shareTitle;
        return this;
    }

    public ShareBuilder setShareSummary(String shareSummary){
        this.shareSummary = shareSummary;
        return this;
    }

    public ShareBuilder setCallback(ShareCallback callback){
        this.callback = callback;
        return this;
    }

    public ShareBuilder setShareListener(UMShareListener shareListener){
        this.shareListener = shareListener;
        return this;
    }

    public int getShareType() {
        return shareType;
    }

    public int getType() {
        return type;
    }

    public ShareBuilder setType(int type) {
        this.type = type;
        return this;
    }

    private static ShareBuilder instance;

    /**
     * Double-checked lazy creation: every caller gets the same builder and therefore shares its
     * settings.
     */
    public static ShareBuilder getInstance() {

        if (instance == null){
            synchronized (ShareBuilder.class){
                if (instance == null){
                    instance = new ShareBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * The user ID is read from UserStorage at call time, not when the builder was configured.
     */
    public void share(){
        RequestParams params = new RequestParams();
        params.put("userId", UserStorage.getInstance().getUid());
        params.put("shareType", getShareType());
        params.put("type", getType());

        // Example: shareType 0 with type 1 sends shareTitle and shareSummary; shareType 0 with
        // type 2, or shareType 1 with type 1, sends neither.
        if (getShareType() == 0 && getType()==TYPE_WEB){
            params.put("shareTitle", shareTitle);
            params.put("shareSummary",shareSummary);
        }

        ApiServiceProvider
                .getApiService()
                .getShareInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseCallback<Share>() {
                    @Override
                    public void onSuccess(Share share) {
                        handleShare(share);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * On an unsuccessful response, or one without data, nothing happens, and no callback is made.
     */
    private void handleShare(Share share){
        if (share.isSuccess() && share.getData() != null){
            Share.DataBean data = share.getData();
            // A new ShareHelper is built for each response, so its share action is tied to
            // whichever activity is on top when the response arrives.
            ShareHelper helper = new ShareHelper();
            helper.setTitle(data.getShareTitle());
            helper.setSummary(data.getShareSummary());
            helper.setUrl(data.getShareUrl());
            helper.setImage(data.getShareImg());
            helper.setShareListener(shareListener);
            // With no callback set, the helper is built and then dropped.
            if (callback != null){
                callback.share(helper);
            }
        }
    }

}
