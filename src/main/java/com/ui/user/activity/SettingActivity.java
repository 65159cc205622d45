/*
 * Settings screen that shows the user's avatar and nickname, the disk size of Glide's photo cache,
 * and the installed version name. It then asks the server whether a newer version exists and
 * recolours the version label when one is offered. Every click goes through the single onClick
 * switch. The branches clear the cache off the main thread and refresh the size, open feedback
 * with the uid and channel attached, run a manual update check, sign out by blanking the stored
 * uid, or count title taps to reveal the channel. initListener and initData use views found in
 * initView, so they must run after it.
 */
package com.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import io.reactivex.Observable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.app.business.R;
import com.base.BaseActivity;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.elnoren.common.utils.ChannelHelper;
import com.elnoren.common.util.ListUtils;
import com.elnoren.common.utils.Logger;
import com.elnoren.common.image.ImageLoader;
import com.elnoren.common.storage.UserStorage;
import com.ixdavik.TrackingConstants;
import com.ui.main.bean.RespUpdate;
import com.ui.menu4.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;
import com.utils.ApiServiceProvider;
import com.utils.AppUpdateChecker;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/user/SettingActivity")
public class SettingActivity extends BaseActivity {

    /**
     * Only filled from a restored state bundle under "item"; on a fresh launch it stays null and
     * the header keeps its layout defaults.
     */
    private UserInfo.DataBean userData;
    private RelativeLayout cacheLayout;
    private RelativeLayout versionLayout;
    private RelativeLayout feedbackLayout;
    private ImageView userIcon;
    private TextView cacheSizeText;
    private TextView userNameText;
    private TextView versionText;
    private TextView logoutText;
    private TextView titleText;
    /**
     * Number of title taps since the channel was last shown; it is reset to 0 each time the toast
     * appears.
     */
    private int clickCount;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_setting;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Both checks are needed: savedInstanceState is null on first creation, and a bundle
        // without "item" leaves userData untouched.
        if (savedInstanceState != null && savedInstanceState.containsKey("item")) {
            userData = (UserInfo.DataBean) savedInstanceState.getSerializable("item");
        }

        cacheLayout = findViewById(R.id.rlCache);
        feedbackLayout = findViewById(R.id.rvFeedBack);
        versionLayout = findViewById(R.id.rlVersion);
        userIcon = findViewById(R.id.ivUserIcon);
        cacheSizeText = findViewById(R.id.tvCache);
        userNameText = findViewById(R.id.tvUserName);
        versionText = findViewById(R.id.tvVersion);
        logoutText = findViewById(R.id.tvLogout);
        titleText = findViewById(R.id.tvTitle);

