/*
 * Renders designer ranking rows: portrait, name, address, counters, a distance label and up to
 * three article thumbnails. getView recycles rows through a tagged view holder, and the holder's
 * bind fills the row from a CompanyDesignerModel. Items are read from this class's own designers
 * list, while context comes from BaseImageAdapter.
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

/**
 * 设计师排行列表适配器
 */
public class DesignerRankingAdapter extends BaseImageAdapter {

    /**
     * The same list handed to the base class is kept here so getView can read typed items by
     * position.
     */
    private ArrayList<CompanyDesignerModel> designers;

    private BaseActivity activity;

    public DesignerRankingAdapter(BaseActivity activity, ArrayList<CompanyDesignerModel> designers) {
        super(activity, designers);
        this.activity = activity;
        this.designers = designers;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        DesignerViewHolder designerViewHolder;
        if (convertView == null) {
            designerViewHolder=new DesignerViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_ranking_designer_list, null);

            designerViewHolder.portraitView = (ImageView) convertView
                    .findViewById(R.id.iv_logo);

            designerViewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_name);

            designerViewHolder.addressText = (TextView) convertView
                    .findViewById(R.id.tv_address);

            designerViewHolder.viewLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_view);

            designerViewHolder.chatLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_chat);

            designerViewHolder.praiseLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_praise);

            designerViewHolder.viewText = (TextView) convertView
                    .findViewById(R.id.tv_view);

            designerViewHolder.chatText = (TextView) convertView
                    .findViewById(R.id.tv_chat);

            designerViewHolder.praiseText = (TextView) convertView
                    .findViewById(R.id.tv_praise);

            designerViewHolder.nearbyText = (TextView) convertView
                    .findViewById(R.id.tv_nearby);

            designerViewHolder.image1=(ImageView) convertView
                    .findViewById(R.id.image1);
            designerViewHolder.image2=(ImageView) convertView
                    .findViewById(R.id.image2);
            designerViewHolder.image3=(ImageView) convertView
                    .findViewById(R.id.image3);
            convertView.setTag(designerViewHolder);
        }
        else {
            designerViewHolder=(DesignerViewHolder) convertView.getTag();
        }

        CompanyDesignerModel info = this.designers.get(postion);
        designerViewHolder.bind(info);
        return convertView;
    }

    private class DesignerViewHolder {
        private ImageView portraitView;
        private TextView nameText;
        private TextView addressText;
        private LinearLayout viewLayout;
        private LinearLayout chatLayout;
        private LinearLayout praiseLayout;
        private TextView viewText;
        private TextView chatText;
        private TextView praiseText;
        private TextView nearbyText;

        private ImageView image1;
        private ImageView image2;
        private ImageView image3;



        public void  bind(CompanyDesignerModel info ) {
            // The chat area is hidden before the null check, so it is hidden even when there is no
            // data.
            chatLayout.setVisibility(View.GONE);
            if (info != null) {

                nameText.setText(info.getNickname());
                addressText.setText(info.getAddress());
                viewText.setText(info.getView());
                chatText.setText(info.getRemark());
                praiseText.setText(info.getLaud());

                // Without a geohash the distance is unknown, so a fixed placeholder text is shown
                // in place of the distance.
                if (TextUtils.isEmpty(info.getGeohash())) {
                    nearbyText.setText("未知");
                } else {
                    nearbyText.setText(info.getDistance());
                }

                ImageUtil.loadImage(context, portraitView, info.getPortrait(),
                        R.drawable.ic_default_head, -1);
                List<CompanyDesignerModel.ArticleListBean> list= info.getArticle_list();
                // With no articles, all three thumbnails are GONE, so the row gives up their
                // space.
                if (list == null || list.size() == 0) {
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                }else
                {
                    // All slots start INVISIBLE so that unused thumbnails keep their space and the
                    // filled ones stay in place.
                    image1.setVisibility(View.INVISIBLE);
                    image2.setVisibility(View.INVISIBLE);
                    image3.setVisibility(View.INVISIBLE);
                    // 最多显示三张缩略图，三张以上时显示前三张
                    switch (list.size())
                    {
                        case 1:
                            break;
                        default:
                            image3.setVisibility(View.VISIBLE);
                            ImageUtil.loadImage(context, list.get(2).getImage(), image3);
                        case 2:
                            image2.setVisibility(View.VISIBLE);
                            ImageUtil.loadImage(context, list.get(1).getImage(), image2);
                            break;
                    }
                    // The first thumbnail is loaded for every non-empty list, after the switch has
                    // handled slots two and three.
                    image1.setVisibility(View.VISIBLE);
                    ImageUtil.loadImage(context, list.get(0).getImage(), image1);
                }
            }
        }
    }
}
