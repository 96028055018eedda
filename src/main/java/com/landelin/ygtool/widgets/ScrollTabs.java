/*
 * Builds a row of tabs from a list of titles and slides an underline cursor beneath the selected
 * one. setTitles stores the activity and titles and rebuilds the tabs; onMeasure also builds them
 * once if titles exist and no build has happened yet. The screen width from the activity sets the
 * tab width: it is divided by the tab count, capped at four. Clicks go through TabClickListener to
 * selectTab and then to the registered ItemClickListener.
 */
package com.landelin.ygtool.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.business.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollTabs extends LinearLayout {
    private Activity activity;
    /**
     * Tab views of this instance; each initTabs replaces it.
     */
    private List<LinearLayout> tabViews = null;
    private int currentIndex = 0;
    private List<String> titles = null;
    private LinearLayout tabContainer;
    private ImageView cursor;
    private ItemClickListener onItemClickListener;
    private int screenWidth;
    /**
     * Stays true until the first initTabs, which selects tab 0; later builds keep the previous
     * selection instead.
     */
    private boolean pendingInit = true;

    public ScrollTabs(Context context) {
        this(context, null);
    }

    public ScrollTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.layout_tab, this, true);
        tabContainer = (LinearLayout) root.findViewById(R.id.tabLayoutTabs);
        cursor = (ImageView) root.findViewById(R.id.cursor);

        titles = new ArrayList<String>();
    }

    public ScrollTabs(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    public void setTitles(Activity activity, List<String> titles) {
        this.activity = activity;
        this.titles.clear();
        this.titles.addAll(titles);

        tabContainer.removeAllViews();
        if (this.titles.size() > 0) {
            initTabs();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // titles only becomes non-empty through setTitles, so activity is already set when
        // initTabs runs from here.
        if (pendingInit && this.titles.size() > 0) {
            initTabs();
        }
    }

    private void initTabs() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        Log.i("ScrollTabs", "ScrollTabs getMeasuredWidth" + screenWidth);
        tabViews = new ArrayList<LinearLayout>();
        for (int i = 0; i < titles.size(); i++) {
            addTab(titles.get(i));
        }
        //adjust the length of cursor.
        if (cursor != null) {
            // initTabs only runs with titles present, so the divisor is at least 1; for example,
            // 1080 px with 3 tabs gives a 360 px cursor, and with 6 tabs gives 270 px.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth / getTabs(), cursor.getLayoutParams().height);
            cursor.setLayoutParams(lp);
        }
        if (pendingInit) {
            selectTab(0);
            pendingInit = false;
        } else {
            // Keeps the old selection on a rebuild, clamped to the new last tab; for example,
            // currentIndex 3 with two new titles selects 1.
            selectTab(Math.min(currentIndex, tabViews.size() - 1));
        }
    }

    public void addTab(String title) {
        LinearLayout linearLayout = createTabView(title);
        if (tabContainer != null) {
            tabContainer.addView(linearLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        tabViews.add(linearLayout);
    }

    public LinearLayout createTabView(String title) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout llTabView = (LinearLayout) inflater.inflate(R.layout.item_tab, null);
        if (llTabView != null) {
            // The size before this tab is added equals the index addTab will give it, so tabViews
            // must already exist when this is called.
            int position = tabViews.size();
            llTabView.setOnClickListener(new TabClickListener(position, title));
            TextView textView = (TextView) llTabView.findViewById(R.id.tvTabContent);
            if (textView != null) {
                textView.setText(title);
            }
        }

        return llTabView;
    }

    public void selectTab(int index) {
        // Both offsets are taken before currentIndex is updated at the end, so the cursor animates
        // from the old tab to the new one.
        int fromX = getTabOffset(currentIndex);
        int toX = getTabOffset(index);
        for (int i = 0; i < tabViews.size(); i++) {
            LinearLayout layout = tabViews.get(i);
            if (layout != null) {
                TextView tv=(TextView)layout.getChildAt(0);
                // Child 0 of each tab view is treated as its title TextView. Only the new tab and
                // the previous tab are recolored; the others keep their colors.
                layout.setMinimumWidth(getTabWidth());
                if (i==index) {
                    tv.setTextColor(getResources().getColor(R.color.btn_bg));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.txt28));
                }else if(i==currentIndex){
                    tv.setTextColor(getResources().getColor(R.color.t4a4a4a));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.txt28));
                }
            }
        }

        // The cursor's layout position stays at 0, and fillAfter holds it at toX. With 270 px
        // tabs, going from tab 1 to tab 3 slides it from 270 to 810.
        Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(300);
        if(cursor!=null){
            cursor.startAnimation(animation);
        }
        currentIndex = index;
    }

    public void setBadge(int position,int num){
        LinearLayout ll=tabViews.get(position);
        if(ll!=null){
            // Child 1 of a tab view is the badge; a count of 0 hides it, and any other count shows
            // the number.
            TextView tvBadge=(TextView)ll.getChildAt(1);
            tvBadge.setText(""+num);
            if(num==0){
                tvBadge.setVisibility(GONE);
            }else{
                tvBadge.setVisibility(VISIBLE);
            }
        }
    }

    private int getTabOffset(int position) {
        if (position == 0) {
            return 0;
        } else {
            return getTabWidth() * position;
        }
    }

    private int getTabWidth() {
        return screenWidth / getTabs();
    }

    private int getTabs() {
        // Caps the divisor at four, so with more than four tabs each tab still gets a quarter of
        // the screen and the row runs past its edge.
        return tabViews.size() > 4 ? 4 : tabViews.size();
    }

    public LinearLayout getTabView(int position){
        return tabViews.get(position);
    }

    /**
     * Each listener holds the index and title its tab had when it was created.
     */
    public class TabClickListener implements View.OnClickListener {
        private int position;
        private String title;
        public TabClickListener(int position, String title){
            this.position = position;
            this.title = title;
        }

        @Override
        public void onClick(View v) {
            selectTab(position);
            if(onItemClickListener!=null){
                onItemClickListener.onItemClick(position,title);
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener){
        this.onItemClickListener=itemClickListener;
    }
    public interface ItemClickListener{
        public void onItemClick(int position,String title);
    }

}
