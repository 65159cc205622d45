/*
 * Hosts two MessageListFragment pages in a ViewPager linked to a TabLayout, telling each fragment
 * its kind through a "type" argument. It has no presenter and no listeners; all setup happens in
 * initData. The tabs take their labels from the pager adapter's titles once setupWithViewPager
 * links them.
 */
package com.ui.user.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.business.R;
import com.base.BaseActivity;
import com.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.ui.main.adapter.TitledPagerAdapter;
import com.ui.user.message.MessageListFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/MessageListActivity")
public class MessageListActivity
        extends BaseActivity {

    /**
     * fragments and titles are parallel lists: index 0 pairs the type 2 fragment with the first
     * title, and index 1 pairs the type 1 fragment with the second.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView(Bundle bundle) {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPage);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initData() {
        MessageListFragment fragmentMess = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        fragmentMess.setArguments(bundle);
        MessageListFragment fragmentEvent = new MessageListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        fragmentEvent.setArguments(bundle1);
        // Page position follows the order fragments are added, not created, so the type 2 fragment
        // is page 0.
        fragments.add(fragmentEvent);
        fragments.add(fragmentMess);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        titles.add("活动");
        titles.add("通知");
        // The titles list must follow the same order as fragments for each tab label to match its
        // page.
        TitledPagerAdapter pagerAdapter = new TitledPagerAdapter(getSupportFragmentManager(),
                0, fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_message;
    }
}
