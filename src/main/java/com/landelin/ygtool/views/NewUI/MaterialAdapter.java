/*
 * Binds FloorTile items into list rows for MaterialActivity, showing each tile's photo in a
 * fixed-size image and its name as text. Every item must be a FloorTile, or the cast throws.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.views.Model.FloorTile;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.views.adapter.ViewHolder;

import java.util.List;

class MaterialAdapter extends BaseListAdapter {
    final MaterialActivity activity;

    MaterialAdapter(MaterialActivity materialActivity, Context context, List items, int layoutId) {
        super(context, items, layoutId);
        activity = materialActivity;
    }

    @Override
    public void bindView(ViewHolder holder, Object t) {
        FloorTile tile = (FloorTile) t;
        ImageView imageView = (ImageView) holder.findView(R.id.iv_selectmode_adapter);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // 60 dp is converted to pixels with the activity's display metrics and truncated to int.
        // At density 2.0 that is 120 px, applied to both height and width.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                activity.getResources().getDisplayMetrics());
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                activity.getResources().getDisplayMetrics());
        imageView.setLayoutParams(params);
        // FIT_CENTER keeps the photo's aspect ratio inside the 60 dp square.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageUtil.loadImage(activity, tile.getPhoto(), imageView);
        TextView textView = (TextView) holder.findView(R.id.tv_selectmode_adapter);
        textView.setText(tile.getName());
    }
}
