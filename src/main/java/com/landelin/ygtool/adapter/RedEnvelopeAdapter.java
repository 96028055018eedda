/*
 * List adapter for red envelope rows. Each row shows an image, a fixed title, the content, an
 * expiry date built from year, month and day, and an amount area that depends on the status
 * string. Views are reused through a holder.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.RedEnvelopeModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

public class RedEnvelopeAdapter extends BaseImageAdapter {

	/**
	 * Overwritten on every getView call, so it holds only the row bound last.
	 */
	private RedEnvelopeModel envelope;

	public RedEnvelopeAdapter(BaseActivity activity, List items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RedEnvelopeViewHolder holder = null;
		if (convertView == null) {
			holder = new RedEnvelopeViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_item_red_envelope, null);

			holder.envelopeImage = (ImageView) convertView
					.findViewById(R.id.iv_red_envelope);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.yuan = (TextView) convertView.findViewById(R.id.tv_yuan);

			convertView.setTag(holder);
		} else {
			holder = (RedEnvelopeViewHolder) convertView.getTag();
		}

		// The list must hold RedEnvelopeModel items.
		envelope = (RedEnvelopeModel) getItem(position);

		ImageUtil.loadImage(context, "", holder.envelopeImage);
		// Every row gets the same title text.
		holder.title.setText("示例公司的红包");
		holder.content.setText(envelope.getContent());
		// The parts are joined with dots and followed by the expiry suffix. For example, year 1,
		// month 2 and day 3 give "1.2.3到期".
		holder.time.setText(envelope.getYear() + "." + envelope.getMonth()
				+ "." + envelope.getDay() + "到期");

		// "1" shows the unopened label, "2" shows the amount with the yuan unit, and "3" shows the
		// expired label. Any other status leaves the text and unit as a recycled view had them.
		if ("1".equals(envelope.getStatus())) {
			holder.money.setText("未打开");
			holder.yuan.setVisibility(View.GONE);
		} else if ("2".equals(envelope.getStatus())) {
			holder.money.setText(envelope.getMoney());
			holder.yuan.setVisibility(View.VISIBLE);
		} else if ("3".equals(envelope.getStatus())) {
			holder.money.setText("已过期");
			holder.yuan.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class RedEnvelopeViewHolder {
		private ImageView envelopeImage;
		private TextView title;
		private TextView content;
		private TextView time;
		private TextView money;
		private TextView yuan;
	}
}
