/*
 * Fills each row of a list of ArticleMoreModel items with the article's image, title, description,
 * like count and view count, and turns a tap on a row's like area into a like request. getView
 * inflates a row once, keeps its views in a holder stored as the row's tag, and rebinds data on
 * every call. The clicked row is found through the position stored on its like layout, and the
 * request needs a logged-in user and a hosting activity that is both a BaseNetActivity and a
 * ProcotolCallBack, since onClick casts it to each.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ArticleMoreModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;

import java.util.List;

/**
 * 更多文章
 * 
 */

public class ArticleMoreAdapter2 extends BaseImageAdapter implements
		View.OnClickListener {
	/**
	 * Overwritten on every getView call, so it holds the last row bound, not the row that was
	 * tapped; onClick looks its item up from the view tag instead.
	 */
	private ArticleMoreModel currentArticle;

	public ArticleMoreAdapter2(BaseActivity context, List list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = null;
		if (convertView == null) {
			holder = new ArticleViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_item_decoration_case_all, null);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.iv_photo);
			holder.headPhotoView = (ImageView) convertView
					.findViewById(R.id.iv_headPhoto);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.tv_nickname);
			holder.likeView = (TextView) convertView.findViewById(R.id.tv_like);
			holder.viewView = (TextView) convertView.findViewById(R.id.tv_see);
			holder.likeLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_like);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		currentArticle = (ArticleMoreModel) mList.get(position);
		ImageUtil.loadImage(context, currentArticle.getImage(), holder.photoView);
		// The avatar view is hidden on every bind, so a recycled row never shows it.
		holder.headPhotoView.setVisibility(View.GONE);
		holder.titleView.setText(currentArticle.getTitle());
		holder.nicknameView.setText(currentArticle.getDescription());
		holder.likeView.setText(currentArticle.getLaud());
		holder.viewView.setText(currentArticle.getView());
		// The position is rewritten on each bind because a recycled row may now stand for a
		// different item, and onClick reads it back to index mList.
		holder.likeLayout.setTag(position);
		holder.likeLayout.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_like:
			// Without a logged-in user no dialog or request is started and a toast is shown
			// instead.
			if (BaseActivity.getNowUser() != null) {
				// the like button carries the position of its row
				ArticleMoreModel clickedArticle = (ArticleMoreModel) mList
						.get((Integer) v.getTag());
				((BaseNetActivity) context).isControl.add(false);
				((BaseNetActivity) context).showDialog();
				ProtocolBill.getInstance().updateLikeViewRemark(
						(ProcotolCallBack) context,
						BaseActivity.getNowUser().getUserid(),
						clickedArticle.getId(), "1", "0");
			} else {
				context.showToast("用户未登录，请登录之后才能点赞");
			}
			break;
		}
	}

	private class ArticleViewHolder {
		private ImageView photoView;
		private TextView titleView;
		private ImageView headPhotoView;
		private TextView nicknameView;
		private TextView likeView;
		private LinearLayout likeLayout;
		private TextView viewView;
	}

}
