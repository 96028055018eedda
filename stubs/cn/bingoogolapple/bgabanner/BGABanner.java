// Stand-in for the BGABanner library: a ViewPager banner with one ImageView page per model, filled by the app's adapter.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager with one ImageView page per model and, under it, the current page's tip
 * when that tip is not empty. The adapter fills each page (again whenever the data or the adapter
 * changes); a tap on a page calls the click listener with the page's model and position.
 * Pages change by swiping; there is no automatic advance.
 */
public class BGABanner extends RelativeLayout {
	/** Fills a page. */
	public interface Adapter {
		void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
	}

	/** A tap on a page. */
	public interface OnItemClickListener {
		void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
	}

	private final ViewPager pager;
	private final TextView tipView;
	private final List<Object> models = new ArrayList<Object>();
	private final List<String> tips = new ArrayList<String>();
	private final List<ImageView> pages = new ArrayList<ImageView>();
	private Adapter adapter;
	private OnItemClickListener clickListener;

	public BGABanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		pager = new ViewPager(context);
		pager.setId(View.generateViewId());
		pager.setAdapter(new PageAdapter());
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTip(position);
			}
		});
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		tipView = new TextView(context);
		tipView.setTextColor(Color.WHITE);
		tipView.setBackgroundColor(0x66000000);
		tipView.setGravity(Gravity.CENTER_VERTICAL);
		tipView.setSingleLine(true);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		tipView.setPadding(pad, pad / 2, pad, pad / 2);
		tipView.setVisibility(View.GONE);
		LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(tipView, tipParams);
	}

	/** One page per model; tips[i] (if any) is shown under page i. */
	public void setData(List<? extends Object> models, List<String> tips) {
		this.models.clear();
		this.tips.clear();
		if (models != null) {
			this.models.addAll(models);
		}
		if (tips != null) {
			this.tips.addAll(tips);
		}
		pages.clear();
		for (int i = 0; i < this.models.size(); i++) {
			pages.add(makePage(i));
		}
		pager.getAdapter().notifyDataSetChanged();
		if (!pages.isEmpty()) {
			pager.setCurrentItem(0, false);
		}
		fillAll();
		showTip(pager.getCurrentItem());
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		fillAll();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.clickListener = listener;
	}

	/** Pages change only by swiping. */
	public void setPageChangeDuration(int duration) {
	}

	private ImageView makePage(final int position) {
		ImageView page = new ImageView(getContext());
		page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		page.setScaleType(ImageView.ScaleType.CENTER_CROP);
		page.setClickable(true);
		page.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (position >= models.size()) {
					return;
				}
				Object model = models.get(position);
				if (clickListener != null) {
					clickListener.onBannerItemClick(BGABanner.this, view, model, position);
				}
			}
		});
		return page;
	}

	private void fillAll() {
		for (int i = 0; i < pages.size(); i++) {
			if (adapter != null) {
				adapter.fillBannerItem(this, pages.get(i), models.get(i), i);
			}
		}
	}

	private void showTip(int position) {
		String tip = position >= 0 && position < tips.size() ? tips.get(position) : null;
		if (tip == null || tip.length() == 0) {
			tipView.setVisibility(View.GONE);
		} else {
			tipView.setText(tip);
			tipView.setVisibility(View.VISIBLE);
		}
	}

	/** Shows the pages made by setData. */
	private final class PageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView page = pages.get(position);
			if (page.getParent() instanceof ViewGroup) {
				((ViewGroup) page.getParent()).removeView(page);
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
