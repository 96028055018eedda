/*
 * Shows HistoryOfRoom entries as rows, each with the room's photo and its name.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.views.Model.HistoryOfRoom;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.views.adapter.ViewHolder;

import java.util.List;

class SelectModeAdapter extends BaseListAdapter {
    final SelectModeActivity activity;

    SelectModeAdapter(SelectModeActivity selectModeActivity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = selectModeActivity;
    }

    @Override
    public void bindView(ViewHolder holder, Object item) {
        // Every element of the list must be a HistoryOfRoom, or this cast throws when the row is
        // drawn.
        HistoryOfRoom room = (HistoryOfRoom) item;
        ImageView imageView = (ImageView) holder.findView(R.id.iv_selectmode_adapter);
        // Unlike the component adapters, no size is set here, so the photo takes whatever size the
        // row layout gives the image view.
        ImageUtil.loadImage(this.activity, room.getPhoto(), imageView);
        TextView tv = (TextView) holder.findView(R.id.tv_selectmode_adapter);
        tv.setText(room.getName());
    }
}
