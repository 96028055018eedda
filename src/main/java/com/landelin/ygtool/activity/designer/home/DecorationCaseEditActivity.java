/*
 * Creates or edits a case or package article made of a title, an introduction, a cover image and
 * grid images. getIntentData reads type, mode and id from the "data" map before initViews picks
 * the title text and, in edit mode, requests the article. fillArticle then fills the fields and
 * hands image loading to a background task and the handler. Album picks come back through
 * onActivityResult. The commit button sends either a new-article or an edit request, and the
 * matching success reply sets RESULT_OK and finishes.
 */
package com.landelin.ygtool.activity.designer.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ImageGridAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.album.MultiAlbumActivity;
import com.landelin.ygtool.sdk.album.model.MultiAlbumModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 装修案例-新建/修改
 * 
 */
public class DecorationCaseEditActivity extends BaseNetActivity implements
		View.OnClickListener {
	private TextView infoText;
	private EditText titleEdit, introduceEdit;
	ImageView pictureView;
	GridView pictureGrid;
	private TextView commitButton;
	ImageGridAdapter pictureAdapter;
	List<String> pictures;
	private String articleId;
	ArrayList imageUrls;
	MultiAlbumModel albumModel;
	// 是否正在选择封面
	boolean isPickingCover = false;
	// 选择图片位置
	int pickIndex = -1;

	// 已选择封面图片地址
	String coverPath = "";
	/**
	 * 案例类型：默认为经典案例 1.案例 2.搭配套餐
	 */
	private int caseType = 1;
	/**
	 * 编辑模式：默认为新建 1.新建 2. 修改
	 */
	private int editMode = 1;

	public DecorationCaseEditActivity() {
		super(R.layout.act_decoration_case_edit);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getIntentData() {
		super.getIntentData();
		if (getIntent().getSerializableExtra("data") != null) {
			Map<String, Object> map = (Map<String, Object>) getIntent()
					.getSerializableExtra("data");
			// When no "data" extra is sent, as from the list's add button, the defaults stay: new
			// mode and case type 1.
			caseType = (Integer) map.get("type");
			editMode = (Integer) map.get("mode");
			articleId = (String) map.get("id");
		}
	}

	@Override
	public void findIds() {
		infoText = (TextView) findViewById(R.id.tv_info);
		titleEdit = (EditText) findViewById(R.id.et_title);
		introduceEdit = (EditText) findViewById(R.id.et_introduce);

		pictureView = (ImageView) findViewById(R.id.iv_designer_picture);
		pictureGrid = (GridView) findViewById(R.id.gv_realistic_picture);

		commitButton = (TextView) findViewById(R.id.tv_commit);
	}

	@Override
	public void initViews() {
		mTitle = new CommonTitleBar(this);
		// Values of caseType other than 1 or 2 leave the title and info text unset.
		if (editMode == 1) {
			if (caseType == 1) {
				mTitle.setTitle("新增案例");
				infoText.setText("案例简介");
			} else if (caseType == 2) {
				mTitle.setTitle("新增套餐");
				infoText.setText("套餐简介");
			}
		} else {
			if (caseType == 1) {
				mTitle.setTitle("修改案例");
				infoText.setText("案例简介");
			} else if (caseType == 2) {
				mTitle.setTitle("修改套餐");
				infoText.setText("套餐简介");
			}
		}

		pictureView.setOnClickListener(this);
		commitButton.setOnClickListener(this);

		// pictures holds only the grid images; the cover stays in coverPath and joins the list
		// only while a request is built.
		pictures = new ArrayList<String>();
		if (editMode == 2) {
			loadArticle();
		}
		pictureAdapter = new ImageGridAdapter(this, pictures);
		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid
				.setOnItemClickListener(new DecorationCaseItemClickListener(
						this));
		pictureGrid
				.setOnItemLongClickListener(new DecorationCaseItemLongClickListener(
						this));
	}

	/**
	 * 图片删除确认
	 */
	public void showDeleteConfirm() {
		Dialog dialog = DialogUtil.createAlertDialog(this, "删除", "确认删除",
				"确定", "取消", new DecorationCaseDeleteListener(this));
		dialog.show();
	}

	/**
	 * 加载文章详情
	 */
	private void loadArticle() {
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().showArticleImages(this, articleId);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// A touch down hides the soft keyboard when a focused view still has a window token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 设计师提交案例
	 */
	private void submitNewArticle() {
		isControl.add(false);
		showDialog();
		// 转义 JSON 特殊字符
		String title = titleEdit.getText().toString().replace("\n", "").trim()
				.replace("\\", "\\\\").replace("\"", "\\\"");
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again; for example a"b\c becomes a\"b\\c. New lines are dropped and the ends
		// trimmed before the values go inside the quoted fields.
		String description = introduceEdit.getText().toString()
				.replace("\n", "").trim()
				.replace("\\", "\\\\").replace("\"", "\\\"");
		String content = "";
		String type = getNowUser().getType();
		// The new-article body also carries the user's type, and content is always an empty
		// string.
		String content_type = "{\"title\":\"" + title + "\",\"description\":\""
				+ description + "\",\"type\":\"" + type + "\",\"content\":"
				+ "\"" + content + "\"}";
		// The cover is placed first in the list passed to addUserArticle, and remove(0) below
		// drops it again so pictures keeps only grid images.
		pictures.add(0, coverPath);
		String typestr = "2";
		// 装修套餐
		if (caseType == 2) {
			typestr = "4";
		}
		String cityid = ApplicationEx.getSelectedCityId();
		ProtocolBill.getInstance().addUserArticle(this,
				getNowUser().getUserid(), typestr, content_type, pictures,
				cityid);
		pictures.remove(0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskSuccess(BaseModel entity) {
		// 提交文章
		if ("rq_user_article_add".equals(entity.getRequestcode())) {
			showToast((String) entity.getResponse());
			setResult(Activity.RESULT_OK);
			finish();
		}
		// 加载文章
		else if ("rq_user_article_show".equals(entity.getRequestcode())) {
			ArrayList list = (ArrayList) entity.getResponse();
			fillArticle(list);
		}
		// 修改文章
		else if ("rq_user_article_edit".equals(entity.getRequestcode())) {
			showToast((String) entity.getResponse());
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	// 填充文章数据
	private void fillArticle(ArrayList list) {
		// The reply is read by position: element 0 is a list whose first map holds title and
		// description, and element 1 is the list of image entries kept in imageUrls.
		ArrayList<Map<String, Object>> articleMap = (ArrayList<Map<String, Object>>) list
				.get(0);
		imageUrls = (ArrayList<Map<String, String>>) list.get(1);
		// 文章信息
		Map<String, Object> article = articleMap.get(0);
		titleEdit.setText((CharSequence) article.get("title"));
		introduceEdit.setText((CharSequence) article.get("description"));
		// 加载图片
		isControl.add(false);
		showDialog();
		// The article map goes to DiskCacheSaveTask on its own thread. A message with what 2 is
		// posted to handler right after the thread starts, without waiting for it.
		Thread thread = new Thread(new DiskCacheSaveTask(this, article));
		thread.start();
		Message message = Message.obtain();
		message.what = 2;
		handler.sendMessage(message);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 选择封面
		case R.id.iv_designer_picture:
			// Set before selectFromAlbum, so they are in place when the result comes back through
			// onActivityResult.
			isPickingCover = true;
			pickIndex = 0;
			ImageUtil.selectFromAlbum(this);
			break;

		// 提交文章
		case R.id.tv_commit:
			// editMode 1 sends a new article; any other value sends an edit of articleId.
			if (editMode == 1) {
				submitNewArticle();
			} else {
				submitEditArticle();
			}
			break;
		}
	}

	/**
	 * Created at field initialisation, so it exists before fillArticle posts to it.
	 */
	Handler handler = new DecorationCaseHandler(this);

	/**
	 * 修改文章
	 */
	private void submitEditArticle() {
		isControl.add(false);
		showDialog();
		// 转义 JSON 特殊字符
		String title = titleEdit.getText().toString().replace("\n", "").trim()
				.replace("\\", "\\\\").replace("\"", "\\\"");
		String describe = introduceEdit.getText().toString()
				.replace("\n", "").trim()
				.replace("\\", "\\\\").replace("\"", "\\\"");
		String content = "";
		// Unlike the new-article body, the edit body has no type field; title and description are
		// escaped the same way.
		String content_type = "{\"title\":\"" + title + "\",\"description\":\""
				+ describe + "\",\"content\":" + "\"" + content + "\"}";
		pictures.add(0, coverPath);
		String typestr = "2";
		// 装修套餐
		if (caseType == 2) {
			typestr = "4";
		}
		String cityid = ApplicationEx.getSelectedCityId();
		ProtocolBill.getInstance().editArticle(this, articleId,
				getNowUser().getUserid(), typestr, content_type, pictures,
				cityid);
		pictures.remove(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Every OK result first goes to ImageUtil with a PicSelectCallback, and request codes
			// 68 and 69 are then handled here as well.
			ImageUtil.onActivityResult(this, requestCode, resultCode, data,
					new PicSelectCallback(this));
			if (requestCode == 68) {
				albumModel = new MultiAlbumModel();
				// The album is limited to the slots left out of eight; with 3 pictures already in
				// the grid, at most 5 more can be chosen.
				albumModel.setMaxCount(8 - pictures.size());
				albumModel.setFilepath((String) data.getSerializableExtra(
						"path"));
				startActivityForResult(MultiAlbumActivity.class, albumModel,
						69);
			} else if (requestCode == 69) {
				// The returned model replaces albumModel, and PhotoListLoader then runs off the
				// main thread with this activity.
				albumModel = (MultiAlbumModel) data.getSerializableExtra("data");
				Thread photoListThread = new Thread(
						new PhotoListLoader(this));
				photoListThread.start();
			}
		}
	}

	/**
	 * Sets the grid's height to fit all rows at three columns, using the measured first item as
	 * the row height.
	 */
	public void adjustGridHeight(GridView gv) {
		android.widget.ListAdapter listAdapter = gv.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int totalCount = gv.getCount();
			// Full rows plus one partial row: for 7 items and a row height of 100 px that is 2 ×
			// 100 + 100 = 300.
			int lines = totalCount / 3;
			View listItem = listAdapter.getView(0, null, gv);
			listItem.measure(0, 0);
			int h = listItem.getMeasuredHeight();
			totalHeight += h * lines;
			if (totalCount % 3 != 0) {
				totalHeight += h;
				FileLogger.error("totalHeighttotalHeighttotalHeight",
						totalHeight + "");
			}
			android.view.ViewGroup.LayoutParams params = gv.getLayoutParams();
			params.height = totalHeight;
			gv.setLayoutParams(params);

		}

	}
}
