/*
 * Last guide page: tapping its card is the way out of the guide, saving the current version code
 * and opening the main screen in a fresh task.
 */
package com.ui.guide.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseFragment;
import com.blankj.utilcode.util.AppUtils;
import com.elnoren.common.storage.UserStorage;

public class GuideFragment4 extends BaseFragment {
    private CardView cardView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        cardView = rootView.findViewById(R.id.cardView);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initListener() {
        // Relies on initView having already found cardView.
        cardView.setOnClickListener(view -> onEnterApp(view));
    }

    /**
     * Saving the version first makes SplashActivity.navigateToHome skip the guide on later starts;
     * the clear-task flags drop the guide from the back stack before the host activity is
     * finished.
     */
    private void onEnterApp(View view) {
        // 新版本记录版本号
        UserStorage.getInstance().setVersionCode(AppUtils.getAppVersionCode());
        ARouter.getInstance().build("/main/MainActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_fragment4;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLazyLoad() {
    }
}
