/*
 * Shows the photos of one task item in a grid, where the user can add photos by camera and delete
 * them by long press. Type 2 users who are not child accounts can also submit them. Task, item and
 * photo ids come from a map in the intent. requestPhotos fetches all images for type 1 users and
 * the item's images for others, and either response replaces the grid contents. Camera results go
 * through onActivityResult to ImageUtil and the adapter, and an rq_inspected_img answer triggers a
 * new fetch.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.InspectedImageAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.InspectedShowImgModel;
import com.landelin.ygtool.sdk.album.ViewBigPicActivity;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShootAlbumActivity extends BaseNetActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	ArrayList<InspectedShowImgModel> photos;
	private GridView photoGrid;
	private InspectedImageAdapter photoAdapter;
	String taskId;
	String taskItemId;
	private TextView addPhotoText;
	String checkId;
	String photoKey;
	String photoId;
	/**
	 * Last fetched list; photos is what the adapter shows, and a deletion removes the entry from
	 * both.
	 */
	List<InspectedShowImgModel> fetchedPhotos;

	public ShootAlbumActivity() {
		super(R.layout.activity_shoot_album);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				// Expects a HashMap under "data" with the keys "task_id", "task_item_id" and
				// "photo"; a missing key leaves its field null.
				HashMap<String, Object> temp = (HashMap<String, Object>) getIntent()
						.getExtras().getSerializable("data");
				taskId = (String) temp.get("task_id");
				taskItemId = (String) temp.get("task_item_id");
				photoId = (String) temp.get("photo");
			}
		}
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("相册");
		// The submit text is shown only to type 2 users who are not child accounts;
		// ShootAlbumUploadListener handles it.
		if (getNowType() == 2 && !getNowUser().isChildId()) {
			mTitle.setRightText("提交");
			mTitle.getRightText().setOnClickListener(
					new ShootAlbumUploadListener(this));
		}

		photoGrid = (GridView) findViewById(R.id.gv_photo);
		addPhotoText = (TextView) findViewById(R.id.tv_photo);
	}

	@Override
	public void initViews() {
		addPhotoText.setOnClickListener(this);
		photoGrid.setOnItemLongClickListener(this);
		// Type 1 users cannot add photos, so the row holding the add text is hidden.
		if (getNowType() == 1) {
			((View) addPhotoText.getParent()).setVisibility(View.GONE);
		}
		fetchedPhotos = new ArrayList<>();
		photos = new ArrayList<>();
		photoAdapter = new InspectedImageAdapter(this, photos);
		photoGrid.setAdapter(photoAdapter);
		requestPhotos();
	}

	public void requestPhotos() {
		isControl.add(false);
		showDialog();
		if (getNowType() == 1) {
			ProtocolBill.getInstance().getAllInspectedImages(this,
					getNowUser().getOwner_id(), taskId, taskItemId);
		} else {
			ProtocolBill.getInstance().getInspectedImages(this,
					getNowUser().getOwner_id(), taskId, taskItemId);
		}
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		String rqCode = baseModel.getRequestcode();
		// Both fetch responses are handled the same way; the code only records which request
		// answered.
		if ("rq_show_inspected_img".equals(rqCode)) {
			fetchedPhotos.clear();
			fetchedPhotos.addAll((ArrayList<InspectedShowImgModel>) baseModel
					.getResponse());
			photos.clear();
			photos.addAll(fetchedPhotos);
			photoAdapter.notifyDataSetChanged();
		} else if ("rq_show_inspected_img_all".equals(rqCode)) {
			fetchedPhotos.clear();
			fetchedPhotos.addAll((ArrayList<InspectedShowImgModel>) baseModel
					.getResponse());
			photos.clear();
			photos.addAll(fetchedPhotos);
			photoAdapter.notifyDataSetChanged();
		} else if ("rq_inspected_img".equals(rqCode)) {
			photoAdapter.notifyDataSetChanged();
			// After rq_inspected_img succeeds, the photos are fetched again so the grid matches
			// the server.
			requestPhotos();
		} else if ("rq_select_inspected_img".equals(rqCode)) {
			// Shows the server message, returns RESULT_OK to the caller and closes the screen.
			showToast((String) baseModel.getResponse());
			setResult(Activity.RESULT_OK);
			this.finish();
		} else if ("rq_delete_inspected_img".equals(rqCode)) {
			showToast((String) baseModel.getResponse());
			// List.remove(int) returns the removed model, which is then removed from fetchedPhotos
			// by equality. selectedPosition must still be the long-pressed index when this
			// response arrives.
			fetchedPhotos.remove(photos.remove(selectedPosition));
			photoAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		selectedPosition = v.getId();
		switch (v.getId()) {
			case R.id.tv_photo:
				// Starts the camera through ImageUtil with the file name "temp.jpg"; the result
				// returns through onActivityResult.
				ImageUtil.takePhoto(this, "temp.jpg", false);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.selectedPosition = position;
		// Only type 1 users open the full-screen viewer, which receives the non-null image paths
		// and the clicked position.
		if (getNowType() == 1) {
			Map<Object, Object> temp = new HashMap<>();
			List<Object> tempList = new ArrayList<>();
			for (InspectedShowImgModel model : photos) {
				if (model.getImg_path() != null) {
					tempList.add(model.getImg_path());
				}
			}
			temp.put("list", tempList);
			temp.put("position", position);
			startActivity(ViewBigPicActivity.class, temp);
		}

	}

	int selectedPosition = -1;

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.selectedPosition = position;
		confirmDelete(selectedPosition);
		// Returning false leaves the event unconsumed, so a normal click may also follow the long
		// press.
		return false;
	}

	/**
	 * The position goes to ShootAlbumDeleteListener; when the delete succeeds, the
	 * rq_delete_inspected_img branch removes the photo at selectedPosition.
	 */
	public void confirmDelete(int position) {
		DialogUtil.createAlertDialog(
				this,
				"删除",
				"确认删除当前照片",
				"确定",
				"取消",
				new ShootAlbumDeleteListener(this, position)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// ImageUtil processes the camera result through ShootAlbumImageSelectListener, and the
			// adapter then gets the same result.
			ImageUtil.onActivityResult(this, requestCode, resultCode, data,
					new ShootAlbumImageSelectListener(this));
			if (resultCode == Activity.RESULT_OK) {
				photoAdapter.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
