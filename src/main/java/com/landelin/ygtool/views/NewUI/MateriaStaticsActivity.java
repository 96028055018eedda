/*
 * Shows material statistics as tabs over a ViewPager, with one MaterialStaticsFragment page per
 * entry in tabNames. initViews builds the title bar and fills pages, then attaches a pager adapter
 * that reads from that list. It then links the tab strip and relabels every tab from tabNames.
 * Each network result is handed to whichever page is current. tabNames and pages must stay the
 * same length, because the label loop indexes tabs by tabNames position.
 */
package com.landelin.ygtool.views.NewUI;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料统计界面
 */

public class MateriaStaticsActivity extends BaseNetActivity {
    /**
     * Each name yields one fragment page and one tab label, so adding a name adds a page.
     */
    private String[] tabNames = new String[]{"卧室一", "餐厅", "卫生间", "阳台", "厨房", "客厅", "书房"};
    private TabLayout tabTitles;
    private ViewPager contentPager;
    List<MaterialStaticsFragment> pages;

    public MateriaStaticsActivity() {
        super(R.layout.activity_materiastatics);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.showLeftLayout();
        mTitle.setTitle("材料统计");
        mTitle.setRightText("完成");
        mTitle.getRightText().setOnClickListener(new MateriaStaticsClickListener(this));
        pages = new ArrayList<MaterialStaticsFragment>();
        // Must run before setAdapter, because the adapter's getCount and getItem read pages
        // directly.
        createPages();
        contentPager.setAdapter(new StaticsPagerAdapter(getSupportFragmentManager()));
        // Keeps up to three pages on each side of the current one alive. With seven pages and page
        // 3 current, all seven are retained.
        contentPager.setOffscreenPageLimit(3);
        tabTitles.setupWithViewPager(contentPager);
        // The tabs are rebuilt from a second adapter over the same pages. The loop below then
        // overwrites their text, so getTabAt(i) must exist for every i below tabNames.length.
        tabTitles.setTabsFromPagerAdapter(new StaticsPagerAdapter(getSupportFragmentManager()));
        for (int i = 0; i < tabNames.length; i++) {
            tabTitles.getTabAt(i).setText(tabNames[i]);
        }
    }

    /**
     * 创建所有界面的fragment
     */
    private void createPages() {
        for (int i = 0; i < tabNames.length; i++) {
            pages.add(new MaterialStaticsFragment());
        }
    }

    @Override
    public void findIds() {
        tabTitles = (TabLayout) findViewById(R.id.tably_titles);
        contentPager = (ViewPager) findViewById(R.id.vp_content);
    }

    @Override
    public void onTaskSuccess(BaseModel data) {
        // The target is chosen when the response arrives. If the user swiped after the request was
        // sent, a different page receives the data.
        pages.get(contentPager.getCurrentItem()).onModelLoaded(data);
    }

    /**
     * Serves fragments straight from the shared pages list. getCount is pages.size(), seven with
     * the current names.
     */
    class StaticsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public StaticsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

    }
}
