/*
 * Fills list rows with an article's image, title, description, view count and creation time.
 * getView reuses recycled rows through a view holder stored in the row's tag, and it reads items
 * and the context from BaseImageAdapter.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ArticleMoreModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.DateUtil;

import java.util.List;

/**
 * 文章列表适配器
 */
public class ArticleListAdapter extends BaseImageAdapter {

    public ArticleListAdapter(BaseActivity activity, List list) {
        super(activity, list);
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ArticleViewHolder articleviewHolder;
        // A new row is inflated and its child views are looked up once; recycled rows get the
        // holder back from the tag instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.lv_item_fragment_case_or_combination_list, null);
            articleviewHolder = new ArticleViewHolder();

            articleviewHolder.photoView = (ImageView) convertView
                    .findViewById(R.id.iv_photo);
            articleviewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_title);
            articleviewHolder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_content);
            articleviewHolder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_time);
            articleviewHolder.seeText = (TextView) convertView
                    .findViewById(R.id.tv_see);

            convertView.setTag(articleviewHolder);
        } else {
            articleviewHolder = (ArticleViewHolder) convertView.getTag();
        }

        ArticleMoreModel articleMoreModel = (ArticleMoreModel) getItem(postion);
        // Loading is skipped when there is no image, and the default drawable is used as the
        // placeholder while loading.
        if (articleMoreModel.getImage() != null) {
            ImageUtil.loadImage(context, articleMoreModel.getImage(), R.drawable.im_default_load_image, articleviewHolder.photoView);
        }



        articleviewHolder.contentText.setText(articleMoreModel.getDescription());
        articleviewHolder.titleText.setText(articleMoreModel.getTitle());
        articleviewHolder.seeText.setText(articleMoreModel.getView());
        // The creation time must be a decimal integer string that is passed to
        // DateUtil.formatUnixTime; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if (articleMoreModel.getCreate_time() != null && !articleMoreModel.getCreate_time().isEmpty()) {
            articleviewHolder.timeText.setText(DateUtil.formatUnixTime(Integer.parseInt(articleMoreModel.getCreate_time())));
        }else {
            // Clearing the text keeps a recycled row from showing the previous article's time.
            articleviewHolder.timeText.setText("");
        }


        return convertView;
    }

    private class ArticleViewHolder {
        private ImageView photoView;
        private TextView titleText;
        private TextView contentText;
        private TextView timeText;
        private TextView seeText;
    }
}
