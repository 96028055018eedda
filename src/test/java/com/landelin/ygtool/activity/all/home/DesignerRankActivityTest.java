/*
 * Runs the designer ranking: an owner sorts designers by views, opens the top one, likes him and
 * reads his case in the web screen, while a visitor is sent to sign in instead. Designers are
 * users whose nickname and view count the designer helper rewrites in the driver's server store.
 * Articles come from CompanyRankActivityTest's helper.
 */
package com.landelin.ygtool.activity.all.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.MyWebActivity;
import com.landelin.ygtool.activity.designer.home.DesignerDetailsActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.CompanyDesignerModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.RecordStore;

/** The owner's 优选设计: designers ranked by views, one's page, a like, its cases read in MyWeb. */
@RunWith(RobolectricTestRunner.class)
public class DesignerRankActivityTest {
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
	public void anOwnerOpensTheMostViewedDesignerLikesHimOnceAndReadsACase() throws Exception {
		app.signIn("13800000200", BaseActivity.USER_TYPE_OWNER);
		// View counts of 3 and 40 make 王设计 first under the views sort.
		designer("13800000201", "李设计", "3");
		String star = designer("13800000202", "王设计", "40");
		// An article in category "2" by the top designer, which is shown on his page and later
		// among his cases.
		app.server.put("article", CompanyRankActivityTest.article(star, "2", "现代简约两居"));

		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_main_menu3).performClick();
		assertTrue(app.next(3000) instanceof DesignerRankActivity);
		app.run(1500);
		app.current.findViewById(R.id.ll_sort3).performClick();// 浏览数，多的在前
		app.run(1500);
		ListView list = (ListView) app.current.findViewById(R.id.lv_designer);
		assertEquals("王设计", ((CompanyDesignerModel) list.getAdapter().getItem(0)).getNickname());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity details = app.next(3000);
		assertTrue(details instanceof DesignerDetailsActivity);
		app.run(1500);
		assertTrue(app.screen().contains("王设计"));
		assertTrue(app.screen().contains("现代简约两居"));
		// Opening his page counts one view, so 40 becomes 41.
		assertEquals("41", RecordStore.text(app.server.store().first("user", "userid", star).get("view")));

		details.findViewById(R.id.ll_praise).performClick();
		app.run(1000);
		// The second tap adds no like, and only one is stored.
		details.findViewById(R.id.ll_praise).performClick();
		app.run(1000);
		assertEquals(1, app.server.store().count("laud", RecordStore.fieldIs("target", "user:" + star)));

		details.findViewById(R.id.rl_moreCase).performClick();
		assertTrue(app.next(3000) instanceof DecorationCaseAllActivity);
		app.run(1500);
		ListView cases = (ListView) app.current.findViewById(R.id.lv_decorate);
		// The one case is the article stored above.
		assertEquals(1, cases.getAdapter().getCount());
		cases.performItemClick(cases.getAdapter().getView(0, null, cases), 0, 0);
		assertTrue(app.next(3000) instanceof MyWebActivity);
		app.run(1500);
		String page = shadowOf((WebView) app.current.findViewById(R.id.web)).getLastLoadedUrl();
		// The case page is served from the files path of the driver's server.
		assertTrue(page, page.startsWith(app.server.url() + "/files/"));
	}

	@Test
	public void aVisitorWhoLikesOrChatsIsAskedToSignInAndOnlyTheDesignerMayEdit() throws Exception {
		BaseActivity.setNowType(BaseActivity.USER_TYPE_VISITOR);
		String id = designer("13800000210", "赵设计", "0");
		Map<String, String> data = new HashMap<>();
		data.put("uid", id);
		// The page is opened straight from an intent whose data extra holds the designer's uid.
		Activity page = app.start(new Intent(RuntimeEnvironment.getApplication(), DesignerDetailsActivity.class)
				.putExtra("data", (java.io.Serializable) data));
		app.run(1500);
		// A visitor gets no edit button.
		assertEquals(android.view.View.GONE, page.findViewById(R.id.tv_right).getVisibility());
		page.findViewById(R.id.ll_praise).performClick();
		assertTrue(app.next(1000) instanceof LoginActivity);
		// The login screen became current, so the details page is made current again for the chat
		// tap.
		app.current = page;
		page.findViewById(R.id.tv_chat).performClick();
		assertTrue(app.next(1000) instanceof LoginActivity);
		// Neither tap stored a like.
		assertEquals(0, app.server.records("laud").size());
	}

	/** A designer user with views; returns its id. */
	private String designer(String phone, String name, String views) {
		// Adds a user of type "3", then overwrites its nickname and view count in the store.
		String id = (String) app.server.addUser(phone, "123456", "3").get("userid");
		Map<String, Object> change = new HashMap<>();
		change.put("nickname", name);
		change.put("view", views);
		app.server.store().update("user", RecordStore.fieldIs("userid", id), change);
		return id;
	}
}
