/*
 * Fills list rows with ArticleMoreModel items, showing cover and head photos, title, nickname,
 * like count and view count. Row views are reused: the first getView for a row inflates the layout
 * and stores an ArticleViewHolder as the view's tag, and later calls read that holder back. Each
 * row's like area carries its article as a tag, and this adapter handles clicks on it. When a user
 * is logged in, a click sends a like request through ProtocolBill, with the hosting activity as
 * the callback. The context must therefore be a BaseNetActivity that also implements
 * ProcotolCallBack.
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

public class ArticleMoreAdapter extends BaseImageAdapter implements View.OnClickListener {
    /**
     * Holds only the item bound most recently, so it changes on every getView; onClick reads the
     * article from the view tag instead.
     */
    private ArticleMoreModel article;

    public ArticleMoreAdapter(BaseActivity context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        if (convertView == null) {
            holder = new ArticleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_decoration_case_all, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.headPhoto = (ImageView) convertView.findViewById(R.id.iv_headPhoto);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.likeCount = (TextView) convertView.findViewById(R.id.tv_like);
            holder.viewCount = (TextView) convertView.findViewById(R.id.tv_see);
            holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.ll_like);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        article = (ArticleMoreModel) getItem(position);
        ImageUtil.loadImage(context, article.getImage(), R.drawable.im_default_load_image, holder.photo);
        // The head photo goes through ImageUtil.hasImageFile first and falls back to
        // ic_default_head.
        ImageUtil.loadImage(context, holder.headPhoto, ImageUtil.hasImageFile(article.getPortrait()), R.drawable.ic_default_head, -1);
        holder.title.setText(article.getTitle());
        holder.nickname.setText(article.getNickname());
        holder.likeCount.setText(article.getLaud());
        holder.viewCount.setText(article.getView());
        // remember which article this row's like button belongs to
        holder.likeLayout.setTag(article);
        // One listener, this adapter, serves every row; the tag set above tells the rows apart.
        holder.likeLayout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_like:
                // With no logged-in user, no request is sent and only a toast appears.
                if (BaseActivity.getNowUser() != null) {
                    ArticleMoreModel clicked = (ArticleMoreModel) v.getTag();
                    ((BaseNetActivity) context).isControl.add(false);
                    ((BaseNetActivity) context).showDialog();
                    // The context is cast to ProcotolCallBack, so a host activity that does not
                    // implement it fails here with ClassCastException.
                    ProtocolBill.getInstance().updateLikeViewRemark((ProcotolCallBack) context, BaseActivity.getNowUser().getUserid(), clicked.getId(), "1", "0");
                } else {
                    // The toast says the user is not logged in and must log in before liking.
                    context.showToast("用户未登录，请登录之后才能点赞");
                }
                break;
        }
    }

    private class ArticleViewHolder {
        private ImageView photo;
        private ImageView headPhoto;
        private TextView title;
        private TextView nickname;
        private TextView likeCount;
        private LinearLayout likeLayout;
        private TextView viewCount;
    }
}
