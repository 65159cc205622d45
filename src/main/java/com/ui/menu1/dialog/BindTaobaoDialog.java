/*
 * Dialog showing a circular logo and an authorize button whose clicks go to an optional
 * AuthListener. initViews looks up both views, which initData and bindListeners then use, so those
 * depend on it having run first.
 */
package com.ui.menu1.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.app.business.R;
import com.base.BaseDialog;
import com.elnoren.common.image.ImageLoader;

/**
 * 绑定淘宝Dialog
 */
public class BindTaobaoDialog extends BaseDialog {

    private ImageView logoView;
    private Button authButton;

    private AuthListener authListener;

    public static BindTaobaoDialog newInstance() {
        return new BindTaobaoDialog();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        logoView = rootView.findViewById(R.id.ivLogo);
        authButton = rootView.findViewById(R.id.btnAuth);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_dialog_bind_taobao;
    }

    /**
     * 加载logo图片
     */
    @Override
    protected void initData() {
        ImageLoader.loadCircleImage(R.mipmap.logo, logoView);
    }

    @Override
    protected void bindListeners() {
        authButton.setOnClickListener(view -> onAuthButtonClick(view));
    }

    /**
     * Without a listener the click does nothing, and this handler does not dismiss the dialog.
     */
    private void onAuthButtonClick(View view) {
        if(authListener != null){
            authListener.onAuthClick();
        }
    }

    @Override
    protected void onDataReady() {

    }

    /**
     * The listener is read on each click, so it can be set at any time; null turns the button into
     * a no-op.
     */
    public void setAuthListener(AuthListener binderListener) {
        this.authListener = binderListener;
    }

    /**
     * 授权点击监听
     */
    public interface AuthListener {
        void onAuthClick();
    }
}
