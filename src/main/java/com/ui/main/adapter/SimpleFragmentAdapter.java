package com.ui.main.adapter;

import androidx.annotation.ah;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k;

import com.base.BaseFragment;

import java.util.List;

public class SimpleFragmentAdapter extends k {


    private List<BaseFragment> fragments;

    public SimpleFragmentAdapter(@ah FragmentManager fm, int behavior, List<BaseFragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
