/*
 * Builds the album picker twice. With storage mounted and no images it must list no folders, and
 * its right button must finish it. With storage removed, creating it must show the card toast.
 */
package com.landelin.ygtool.sdk.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.landelin.ygtool.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The album picker on a phone without photos, and without a card. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {

	@Test
	public void aPhoneWithoutPhotosShowsNoFoldersAndWithoutACardSaysSo() {
		// Storage reads as mounted, and the test environment has no images, so the folder list
		// comes out empty.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity albums = Robolectric.buildActivity(PhotoAlbumActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class)).setup().get();
		assertEquals(0, ((ListView) albums.findViewById(R.id.lv_album)).getAdapter().getCount());
		albums.findViewById(R.id.tv_right).performClick();// 取消
		assertTrue(albums.isFinishing());

		// The second build is not kept; only its toast is checked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Robolectric.buildActivity(PhotoAlbumActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumActivity.class)).setup();
		assertEquals("SD卡不可用。", ShadowToast.getTextOfLatestToast());
	}
}
