/*
 * Checks one supplier's after-sales page: the supplier edits and saves the text, reopening shows
 * it, saving unchanged text is refused, and another signed-in user sees the same text read-only.
 * Each open() starts a fresh page with the supplier's id as the "data" extra and runs the app so
 * the page loads the text from the fake server.
 */
package com.landelin.ygtool.activity.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A supplier's after-sales text. Nothing in the app starts this screen, so it is started
 * as its callers would: with the supplier's id.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialAfterSalesSupportActiovityTest {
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
	public void theSupplierSavesItOnceChangedAndOthersOnlyReadIt() throws Exception {
		UserModel seller = app.signIn("13900000071", 5);
		MaterialAfterSalesSupportActiovity page = open(seller.getUserid());
		((EditText) page.findViewById(R.id.et_content)).setText("七天无理由退换，一年质保");
		page.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		page = open(seller.getUserid());
		assertEquals("七天无理由退换，一年质保", ((EditText) page.findViewById(R.id.et_content)).getText().toString());
		// The text is unchanged since loading, so saving stops at a toast before any request is
		// made, and no wait follows.
		page.findViewById(R.id.tv_right).performClick();
		assertEquals("请先修改后再保存", ShadowToast.getTextOfLatestToast());

		// A user of another type now opens the same supplier's page.
		app.signIn("13800000071", 1);
		page = open(seller.getUserid());
		assertEquals("七天无理由退换，一年质保", ((EditText) page.findViewById(R.id.et_content)).getText().toString());
		assertFalse(page.findViewById(R.id.et_content).isEnabled());
		// Three opens and one real save leave one sales_service record, so reopening and the
		// refused save wrote nothing.
		assertEquals(1, app.server.records("sales_service").size());
	}

	private MaterialAfterSalesSupportActiovity open(String sellerId) throws Exception {
		MaterialAfterSalesSupportActiovity page = (MaterialAfterSalesSupportActiovity) app.start(new Intent(
				RuntimeEnvironment.getApplication(), MaterialAfterSalesSupportActiovity.class).putExtra("data", sellerId));
		app.run(1500);
		return page;
	}
}
