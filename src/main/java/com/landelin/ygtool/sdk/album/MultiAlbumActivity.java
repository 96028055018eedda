/*
 * Shows the images of one folder in a grid so the user can pick several of them. getIntentData
 * reads a MultiAlbumModel and its folder path, and initViews lists that folder into the shared
 * PhotoModel list that the adapter displays and marks. The complete button appends the marked
 * paths to the model's photo list and returns the model. Preview and a tap on a photo open
 * ViewBigPicActivity with request code 1; its result either ends this screen or replaces the
 * selection list.
 */
package com.landelin.ygtool.sdk.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.adapter.BaseImageAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.album.adapter.AlbumGridAdapter;
import com.landelin.ygtool.sdk.album.model.MultiAlbumModel;
import com.landelin.ygtool.sdk.album.model.PhotoModel;
import com.landelin.ygtool.util.FileUtils;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册
 * 
 */
public class MultiAlbumActivity extends BaseActivity implements OnClickListener {

	private GridView gv_photo;
	private AlbumGridAdapter adapter;
	ArrayList<PhotoModel> list;
	TextView tv_preview, tv_complete;
	String filepath;
	MultiAlbumModel multiAlbumModel;
	public MultiAlbumActivity() {
		super(R.layout.act_multialbum);
	}

	@Override
	public void getIntentData() {
		// Without extras a fresh empty model is used, and filepath is read from that model.
		if (getIntent() != null && getIntent().getExtras() != null)
			multiAlbumModel = (MultiAlbumModel) getIntent().getExtras()
					.getSerializable("data");
		else
			multiAlbumModel = new MultiAlbumModel();
		filepath = multiAlbumModel != null ? multiAlbumModel.getFilepath() : "";
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setLeftText("照片");
		mTitle.setRightText("取消");
		mTitle.getRightText().setOnClickListener(this);
		gv_photo = (GridView) findViewById(R.id.gv_photo);
		tv_preview = (TextView) findViewById(R.id.tv_preview);
		tv_complete = (TextView) findViewById(R.id.tv_complete);
	}

	@Override
	public void initViews() {
		tv_preview.setOnClickListener(this);
		tv_complete.setOnClickListener(this);
		list = new ArrayList<PhotoModel>();
		// The adapter gets the same list object that updateView fills, plus the model's max count,
		// so later changes to the list show after notifyDataSetChanged.
		adapter = new AlbumGridAdapter(MultiAlbumActivity.this, list,
				multiAlbumModel.getMaxCount());
		// 相册GridView的监听
		adapter.setOnCustomListener(new BaseImageAdapter.OnCustomListener() {
			@Override
			public void onCustomerListener(View view, int position) {
				switch (view.getId()) {
				// 添加或去除索引
				case R.id.im_check:
					// The selection is recounted from the list on every check toggle. With none
					// selected, complete and preview are disabled and the plain label is shown.
					// Otherwise the label gets the count appended, for example "(3)" for three
					// marked photos.
					if (getSelectImagePaths().isEmpty()) {
						tv_complete.setText(R.string.ui_album_complete);
						tv_complete
								.setTextColor(getResources().getColor(
										R.color.t3a3a3a));
						tv_complete.setEnabled(false);
						tv_preview.setEnabled(false);
					} else {
						String sign = getResources().getString(
								R.string.ui_album_complete)
								+ "("
								+ getSelectImagePaths().size() + ")";
						tv_complete.setText(sign);
						tv_complete.setTextColor(getResources().getColor(
								R.color.t1dcc1d));
						tv_complete.setEnabled(true);
						tv_preview.setEnabled(true);
					}

					break;
				// 查看大图
				case R.id.im_photo:
					Map<String, Object> map = new HashMap<>();
					// The position indexes into this path list. Both this list and the grid list
					// come from the same reversed directory listing with the same image filter, so
					// the indexes line up.
					map.put("list", getAllImagePathsByFolder(filepath));
					map.put("position", position);
					map.put("select", list);
					map.put("model", multiAlbumModel);
					startActivityForResult(ViewBigPicActivity.class, map, 1);
					break;

				}
			}
		});

		gv_photo.setAdapter(adapter);
		// Type 100 loads the folder; any other type would only clear the grid.
		updateView(100, filepath);
		tv_complete.setOnClickListener(this);
	}

