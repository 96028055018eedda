/*
 * Checks that a foreman's self-recommendation text, saved from the me tab, lands in the server's
 * "user" record as "introduce". When the editor is opened again from Home, it loads that saved
 * text.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A foreman's 自我推荐, kept by the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class SelfRecommendActivityTest {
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
	public void aForemanWritesHisRecommendationAndSeesItAgain() throws Exception {
		String id = app.signIn("13800001100", BaseActivity.USER_TYPE_FOREMAN).getUserid();
		Activity home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		home.findViewById(R.id.ll_self_recommend).performClick();
		Activity recommend = app.next(3000);
		((EditText) recommend.findViewById(R.id.tv_content)).setText("十五年水电经验");
		recommend.findViewById(R.id.tv_ok).performClick();
		app.run(1500);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The screen finishes itself once the save succeeds.
		assertTrue(recommend.isFinishing());
		assertEquals("十五年水电经验", app.server.store().first("user", "userid", id).get("introduce"));

		// No result is handed back here, so app.current is pointed at Home by hand before the row
		// is clicked again.
		app.current = home;
		home.findViewById(R.id.ll_self_recommend).performClick();
		Activity again = app.next(3000);
		// The reopened editor can only show this text by loading it from the server.
		assertEquals("十五年水电经验", ((EditText) again.findViewById(R.id.tv_content)).getText().toString());
	}
}
