/*
 * Serves a fixed list of fragments and their tab titles to a pager, matching them by position. The
 * lists passed to the constructor are stored as given.
 */
package com.sydevan.app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    /**
     * Must have at least as many entries as the fragment list; otherwise getPageTitle throws
     * ArrayIndexOutOfBoundsException for the extra positions.
     */
    private final String[] mTitles;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    /**
     * The page count comes only from the fragment list, so the titles array never limits it.
     */
    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }



}
