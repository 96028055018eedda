/*
 * Supplies the pages of a swipeable guide from a list of SinglePage entries. An entry with its own
 * fragment is shown as is; otherwise a PageFragment showing the entry's background is used. The
 * background is applied both when a page is first made and when the fragment manager hands back an
 * existing one.
 */
package com.torrivel.ui.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
	private Context mCtx;
	private List<SinglePage> mGuideContent;

	public FragmentTabAdapter(FragmentActivity fm, List<SinglePage> guideContent) {
		super(fm.getSupportFragmentManager());
		mCtx = fm;
		mGuideContent = guideContent;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// getItem is called only when the fragment manager has no fragment for this position, so a
		// custom fragment instance is added at most once.
		SinglePage model = mGuideContent.get(position);

		if (model.mCustomFragment != null) {
			fragment = model.mCustomFragment;
		} else {
			// Fragment.instantiate builds the class by reflection, which needs PageFragment to be
			// public, static and to have a no-argument constructor.
			PageFragment pageFragment = (PageFragment) Fragment.instantiate(mCtx,
					PageFragment.class.getName());
			if (model.mBackground != null) {
				pageFragment.setBg(model.mBackground);
			}
			fragment = pageFragment;
		}

		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object fragment = super.instantiateItem(container, position);
		// A page that the fragment manager brings back after a rotation or a restore is not made
		// by getItem, so it gets its background here.
		SinglePage model = mGuideContent.get(position);
		if (fragment instanceof PageFragment && model.mBackground != null) {
			((PageFragment) fragment).setBg(model.mBackground);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// The page count follows the list, so changing the list also needs notifyDataSetChanged on
		// the adapter.
		return mGuideContent.size();
	}

	public static final class PageFragment extends Fragment {
		/**
		 * Not saved with the fragment state; a restored page gets it back only through setBg.
		 */
		private Drawable mBg;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ImageView imgView = new ImageView(getActivity());
			if(mBg != null) {
				imgView.setBackground(mBg);
			}
			return imgView;
		}

		/**
		 * If the view already exists, the background is applied now; otherwise onCreateView
		 * applies it when the view is made.
		 */
		public void setBg(Drawable bg) {
			mBg = bg;
			if (getView() != null) {
				getView().setBackground(bg);
			}
		}
	}
}
