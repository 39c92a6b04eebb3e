/*
 * Supplies a fixed list of fragments, built by the caller, to a ViewPager2, with one page per
 * fragment.
 */
package com.obvelix.driver.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class AuthCenterFragAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments=new ArrayList<>();

    /**
     * The given list replaces the default empty one and is kept as the same object, so the page
     * count and the pages follow whatever that list holds.
     */
    public AuthCenterFragAdapter(@NonNull FragmentActivity fragmentActivity,List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments=fragments;

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }


}