	private void updateView(int type, String path) {
		list.clear();
		adapter.notifyDataSetChanged();
		if (type == 100) {
			// The title is the text after the last separator, for example "/sdcard/DCIM/Camera"
			// gives "Camera"; an empty path gives an empty title.
			String folderName = path.substring(path.lastIndexOf(File.separator) + 1);
			mTitle.setTitle(folderName);
			list.addAll(getAllImage(path));
		}
		adapter.notifyDataSetChanged();
		if (list.size() > 0)
			gv_photo.smoothScrollToPosition(0);
	}

	final ArrayList<String> getAllImagePathsByFolder(final String folderPath) {
		File directory = new File(folderPath);
		String[] names = directory.list();
		if (names == null)
			names = new String[0];
		ArrayList<String> paths = new ArrayList<>();
		// Walks the directory listing from its end. A missing or unreadable folder yields null,
		// which becomes an empty result.
		for (int i = names.length - 1; i >= 0; i--) {
			if (FileUtils.isImageFile(names[i])) {
				paths.add(folderPath + File.separator + names[i]);
			}
		}
		return paths;
	}

	private ArrayList<PhotoModel> getAllImage(final String folderPath) {
		File directory = new File(folderPath);
		String[] names = directory.list();
		if (names == null)
			names = new String[0];
		ArrayList<PhotoModel> paths = new ArrayList<>();
		for (int i = names.length - 1; i >= 0; i--) {
			if (FileUtils.isImageFile(names[i])) {
				PhotoModel model = new PhotoModel();
				model.setIsSelect(false);
				model.setPath(folderPath + File.separator + names[i]);
				paths.add(model);
			}
		}
		return paths;
	}

	/**
	 * Keeps the grid order of the marked photos.
	 */
	final ArrayList<String> getSelectImagePaths() {
		ArrayList<String> paths = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isSelect())
				paths.add(list.get(i).getPath());
		}
		return paths;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_right:
			finish();
			break;
		// 完成
		case R.id.tv_complete:
			// Appends to the model's photo list, so photos already in the model are kept before
			// the new ones.
			multiAlbumModel.getPhotoList().addAll(getSelectImagePaths());
			Intent intent = new Intent();
			intent.putExtra("data", multiAlbumModel);
			setResult(RESULT_OK, intent);
			finish(1);
			break;
		// 预览
		case R.id.tv_preview:
			Map<String, Object> map = new HashMap<>();
			map.put("list", getAllImagePathsByFolder(filepath));
			map.put("position", 0);
			map.put("select", list);
			map.put("model", multiAlbumModel);
			startActivityForResult(ViewBigPicActivity.class, map, 1);
			break;
		}
	}

	/**
	 * Total is the model's earlier photos plus the current marks, for example 2 kept plus 3 marked
	 * gives 5.
	 */
	public int getSelectSize() {
		return multiAlbumModel.getPhotoList().size()
				+ getSelectImagePaths().size();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK from the viewer passes its intent straight back as this screen's result.
		if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
			setResult(RESULT_OK, data);
			finish(1);
		}
		// A cancel from the viewer brings back its "select" list, which replaces the grid contents
		// so selection changes made there survive.
		if (Activity.RESULT_CANCELED == resultCode && 1 == requestCode) {
			ArrayList<PhotoModel> obj = (ArrayList<PhotoModel>) data.getExtras().get("select");
			if (obj != null) {
				list.clear();
				list.addAll(obj);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
