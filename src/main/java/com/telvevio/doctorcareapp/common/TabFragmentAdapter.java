/*
 * ViewPager adapter with one page per Fragment from a list supplied by the caller. Each page title
 * is taken from the fragment's arguments for the tab strip.
 */
package com.telvevio.doctorcareapp.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telvevio.uilibrary.slidetab.ISlideFragment;

import java.util.List;

/**
 * 一页一个Fragment的ViewPager适配器。页标题取Fragment参数中的标题（ISlideFragment.KEY_TITLE），
 * 供SlidingTabLayout显示
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept as passed, not copied; page count and order follow it.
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

    @Override
    public CharSequence getPageTitle(int position) {
        Bundle arguments = mFragments.get(position).getArguments();
        // The title is null when the fragment has no arguments or they hold no title.
        return arguments == null ? null : arguments.getCharSequence(ISlideFragment.KEY_TITLE);
    }
}
