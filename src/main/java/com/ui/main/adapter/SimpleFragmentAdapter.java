/*
 * Supplies a pager with pages from one list of fragments: position i maps to element i, and the
 * page count is the list's size.
 */
package com.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.base.BaseFragment;

import java.util.List;

public class SimpleFragmentAdapter extends FragmentPagerAdapter {


    private List<BaseFragment> fragments;

    public SimpleFragmentAdapter(@NonNull FragmentManager fm, int behavior, List<BaseFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // The list is kept as passed in, not copied, so i must stay below its current size.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
