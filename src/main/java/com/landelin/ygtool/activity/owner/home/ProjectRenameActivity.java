/*
 * Rename screen. The current name arrives as the "data" extra and pre-fills the text field, and
 * the delete icon clears it. The title's confirm text returns the trimmed text under "name" with
 * RESULT_OK. No requests are sent, so onTaskSuccess is empty.
 */
package com.landelin.ygtool.activity.owner.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 重命名界面
 * 
 */
public class ProjectRenameActivity extends BaseNetActivity implements
		View.OnClickListener {
	private EditText et_name;
	private String name;

	public ProjectRenameActivity() {
		super(R.layout.act_rename);
	}

	@Override
	public void getIntentData() {
		name = (String) getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("项目名称");
		mTitle.setRightText("确定");
		mTitle.getRightText().setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.et_name);
		findViewById(R.id.iv_delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_delete:
			et_name.setText("");
			break;
		case R.id.tv_right:
			Intent intent=new Intent();
			// The trimmed text is returned even when it is empty; ProjectInfoEditActivity reads
			// this "name" extra for request 74.
			intent.putExtra("name", et_name.getText().toString().trim());
			setResult(RESULT_OK,intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void initViews() {
		et_name.setText(name);
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
	}

}
