/*
 * Feeds a pager with fragments and their tab titles from two parallel lists, where index i of each
 * list belongs to the same page. The fragment list alone sets the page count.
 */
package com.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.base.BaseFragment;

import java.util.List;

public class TitledPagerAdapter extends FragmentPagerAdapter {


    private List<BaseFragment> fragments;
    private List<String> titles;

    public TitledPagerAdapter(@NonNull FragmentManager fm, int behavior, List<BaseFragment> fragments, List<String> titles) {
        super(fm, behavior);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same position, so the titles list needs at least as many entries
        // as the fragment list.
        return titles.get(position);
    }
}
