/*
 * Fills ranking rows with CompanyDesignerModel entries, showing portrait, name, address, distance,
 * view, remark and like counts, and up to three article images. getView reuses rows through a
 * DesignerViewHolder kept as the view's tag and passes the item at that position to the holder's
 * bind method. bind reads fields from the model and decides which image slots to show from the
 * size of the article list.
 */
package com.landelin.ygtool.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.CompanyDesignerModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class DesignerRankingAdapter2 extends BaseImageAdapter {

    private BaseActivity activity;
    /**
     * Holds the same list that is passed to the superclass; getView reads items from this field
     * directly by index.
     */
    private ArrayList<CompanyDesignerModel> designers;

    public DesignerRankingAdapter2(BaseActivity activity, ArrayList<CompanyDesignerModel> designers) {
        super(activity, designers);
        this.activity = activity;
        this.designers = designers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DesignerViewHolder holder = null;
        if (convertView == null) {
            holder = new DesignerViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_ranking_designer_list, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.viewLayout = (LinearLayout) convertView.findViewById(R.id.ll_view);
            holder.chatLayout = (LinearLayout) convertView.findViewById(R.id.ll_chat);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.ll_praise);
            holder.viewCount = (TextView) convertView.findViewById(R.id.tv_view);
            holder.chatCount = (TextView) convertView.findViewById(R.id.tv_chat);
            holder.praiseCount = (TextView) convertView.findViewById(R.id.tv_praise);
            holder.nearbyText = (TextView) convertView.findViewById(R.id.tv_nearby);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
            convertView.setTag(holder);
        }
        // Read from the tag in both cases, so a freshly inflated row and a recycled row take the
        // same path.
        holder = (DesignerViewHolder) convertView.getTag();
        CompanyDesignerModel designer = designers.get(position);
        holder.bind(designer);
        return convertView;
    }

    private class DesignerViewHolder {
        private ImageView logo;
        private TextView name;
        private TextView address;
        private LinearLayout viewLayout;
        private LinearLayout chatLayout;
        private LinearLayout praiseLayout;
        private TextView viewCount;
        private TextView chatCount;
        private TextView praiseCount;
        private TextView nearbyText;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;


        /**
         * Hides the chat area on every bind. A null model changes nothing else, so a recycled row
         * keeps the values from its last item.
         */
        public void bind(CompanyDesignerModel companyDesignerModel) {
            chatLayout.setVisibility(View.GONE);
            if (companyDesignerModel != null) {
                name.setText(companyDesignerModel.getNickname());
                viewCount.setText(companyDesignerModel.getView());
                chatCount.setText(companyDesignerModel.getRemark());
                praiseCount.setText(companyDesignerModel.getLaud());
                address.setText(companyDesignerModel.getAddress());
                // A missing or empty geohash shows "未知" (unknown) in place of the distance text.
                if (TextUtils.isEmpty(companyDesignerModel.getGeohash())) {
                    nearbyText.setText("未知");
                } else {
                    nearbyText.setText(companyDesignerModel.getDistance());
                }
                // Loads the portrait into the logo view, with ic_default_head as the fallback.
                ImageUtil.loadImage(context, logo, companyDesignerModel.getPortrait(), R.drawable.ic_default_head, -1);
                List<CompanyDesignerModel.ArticleListBean> articleListBeen = companyDesignerModel.getArticle_list();
                // With no articles, all three slots are GONE so the image row collapses. With one
                // or two articles, the unused slots are INVISIBLE and keep their space. For
                // example, 2 articles give image1 and image2 loaded and image3 blank but still
                // laid out.
                if (articleListBeen == null || articleListBeen.size() < 1) {
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                } else if (articleListBeen.size() == 1) {
                    image1.setVisibility(View.VISIBLE);
                    ImageUtil.loadImage(context, articleListBeen.get(0).getImage(), R.drawable.im_default_load_image, image1);
                    image2.setVisibility(View.INVISIBLE);
                    image3.setVisibility(View.INVISIBLE);
                } else if (articleListBeen.size() == 2) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    ImageUtil.loadImage(context, articleListBeen.get(0).getImage(), R.drawable.im_default_load_image, image1);
                    ImageUtil.loadImage(context, articleListBeen.get(1).getImage(), R.drawable.im_default_load_image, image2);
                    image3.setVisibility(View.INVISIBLE);
                } else {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    ImageUtil.loadImage(context, articleListBeen.get(0).getImage(), R.drawable.im_default_load_image, image1);
                    ImageUtil.loadImage(context, articleListBeen.get(1).getImage(), R.drawable.im_default_load_image, image2);
                    ImageUtil.loadImage(context, articleListBeen.get(2).getImage(), R.drawable.im_default_load_image, image3);
                }
            }
        }
    }
}
