/*
 * Drives a cold start through the loading screen, using the app driver and its server, and checks
 * which screen follows and which reference data ends up cached. The first start must call the area
 * route and fill the province, translation and component-type caches before the guide appears. A
 * second start in the same driver must go to Home and must not call the area route again. Each
 * test builds a new driver in setUp and stops it in tearDown.
 */
package com.landelin.ygtool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.activity.all.NewGuideActivity;
import com.landelin.ygtool.util.CacheStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The start, from the launcher through the loading screen to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void firstStartLoadsReferenceDataThenShowsTheGuide() throws Exception {
		assertTrue(app.launch() instanceof LoadingActivity);

		assertTrue(app.next(15000) instanceof NewGuideActivity);
		List<String> calls = app.server.calls();
		// The whole calls list is the assertion message, so a failure shows every route that was
		// hit.
		assertTrue(calls.toString(), calls.contains("user/get_area"));
		assertFalse(((List<?>) CacheStore.get("key_provinces")).isEmpty());
		assertEquals("长度", ((Map<?, ?>) CacheStore.get("key_translation")).get("length"));
		assertEquals("门", ((Map<?, ?>) CacheStore.get("key_component_type")).get("door"));
	}

	@Test
	public void laterStartGoesHomeWithoutReloadingTheAreas() throws Exception {
		app.launch();
		app.next(15000);
		// The calls are counted rather than checked for presence, because the first start already
		// made this call; the second start must leave the count unchanged.
		int areaCalls = count(app.server.calls(), "user/get_area");

		app.start(new android.content.Intent(app.current, LoadingActivity.class));
		assertTrue(app.next(15000) instanceof HomeActivity);
		assertEquals(areaCalls, count(app.server.calls(), "user/get_area"));
	}

	private static int count(List<String> calls, String route) {
		int n = 0;
		for (String call : calls) {
			if (call.equals(route)) {
				n++;
			}
		}
		return n;
	}
}
