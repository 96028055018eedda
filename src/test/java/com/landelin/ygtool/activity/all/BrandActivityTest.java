/*
 * Drives a company's partner-brand grid from Home's third main menu into the brand screen. It
 * covers the validation toasts, a logo picked from the album, saving, and deleting. In every state
 * checked here, the grid holds one more cell than there are brands: the add cell. open() taps a
 * cell's logo and expects the brand editor. back() checks that the editor finished, hands its
 * result to the brand screen and makes that screen current, so the grid reloads.
 */
package com.landelin.ygtool.activity.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.person.AddBrandActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

/** 合作品牌: a brand added with its logo, listed, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// The static IM kit field is reset to null before the driver is built.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aCompanyAddsABrandWithItsLogoThenDeletesIt() throws Exception {
		String id = app.signIn("13800000700", BaseActivity.USER_TYPE_COMPANY).getUserid();
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_main_menu3).performClick();
		Activity brands = app.next(3000);
		app.run(1500);
		RecyclerView grid = (RecyclerView) brands.findViewById(R.id.rv_company_details_brand);
		assertEquals(1, grid.getAdapter().getItemCount());// the add cell
		// Position 0 is the add cell at this point; once a brand exists, the same position opens
		// that brand for editing.
		Activity add = open(grid, 0);
		add.findViewById(R.id.btn_ok).performClick();
		// Save is tried before anything is filled in: the name is checked first, then the picture.
		assertEquals("请输入品牌名", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.et_name)).setText("东鹏");
		add.findViewById(R.id.btn_ok).performClick();
		assertEquals("请选择品牌图片", ShadowToast.getTextOfLatestToast());

		add.findViewById(R.id.iv_add_pic).performClick();
		// The dialog's album choice starts a picker for a result. Its intent is read back so the
		// result can be delivered against that request.
		ShadowDialog.getLatestDialog().findViewById(R.id.select_album).performClick();
		Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
		File logo = File.createTempFile("logo", ".png");
		// A real 200x200 PNG is written to a temp file, so the editor has an image it can decode
		// and upload.
		ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", logo);
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(logo)));
		add.findViewById(R.id.btn_ok).performClick();
		app.run(2000);
		back(add, brands);
		assertEquals(2, grid.getAdapter().getItemCount());
		assertTrue(app.screen().contains("东鹏"));
		Map<String, Object> stored = app.server.store().first("brand", "company_id", id);
		// The stored logo path must point into the server's /files/ area, which shows the picture
		// was uploaded rather than kept as a local path.
		assertTrue(((String) stored.get("logo_path")).startsWith(app.server.url() + "/files/"));

		Activity edit = open(grid, 0);
		edit.findViewById(R.id.tv_right).performClick();// 删除
		app.run(1500);
		back(edit, brands);
		assertEquals(1, grid.getAdapter().getItemCount());
		// Deleting removes the record on the server as well as the cell.
		assertEquals(0, app.server.records("brand").size());
	}

	/** Taps the logo of a grid cell and returns the brand screen it opens. */
	private Activity open(RecyclerView grid, int position) throws Exception {
		// findViewHolderForAdapterPosition gives null for a cell that is not laid out, so this
		// relies on the earlier waits having laid out the grid.
		grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_img).performClick();
		Activity screen = app.next(3000);
		assertTrue(screen instanceof AddBrandActivity);
		return screen;
	}

	/** Hands the result of a finished screen back to the one that opened it. */
	private void back(Activity child, Activity parent) throws InterruptedException {
		// The child must already be finishing; otherwise the assertion fails before any result is
		// passed on.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		app.current = parent;
		app.run(1500);
	}
}
