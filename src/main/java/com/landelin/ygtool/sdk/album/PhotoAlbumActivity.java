/*
 * Lists the folders that hold images known to MediaStore, with each folder appearing once along
 * with an image count and a cover image. Tapping a folder returns its absolute path as the "path"
 * extra and closes the screen. If the SD card is not mounted, initViews only shows a toast and
 * leaves the list view without an adapter.
 */
package com.landelin.ygtool.sdk.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.album.adapter.AlbumAdapter;
import com.landelin.ygtool.sdk.album.model.MultiAlbumModel;
import com.landelin.ygtool.sdk.album.model.PhotoAlbumLVModel;
import com.landelin.ygtool.util.FileUtils;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 选择相册
 * 
 */
public class PhotoAlbumActivity extends BaseActivity implements
		OnClickListener {
	private ListView lv;
	private AlbumAdapter adapter;
	List<PhotoAlbumLVModel> list;
	private MultiAlbumModel multiAlbumModel;

	public PhotoAlbumActivity() {
		super(R.layout.act_photo_album);
	}

	@Override
	public void getIntentData() {
		if (getIntent() != null && getIntent().getExtras() != null)
			multiAlbumModel = (MultiAlbumModel) getIntent().getExtras()
					.getSerializable("data");
		else
			multiAlbumModel = new MultiAlbumModel();
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.hideLeftLayout();
		mTitle.setTitle("照片");
		mTitle.setRightText("取消");
		mTitle.getRightText().setOnClickListener(this);
		lv = (ListView) findViewById(R.id.lv_album);
	}

	@Override
	public void initViews() {
		// Returning here means list and adapter are never created.
		if (!FileUtils.isSdCardMounted()) {
			showToast("SD卡不可用。");
			return;
		}
		list = new ArrayList<PhotoAlbumLVModel>();
		adapter = new AlbumAdapter(this, list);
		list.addAll(getImagePathsByContentProvider());
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("path", list.get(position).getPathName());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * Counts only direct children whose names FileUtils treats as images; subfolders are not
	 * searched. An unreadable folder gives 0.
	 */
	private int getImageCount(File folder) {
		int count = 0;
		File[] files = folder.listFiles();
		if (files == null)
			return count;
		for (File file : files) {
			if (FileUtils.isImageFile(file.getName()))
				count++;
		}
		return count;
	}

	/**
	 * Returns the last matching file in listFiles order, or null if there is none or the folder
	 * cannot be listed.
	 */
	private String getFirstImagePath(File folder) {
		String path = null;
		File[] files = folder.listFiles();
		if (files == null)
			return path;
		for (int i = files.length - 1; i >= 0; i--) {
			if (FileUtils.isImageFile(files[i].getName())) {
				path = files[i].getAbsolutePath();
				break;
			}
		}
		return path;
	}

	private ArrayList<PhotoAlbumLVModel> getImagePathsByContentProvider() {
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver contentResolver = getContentResolver();
		// Fetches only the file path column for jpg, jpeg and png rows, sorted by modification
		// date in ascending order.
		Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA},
				MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
		// Stays empty when the query gives no cursor or no rows.
		ArrayList<PhotoAlbumLVModel> albums = new ArrayList<PhotoAlbumLVModel>();
		if (cursor != null) {
			// Reading from the last row back to the first visits the newest images first, so
			// folders are ordered by their most recent image. For rows a/1 (newest), b/2 and a/3,
			// the result is [a, b]. The set keeps each folder to one entry.
			if (cursor.moveToLast()) {
				albums = new ArrayList<PhotoAlbumLVModel>();
				HashSet<String> folderPathSet = new HashSet<String>();
				do {
					String path = cursor.getString(0);
					File parentFile = new File(path).getParentFile();
					String parentPath = parentFile.getAbsolutePath();
					if (!folderPathSet.contains(parentPath)) {
						// Count and cover come from the folder's current files on disk, not from
						// the MediaStore rows.
						albums.add(new PhotoAlbumLVModel(parentPath,
								getImageCount(parentFile),
								getFirstImagePath(parentFile)));
						folderPathSet.add(parentPath);
					}
				} while (cursor.moveToPrevious());
			}
			// Closed whether or not any rows were read.
			cursor.close();
		}
		return albums;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_right:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result for request code 69 is forwarded unchanged as this screen's result.
		if (Activity.RESULT_OK == resultCode && 69 == requestCode) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
