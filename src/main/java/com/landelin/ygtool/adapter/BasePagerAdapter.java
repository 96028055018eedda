package com.landelin.ygtool.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.landelin.ygtool.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base pager adapter of views that are built once per position and then kept. Subclasses build a
 * page in instantiateItem, add it to the container and put it in map; a page that is in map is
 * returned again as it is.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
	protected BaseActivity mActivity;
	protected List mList;
	protected int layoutType = 0; // 布局类型(默认有0)
	/**
	 * 已创建的页面，key是页面的position
	 */
	protected Map<Integer, View> map = new HashMap<Integer, View>();

	public BasePagerAdapter(BaseActivity activity, List list, int layoutType) {
		this.mActivity = activity;
		this.mList = list;
		this.layoutType = layoutType;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public abstract Object instantiateItem(ViewGroup container, int position);

	/**
	 * Pages stay in the container and in map, so instantiateItem can hand back the same page.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	/**
	 * Every page is built again after a data change, so a changed item shows its new content.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * 数据变化后清除已创建的页面
	 */
	@Override
	public void notifyDataSetChanged() {
		for (View view : map.values()) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}
		map.clear();
		super.notifyDataSetChanged();
	}
}
