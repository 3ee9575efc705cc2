/*
 * Feeds a ViewPager a list of fragment pages and a matching list of titles, both of which can be
 * replaced. setData swaps both lists and asks the pager to re-check its pages. It then removes
 * from the fragment manager every old fragment that is not in the new list and is still added.
 * getItemId and getItemPosition identify pages by fragment instance, so a new fragment at an old
 * position counts as a new page.
 */
package com.jalrito.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.jalrito.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，页面标题即 titles；setData 替换原有页面
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Held so setData can open its own transaction to remove the pages that were dropped.
     */
    private final FragmentManager fragmentManager;
    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * titles and fragments must be the same length and in the same order, since getItem and
     * getPageTitle index both with one position; both lists are kept by reference.
     */
    public void setData(List<String> titles, List<BaseFragment> fragments) {
        List<BaseFragment> oldFragments = this.fragments;
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
        // The pager has detached the pages it no longer shows: they go for good.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (BaseFragment old : oldFragments) {
            // contains relies on fragment equality, which is identity, so a fragment passed again
            // in the new list is kept with its state; isAdded skips pages the pager never created.
            if (!fragments.contains(old) && old.isAdded()) {
                transaction.remove(old);
            }
        }
        // Runs synchronously, so the removals are done when setData returns; allowing state loss
        // keeps it from throwing if the host has already saved its state.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Each page is told apart by its fragment, not its position, so a replaced page is made anew.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: replacing [A, B] with [A, C] gives -1 for B and so POSITION_NONE, which makes
        // the pager destroy it, while A stays at position 0.
        int position = fragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }
}
