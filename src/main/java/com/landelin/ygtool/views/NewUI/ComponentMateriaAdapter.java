/*
 * Shows FloorTile entries as rows, each with a 60 by 60 dp photo and the tile name.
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

class ComponentMateriaAdapter extends BaseListAdapter {
    final ComponentMateriaActivity activity;

    ComponentMateriaAdapter(ComponentMateriaActivity componentMateriaActivity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = componentMateriaActivity;
    }

    @Override
    public void bindView(ViewHolder holder, Object item) {
        FloorTile tile = (FloorTile) item;
        ImageView imageView = (ImageView) holder.findView(R.id.iv_selectmode_adapter);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Height and width get the same converted size, e.g. 60 dp at density 3.0 gives 180 px, so
        // every photo box is square whatever the layout sets.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, this.activity.getResources().getDisplayMetrics());
        layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, this.activity.getResources().getDisplayMetrics());
        imageView.setLayoutParams(layoutParams);
        // FIT_CENTER keeps the photo's aspect ratio inside the square, so wide or tall photos
        // leave empty bands instead of being cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The photo is loaded after the size is set, so it fills the new bounds and not the old
        // ones.
        ImageUtil.loadImage(this.activity, tile.getPhoto(), imageView);
        ((TextView) holder.findView(R.id.tv_selectmode_adapter)).setText(tile.getName());
    }
}
