/*
 * Shows the current user's QR card: a generated QR bitmap built from the user's child id, plus the
 * avatar, nickname, address and a sex icon. All work runs once in initViews, after findIds has
 * bound the views. If QR generation throws WriterException, the stack trace is printed and the
 * rest of the card is left unset, because those steps follow in the same try block.
 */
package com.landelin.ygtool.activity.old.person;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.code.util.CodeUtil;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.google.zxing.WriterException;

/**
 * 我的二维码
 */
public class MyCodeActivity extends BaseActivity {

	private ImageView qrCodeView;
	private ImageView headView, sexView, inHeadView;
	private TextView nameText, addressText;

	public MyCodeActivity() {
		super(R.layout.act_my_code);
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("我的二维码");
		qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
		headView = (ImageView) findViewById(R.id.im_qrcode_head);
		nameText = (TextView) findViewById(R.id.tv_qrcode_name);
		sexView = (ImageView) findViewById(R.id.im_qrcode_sex);
		addressText = (TextView) findViewById(R.id.tv_qrcode_address);
		inHeadView = (ImageView) findViewById(R.id.im_qrcode_inhead);
	}

	@Override
	public void initViews() {
		try {
			
			// The child id goes between braces inside a fixed key/value string that ends with a
			// semicolon.
			Bitmap bitmap = CodeUtil.CreateTwoDCode("app:qrcode.example;ver:1;action:user;user_id:{"
					+ getNowUser().getChildId()
					+ "};");
			qrCodeView.setImageBitmap(bitmap);
			// 载入头像
			ImageUtil.loadImage(this, headView, ImageUtil.hasImageFile(getNowUser()
					.getHeadimg()), R.drawable.ic_default_head,
					-1);
			nameText.setText(getNowUser().getNickname());
			if (getNowUser() != null) {
				addressText.setText(getNowUser().getAddress());
			} else {
				addressText.setText("地址未知");
			}

			// Sex "1" shows the man icon and "2" the woman icon; any other value hides the icon
			// view.
			if (getNowUser().getSex().equals("1")) {
				sexView.setBackgroundResource(R.drawable.man);
			} else if (getNowUser().getSex().equals("2")) {
				sexView.setBackgroundResource(R.drawable.woman2);
			} else {
				sexView.setVisibility(View.GONE);
			}

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

}
