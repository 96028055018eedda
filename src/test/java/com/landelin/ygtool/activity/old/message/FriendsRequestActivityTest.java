package com.landelin.ygtool.activity.old.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The friend requests behind the "系统消息" row (J21, J23). */
@RunWith(RobolectricTestRunner.class)
public class FriendsRequestActivityTest {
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
	public void beforeAnyRequestItOpensEmpty() throws Exception {
		app.signIn("13900000071", BaseActivity.USER_TYPE_OWNER);
		app.start(new Intent(RuntimeEnvironment.getApplication(), FriendsRequestActivity.class));
		app.run(500);
		assertEquals("FriendsRequestActivity | 系统消息", app.screen());
		assertEquals(0, ((RecyclerView) app.current.findViewById(R.id.rv_link_man)).getAdapter().getItemCount());
	}
}
