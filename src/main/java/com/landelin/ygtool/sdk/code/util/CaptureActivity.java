package com.landelin.ygtool.sdk.code.util;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;

/**
 * 扫一扫：以RESULT_OK结束，二维码的文字放在extra "RESULT"里。
 * <p>
 * 这里不接相机：二维码内容由启动的Intent（extra "RESULT"）或 {@link #pendingResult} 给出时，
 * 打开后直接返回；否则显示一个输入框，输入二维码内容后点确定返回。返回键为RESULT_CANCELED。
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

	/** 扫描结果的extra名 */
	public static final String RESULT = "RESULT";

	/** 预先给出的扫描内容：下一次打开本页时作为结果返回，用过即清空 */
	public static String pendingResult;

	private String givenResult;
	private EditText codeInput;
	private Button confirmButton;

	public CaptureActivity() {
		super(0);
	}

	/**
	 * 没有布局文件，页面在代码里搭
	 */
	@Override
	public void setContentView(int layoutResID) {
		if (layoutResID == 0) {
			setContentView(buildContentView());
		} else {
			super.setContentView(layoutResID);
		}
	}

	private View buildContentView() {
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad * 2, pad, pad);

		TextView title = new TextView(this);
		title.setText("扫一扫");
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title.setGravity(Gravity.CENTER);
		root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView hint = new TextView(this);
		hint.setText("无法使用相机时，请输入二维码内容");
		hint.setPadding(0, pad, 0, pad / 2);
		root.addView(hint);

		codeInput = new EditText(this);
		codeInput.setHint("二维码内容");
		codeInput.setSingleLine(true);
		root.addView(codeInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		confirmButton = new Button(this);
		confirmButton.setText("确定");
		root.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	@Override
	public void getIntentData() {
		givenResult = getIntent() != null ? getIntent().getStringExtra(RESULT) : null;
		if (givenResult == null) {
			givenResult = pendingResult;
		}
		pendingResult = null;
	}

	@Override
	public void findIds() {
	}

	@Override
	public void initViews() {
		confirmButton.setOnClickListener(this);
		if (givenResult != null) {
			deliverResult(givenResult);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			String text = codeInput.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				showToast("请输入二维码内容");
				return;
			}
			deliverResult(text);
		}
	}

	private void deliverResult(String text) {
		Intent data = new Intent();
		data.putExtra(RESULT, text);
		setResult(RESULT_OK, data);
		finish();
	}
}
