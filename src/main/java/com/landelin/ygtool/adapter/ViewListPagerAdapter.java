/*
 * Pages through a fixed list of ready-made views. Each page object is the View itself, added to
 * the container when shown and removed when destroyed.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewPager的Adapter
 */
public class ViewListPagerAdapter extends PagerAdapter {
	
	private List<?> views;
	private Context context;

	public ViewListPagerAdapter(Context context,List<?> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View)views.get(position));
		return views.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Comparing by identity works because instantiateItem returns the same view it added.
		return view == object;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return views == null ? 0 : views.size();
	}
}
