/*
 * Supplies the main pager's pages from a caller-given fragment list, so the page count and page
 * order match that list.
 */
package com.evvatix.lightningsleep.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen, one per fragment in the given order.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so later changes to it reach the pager.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
