/*
 * Starts Home as a visitor and opens the first banner page in the web screen. It then opens the
 * classroom list, filters it by a category tag and reads one article. The checks compare the
 * loaded pages with the driver's server URL and read the article's view count from the store.
 */
package com.landelin.ygtool.activity.all.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.MyWebActivity;
import com.landelin.ygtool.activity.foreman.ForemanFragment;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.NewsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.lujun.androidtagview.TagContainerLayout;
import server.RecordStore;

/** The owner's 装修课堂: articles by category, one read in MyWeb; the home banner's page. */
@RunWith(RobolectricTestRunner.class)
public class DecorationClassroomActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aVisitorReadsTheClassroomByCategoryAndTheBannersPage() throws Exception {
		// There is no sign-in; only the user type is set to visitor.
		BaseActivity.setNowType(BaseActivity.USER_TYPE_VISITOR);
		Activity home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1500);
		ForemanFragment fragment = (ForemanFragment) app.visibleFragment();
		// The banner's first child is taken as its pager, and tapping page 0 opens that page.
		ViewPager pages = (ViewPager) ((ViewGroup) fragment.banner).getChildAt(0);
		pages.getChildAt(0).performClick();
		assertTrue(app.next(3000) instanceof MyWebActivity);
		app.run(500);
		assertEquals(app.server.url() + "/files/advert-1.html",
				shadowOf((WebView) app.current.findViewById(R.id.web)).getLastLoadedUrl());

		// The web screen became current, so Home is made current before its next tap.
		app.current = home;
		home.findViewById(R.id.ll_main_menu5).performClick();
		assertTrue(app.next(3000) instanceof DecorationClassroomActivity);
		app.run(1500);
		ListView list = (ListView) app.current.findViewById(R.id.lv_decorate);
		// There are three articles under the starting tag and four tags; the tag at index 2 leaves
		// one article.
		assertEquals(3, list.getAdapter().getCount());
		TagContainerLayout tags = (TagContainerLayout) app.current.findViewById(R.id.tagcontainerLayout);
		assertEquals(4, tags.getChildCount());
		tags.getChildAt(2).performClick();// 装修中
		app.run(1500);
		assertEquals(1, list.getAdapter().getCount());
		NewsModel article = (NewsModel) list.getAdapter().getItem(0);
		assertEquals("水电改造验收要点", article.getTitle());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(app.next(3000) instanceof MyWebActivity);
		app.run(1500);
		assertTrue(shadowOf((WebView) app.current.findViewById(R.id.web)).getLastLoadedUrl().endsWith(".html"));
		// Opening the article is recorded in the store as one view.
		assertEquals("1", RecordStore.text(app.server.store().first("article", "id", article.getId()).get("view")));
	}
}
