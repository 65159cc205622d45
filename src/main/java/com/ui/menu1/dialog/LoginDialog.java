/*
 * Dialog showing an image whose address is read from preferences. Tapping the image dismisses the
 * dialog and opens the login choice screen, while the close icon only dismisses it. Views found in
 * initViews are used by onDataReady and bindListeners.
 */
package com.ui.menu1.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseDialog;
import com.blankj.utilcode.util.Utils;
import com.elnoren.common.constant.SpUtils;
import com.elnoren.common.image.ImageLoader;

/**
 * 首次弹窗
 */
public class LoginDialog extends BaseDialog {
    private ImageView logInView;
    private ImageView closeView;

    public static LoginDialog newInstance() {
        return new LoginDialog();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        logInView = rootView.findViewById(R.id.ivLogIn);
        closeView = rootView.findViewById(R.id.ivClose);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_first;
    }

    /**
     * 加载弹窗图片
     */
    @Override
    protected void onDataReady() {
        String url = SpUtils.getString(Utils.getApp(), "mainDialogFirst");
        // The bundled main_dialog_first mipmap serves as both placeholder and error image, so a
        // missing or failing address still shows it.
        ImageLoader.loadImagePlaceholderError(url, logInView, R.mipmap.main_dialog_first, R.mipmap.main_dialog_first);
    }

    @Override
    protected void bindListeners() {
        logInView.setOnClickListener(view -> onLoginClick(view));
        closeView.setOnClickListener(view -> onCloseClick(view));
    }

    private void onLoginClick(View view) {
        // The dialog is dismissed first, then the login route is opened with no extras.
        dismiss();
        startLogin();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void startLogin() {
        ARouter.getInstance().build("/user/LoginChoiceActivity").navigation();
    }

    @Override
    protected void initData() {

    }
}
