/*
 * Backs the pages of a FragmentPagerAdapter with a list of fragments and a parallel list of
 * titles, using the page position as the index into both.
 */
package com.landelin.ygtool.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends android.support.v4.app.FragmentPagerAdapter {
	List<String> titles;
	List<Fragment> fragments;

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments,
			List<String> titles) {
		super(fm);
		this.titles = titles;
		// A null fragment list becomes an empty one, so getCount returns 0; titles get no such
		// default and need an entry for every fragment position.
		this.fragments = fragments == null ? new ArrayList<Fragment>()
				: fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
