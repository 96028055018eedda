/*
 * Checks how shared links are routed. Each link is resolved through the package manager as the
 * system would resolve it, and it must land on JumpActivity. That screen finishes at once and
 * starts the product, shop or company screen named by the JSON type in the command parameter,
 * passing the id as the "data" extra. An unknown type, malformed JSON or a link without the
 * parameter starts nothing. In the web screen, a URL that carries the command is routed the same
 * way. With nobody signed in, the {{user_id}} placeholder becomes "0".
 */
package com.landelin.ygtool.activity.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.activity.company.home.CompanyDetailsActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityInfoActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityMainActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/** A shared link opens the product, shop or company it names; web pages with the same command. */
@RunWith(RobolectricTestRunner.class)
public class JumpActivityTest {
	/**
	 * The name of the query parameter whose value is the URL-encoded JSON command; it is used
	 * exactly as written.
	 */
	private static final String COMMAND = "yigongjucommand6ZZCQUjV";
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
	public void aSharedProductLinkOpensThatProduct() throws Exception {
		// The JSON is URL-encoded, so its quotes and braces survive as a single query value.
		Activity jump = open("http://app.example/share?" + COMMAND + "=" + Uri.encode("{\"type\":\"goods\",\"data\":{\"id\":\"12\"}}"));
		assertTrue(jump.isFinishing());
		Activity product = app.next(1000);
		assertTrue(product instanceof CommodityInfoActivity);
		// The id arrives as a string extra, and the product screen then requests its details with
		// that same id.
		assertEquals("12", product.getIntent().getSerializableExtra("data"));
		app.run(1000);
		assertEquals("12", app.server.lastRequest("material/showgoods_details").get("goods_id"));
	}

	@Test
	public void shopAndCompanyLinksOpenTheirScreensOtherLinksNothing() throws Exception {
		// This link uses https while the others use http, so both schemes must resolve to the jump
		// screen.
		open("https://app.example/s?" + COMMAND + "=" + Uri.encode("{\"type\":\"shop\",\"data\":{\"id\":\"7\"}}"));
		Activity shop = app.next(1000);
		assertTrue(shop instanceof CommodityMainActivity);
		assertEquals("7", shop.getIntent().getSerializableExtra("data"));
		open("http://app.example/s?" + COMMAND + "=" + Uri.encode("{\"type\":\"company\",\"data\":{\"id\":\"8\"}}"));
		Activity company = app.next(1000);
		assertTrue(company instanceof CompanyDetailsActivity);
		assertEquals("8", company.getIntent().getSerializableExtra("data"));

		// Each of these must still be taken by the jump screen and finish it. The null from next()
		// is what the test reads as no new screen.
		for (String link : new String[]{"http://app.example/s?" + COMMAND + "=" + Uri.encode("{\"type\":\"video\",\"data\":{\"id\":\"9\"}}"),
				"http://app.example/s?" + COMMAND + "=" + Uri.encode("{type:"), "http://app.example/download"}) {
			assertTrue(link, open(link).isFinishing());
			assertNull(link, app.next(300));
		}

		// a web page whose address carries the command opens the screen instead of the page
		Activity web = web("http://app.example/a?" + COMMAND + "=" + Uri.encode("{\"type\":\"company\",\"data\":{\"id\":\"8\"}}"));
		assertTrue(web.isFinishing());
		assertTrue(app.next(1000) instanceof CompanyDetailsActivity);
		web = web("http://app.example/article?u={{user_id}}");
		assertEquals("http://app.example/article?u=0", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
	}

	/** Opens a link as the system does: the app's activity that takes it, with the link as data. */
	private Activity open(String link) throws Exception {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
		// Exactly one activity may take the link, and it must be JumpActivity.
		assertEquals(link, 1, found.size());
		assertEquals(JumpActivity.class.getName(), found.get(0).activityInfo.name);
		// The resolved class is set explicitly, so the driver starts that activity with the link's
		// data and the BROWSABLE category intact.
		return app.start(view.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name));
	}

	private Activity web(String url) throws Exception {
		// The web screen takes its address from a HashMap under "url", passed as the serializable
		// "data" extra.
		HashMap<String, String> data = new HashMap<>();
		data.put("url", url);
		return app.start(new Intent(RuntimeEnvironment.getApplication(), MyWebActivity.class).putExtra("data", data));
	}
}
