/*
 * Guide page three: its only behaviour is returning its layout from getLayoutId, and every
 * lifecycle hook is empty, so it holds no views, listeners or data.
 */
package com.ui.guide.fragment;

import android.os.Bundle;

import com.app.business.R;
import com.base.BaseFragment;

public class GuideFragment3 extends BaseFragment {
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_fragment3;
    }
}
