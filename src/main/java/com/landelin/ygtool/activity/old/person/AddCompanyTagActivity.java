/*
 * Lets the user pick or type a tag for the category id passed as "data", then returns the chosen
 * word to the caller. initViews wires the list, the editor action and a text watcher, then loads
 * page 0 through requestTags, which sends the current input as a keyword with pageIndex. Each tag
 * reply is merged into allTags without duplicates and copied into filteredTags, the list the
 * adapter shows. Choosing an item or pressing Done calls submitTag, and the word is returned with
 * RESULT_OK only after an "rq_tags_add" success.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.GenericListAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CompanyTagModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;

public class AddCompanyTagActivity extends BaseNetActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	EditText inputEdit;

	private ListView tagListView;
	private ArrayList<String> stringList;
	private ArrayList<Object> objectList;
	private GenericListAdapter tagAdapter;
	private String categoryId;
	/**
	 * Accumulates tags across pages until a header refresh clears it.
	 */
	ArrayList<CompanyTagModel> allTags;
	private ArrayList<CompanyTagModel> filteredTags;
	public String keyword = "";
	private int pageIndex = 0;
	private String selectedWord = "";

	public AddCompanyTagActivity() {
		super(R.layout.act_add_company_tag);
	}

	@Override
	public void getIntentData() {
		categoryId = (String) this.getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("添加标签");
		mTitle.setRightText("确定");
		mTitle.getRightText().setOnClickListener(new AddCompanyTagSearchListener(this));
		inputEdit = (EditText) findViewById(R.id.ed_input);
		tagListView = (ListView) findViewById(R.id.lv_list);
	}

	@Override
	public void initViews() {
		stringList = new ArrayList<String>();
		objectList = new ArrayList<Object>();
		allTags = new ArrayList<CompanyTagModel>();
		filteredTags = new ArrayList<CompanyTagModel>();
		// The adapter holds this same filteredTags instance, so the list must be changed in place,
		// never reassigned.
		tagAdapter = new CompanyTagAdapter(this, this, filteredTags, R.layout.item_add_company_tag);
		tagListView.setAdapter(tagAdapter);
		tagListView.setOnItemClickListener(this);
		inputEdit.setOnEditorActionListener(this);
		inputEdit.addTextChangedListener(new CompanyTagTextWatcher(this));
		allTags.clear();
		requestTags();
	}

	final void requestTags() {

		// The page goes as a string, for example 2 becomes "2". The keyword is the raw input text,
		// which is empty on the first load.
		ProtocolBill.getInstance().getCategoryTags(this, categoryId, inputEdit.getText().toString(), pageIndex + "");
	}

	@Override
	public void onTaskSuccess(BaseModel result) {
		if ("rq_tags_add".equals(result.getRequestcode())) {
			Intent data = new Intent();
			data.putExtra("data", selectedWord);
			setResult(RESULT_OK, data);
			finish();
		} else if ("rq_get_category_tags".equals(result.getRequestcode())) {
			for (CompanyTagModel m : ((ArrayList<CompanyTagModel>) result.getResponse())) {
				// Duplicates are judged by CompanyTagModel.equals.
				if (!allTags.contains(m)) {
					allTags.add(m);
				}
			}
			// Rebuilt in place so that the adapter's reference sees the new contents before
			// notifyDataSetChanged.
			filteredTags.clear();
			filteredTags.addAll(allTags);
			tagAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// position indexes filteredTags, the same list the adapter draws.
		submitTag(filteredTags.get(position).getWord());
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Completion is signalled at once, before the request returns. The reset then makes the
		// next reply rebuild the list from page 0.
		view.onHeaderRefreshComplete();
		pageIndex = 0;
		allTags.clear();
		requestTags();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		view.onFooterRefreshComplete();
		// Adds one per pull, for example 0 becomes 1. allTags is kept, so the new page is
		// appended.
		pageIndex++;
		requestTags();
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Every action returns true and so is consumed, but only IME_ACTION_DONE submits.
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			submitTag(inputEdit.getText().toString());
			break;
		}
		return true;
	}

	public void submitTag(String word) {
		// Stored so that the "rq_tags_add" success can return it, and a second submit before the
		// reply overwrites it.
		selectedWord = word;
		FileLogger.error("done", "done");
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().addTags(this, word, categoryId);
	}

}
