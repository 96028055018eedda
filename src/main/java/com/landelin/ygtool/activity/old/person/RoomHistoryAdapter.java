/*
 * Binds each HistoryOfRoom record to a row of RoomRecordActivity's list. bindView loads the photo
 * into the row image, passing im_default_load_image as the default drawable. It then fills four
 * text views: the name, the community name after the 小区名 label, the update time formatted by
 * DateUtil after 记录时间, and house_area after 具体地址.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.DateUtil;
import com.landelin.ygtool.views.Model.HistoryOfRoom;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.views.adapter.ViewHolder;

import java.util.List;

/**
 * 匹配每条户型数据
 *
 */
class RoomHistoryAdapter extends BaseListAdapter {
    final RoomRecordActivity roomActivity;

    RoomHistoryAdapter(RoomRecordActivity roomActivity, Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        this.roomActivity = roomActivity;
    }

    @Override
    public void bindView(ViewHolder helper, Object item) {
        // The list is untyped; an item that is not a HistoryOfRoom throws ClassCastException here.
        HistoryOfRoom history = (HistoryOfRoom) item;
        ImageView headImage = (ImageView) helper.findView(R.id.iv_historyofroom);
        // roomActivity, not the adapter's own context, is passed to the image loader.
        ImageUtil.loadImage(roomActivity, history.getPhoto(),
                R.drawable.im_default_load_image, headImage);

        TextView title = (TextView) helper.findView(R.id.tv_titile_historyofroom);
        title.setText(history.getName());

        TextView address = (TextView) helper.findView(R.id.tv_getaddress_historyofroom);
        address.setText("小区名：" + history.getAddress());

        TextView time = (TextView) helper.findView(R.id.tv_gettime_historyofroom);
        time.setText("记录时间：" + DateUtil.formatDateTime(history.getUpdate_date()));

        TextView name = (TextView) helper.findView(R.id.tv_getname_historyofroom);
        name.setText("具体地址：" + history.getHouse_area());
    }

}
