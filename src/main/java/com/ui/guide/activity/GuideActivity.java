/*
 * Shows the first-run guide: four guide fragments are built in initData, kept in page order in
 * fragments and handed to SimpleFragmentAdapter on the ViewPager found in initView. SplashActivity
 * opens it by its route path when the installed version code exceeds the stored one, and the last
 * page, GuideFragment4, leaves for the main screen.
 */
package com.ui.guide.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.business.R;
import com.base.BaseActivity;
import com.base.BaseFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.ui.guide.fragment.GuideFragment1;
import com.ui.guide.fragment.GuideFragment2;
import com.ui.guide.fragment.GuideFragment3;
import com.ui.guide.fragment.GuideFragment4;
import com.ui.main.adapter.SimpleFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/GuideActivity")
public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * The argument is ignored: false always goes to the base class, and the status bar is then
     * given dark icons and text.
     */
    @Override
    public void setImmersive(boolean immersive) {
        super.setImmersive(false);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewPage);
    }

    @Override
    protected void initPresenter() {

    }


    /**
     * Needs initView to have set viewPager first; the order of adds fixes the swipe order, so
     * GuideFragment4 is the final page.
     */
    @Override
    protected void initData() {
        GuideFragment1 guideFragment1 = new GuideFragment1();
        GuideFragment2 guideFragment2 = new GuideFragment2();
        GuideFragment3 guideFragment3 = new GuideFragment3();
        GuideFragment4 guideFragment4 = new GuideFragment4();
        fragments.add(guideFragment1);
        fragments.add(guideFragment2);
        fragments.add(guideFragment3);
        fragments.add(guideFragment4);
        SimpleFragmentAdapter adapter = new SimpleFragmentAdapter(getSupportFragmentManager(), 0, fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleBackPressed() {
    }
}
