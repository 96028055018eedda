/*
 * Edits a comma-separated list of company tags. The tags, a category id and a flag arrive in a map
 * under "data". The string is split into the list behind TagAdapter. A value returned for request
 * code 71 is appended to it. Each change rewrites resultIntent and calls setResult, so the caller
 * gets the joined list even when the screen is left without submitting. The submit action is shown
 * only when the flag is "1", and its rq_company_tags_add reply ends the screen with the joined
 * tags.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.TagAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.TagContainerLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 公司标签
 */
public class CompanyTagActivity extends BaseNetActivity {

	RecyclerView tagList;
	TagAdapter tagAdapter;
	ArrayList<String> tags;
	private View addLayout;
	int selectedIndex = -1;
	String categoryId = "";
	private boolean hasCompanyData;
	private String initialTags;
	/**
	 * One intent is reused for every setResult, so its "data" extra always holds the latest joined
	 * tags.
	 */
	Intent resultIntent = new Intent();

	public CompanyTagActivity() {
		super(R.layout.act_company_tag);
	}

	@Override
	public void getIntentData() {
		HashMap<String, String> map = (HashMap<String, String>) getIntent()
				.getSerializableExtra("data");
		if (map != null) {
			// Comparing against the "1" constant makes a missing key count as false instead of
			// throwing.
			hasCompanyData = "1".equals(map.get("hasCompanyData"));
			categoryId = map.get("category_id");
			initialTags = map.get("tags");
		}

	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("公司标签");
		if (hasCompanyData) {
			mTitle.setRightText("确定");
			mTitle.getRightText().setOnClickListener(new CompanyTagSubmitListener(this));
		}

		addLayout = findViewById(R.id.ll_add);
		tagList = (RecyclerView) findViewById(R.id.rv_tag);
	}

	@Override
	public void initViews() {
		addLayout.setOnClickListener(new CompanyTagAddListener(this));
		tags = new ArrayList<String>();
		// Skipping the empty string matters because "".split(",") yields one empty element, which
		// would appear as a blank tag.
		if (initialTags != null && !initialTags.isEmpty()) {
			tags.addAll(Arrays.asList(initialTags.split(",")));
		}
		tagList.setLayoutManager(new TagContainerLayoutManager());
		tagList.setAdapter(tagAdapter = new TagAdapter(this, tags));
		tagAdapter.setListener(new CompanyTagItemActionListener(this));
	}



	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		if ("rq_company_tags_add"
				.equals(baseModel.getRequestcode())) {
			showToast((String) baseModel.getResponse());
			// A successful submit clears the shared changed flag, while a local add below sets it
			// again, because the add is not saved yet.
			SetCompanyDataActivity.infoChanged = false;
			resultIntent.putExtra("data", joinTags());
			setResult(RESULT_OK,resultIntent);
			finish();
		}
	}

	/**
	 * Builds the list by appending each tag and a comma, then dropping the last comma. For
	 * example, ["a","b"] gives "a,b,", which becomes "a,b"; an empty list gives "".
	 */
	final String joinTags() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tags.size(); i++) {
			sb.append(tags.get(i) + ",");
		}
		if (sb.length() != 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (71 == requestCode) {
				// The added tag arrives as the "data" extra; the list is shown again in case it
				// was hidden while empty.
				tags.add((String) data.getSerializableExtra("data"));
				tagList.setVisibility(View.VISIBLE);
				tagAdapter.notifyDataSetChanged();
				SetCompanyDataActivity.infoChanged = true;
				resultIntent.putExtra("data", joinTags());
				setResult(RESULT_OK,resultIntent);
			}
		}
	}
}