        if (userData != null) {
            // The default mipmap is passed as the error image, so a missing or failing icon URL
            // still shows a placeholder.
            ImageLoader.loadCircleImageError(userData.getIcon(), userIcon, R.mipmap.user_icon_default);
            userNameText.setText(userData.getNickname());
        }
    }

    @Override
    public void initListener() {
        // All registered views share this activity's onClick, which tells them apart by view id.
        cacheLayout.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // A null or empty uid means signed out, which is exactly the state the logout branch
        // leaves behind by storing "".
        if (StringUtils.isEmpty(UserStorage.getInstance().getUid())) {
            logoutText.setVisibility(View.GONE);
        } else {
            logoutText.setVisibility(View.VISIBLE);
        }
        // The size is read synchronously from the cache directory, and again after every cache
        // clear.
        cacheSizeText.setText(getCacheSize());
        versionText.setText(AppUtils.getAppVersionName());
        // This check only changes the version label; the update flow itself starts from the
        // rlVersion click.
        checkAppUpdate();
    }

    private String getCacheSize() {
        // FileUtils returns the directory's total size already formatted as text, so it can go
        // straight into the label.
        return FileUtils.getSize(Glide.getPhotoCacheDir(Utils.getApp()));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCache:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("\u63d0\u793a\uff1a");
                builder.setMessage("\u662f\u5426\u6e05\u9664\u7f13\u5b58?");
                builder.setPositiveButton("\u662f\u7684", (dialog, which) -> {
                    dialog.dismiss();
                    // Glide's clearDiskCache must not run on the main thread, so it is wrapped in
                    // an Observable passed through applySchedulers. Its single onNext then
                    // triggers the size label refresh.
                    Observable.create(emitter -> {
                        Glide.get(Utils.getApp()).clearDiskCache();
                        emitter.onNext("");
                    }).compose(RxSchedulers.applySchedulers())
                            .subscribe(result -> cacheSizeText.setText(getCacheSize()));
                });
                builder.setNegativeButton("\u5173\u95ed", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.create().show();
                break;
            case R.id.rvFeedBack:
                try {
                    // Attaches the current uid and install channel to the feedback session. Any
                    // JSON or SDK exception is only printed, so a failure leaves the settings
                    // screen open.
                    JSONObject object = new JSONObject();
                    object.put("userId", UserStorage.getInstance().getUid());
                    object.put("channel", ChannelHelper.getChannel());
                    FeedbackAPI.setAppExtInfo(object);
                    FeedbackAPI.openFeedbackActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rlVersion:
                // Delegates to AppUpdateChecker, unlike checkAppUpdate, which only adjusts the
                // label.
                AppUpdateChecker.getInstance().checkUpdate(true);
                break;
            case R.id.tvLogout:

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("\u63d0\u793a");
                dialog.setMessage("\u662f\u5426\u9000\u51fa\u767b\u5f55?");
                // Order on confirm: the analytics sign-off runs first, then the uid is blanked so
                // other screens see a signed-out user, then this screen closes.
                dialog.setPositiveButton("\u786e\u5b9a", (dialog1, which) -> {
                    dialog1.dismiss();
                    MobclickAgent.onProfileSignOff();
                    UserStorage.getInstance().setUid("");
                    finish();
                });
                dialog.setNegativeButton("\u5173\u95ed", (dialog1, which) -> dialog1.dismiss());
                dialog.show();
                break;
            case R.id.tvTitle:

                // Taps raise clickCount from 0 to 5, and the next tap shows the channel and resets
                // it. For example, taps 1–5 count up, tap 6 toasts, and tap 12 toasts again.
                if (clickCount == 5) {
                    clickCount = 0;
                    ToastUtils.showShort(ChannelHelper.getChannel());
                } else {
                    clickCount++;
                }
                break;
        }
    }

    /**
     * 检查app更新
     */
    public void checkAppUpdate() {
        RequestParams params = new RequestParams();
        // Sends a fixed clientType of 1, the installed versionCode and the channel, so the server
        // can pick the build for this install.
        params.put("clientType", 1);
        params.put("versionCode", AppUtils.getAppVersionCode());
        params.put("channel", ChannelHelper.getChannel());

        ApiServiceProvider.getApiService()
                .checkVersion(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseCallback<RespUpdate>() {
                    @Override
                    public void onSuccess(RespUpdate respUpdate) {

                        // A null body or null data leaves the label as initData set it; onFailure
                        // is empty, so network errors are silent too.
                        if (respUpdate == null) {
                            return;
                        }
                        RespUpdate.DataBean updateData = respUpdate.getData();
                        if (updateData == null) {
                            return;
                        }
                        //判断更新
                        int versionCode = AppUtils.getAppVersionCode();
                        // Only a strictly higher server versionCode changes anything. With 10
                        // installed and 11 on the server, status 1 or 2 turns the label red with
                        // the server's versionName, while any other status restores grey and the
                        // installed name. With 10 on the server, the label is untouched.
                        if (updateData.getVersionCode() > versionCode) {
                            if (updateData.getStatus() == 1 || updateData.getStatus() == 2) {
                                versionText.setTextColor(ColorUtils.getColor(R.color.colorRed));
                                versionText.setText("\u65b0\u7248\u672c " + updateData.getVersionName());
                            } else {
                                versionText.setTextColor(ColorUtils.getColor(R.color.color999));
                                versionText.setText(AppUtils.getAppVersionName());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent or without extras are ignored.
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        // Only a REQUEST_CODE_THREE result carrying "select_photo_list" is handled. The size check
        // guards get(0), and the first path is loaded as the new circular avatar.
        if (requestCode == TrackingConstants.RequestCodes.REQUEST_CODE_THREE && extras.containsKey("select_photo_list")) {
            List<String> list = extras.getStringArrayList("select_photo_list");
            if (ListUtils.getSize(list) > 0) {
                Logger.log(list.toString());
                ImageLoader.loadCircleImageError(new File(list.get(0)), userIcon, R.mipmap.user_icon_default);
            }
        }
    }

}
