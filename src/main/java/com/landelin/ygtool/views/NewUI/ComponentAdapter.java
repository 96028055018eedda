/*
 * Shows CategoryModel entries as rows, each with a photo of fixed height and the category name.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.views.Model.CategoryModel;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.views.adapter.ViewHolder;

import java.util.List;

class ComponentAdapter extends BaseListAdapter {
    final ComponentActivity activity;

    ComponentAdapter(ComponentActivity componentActivity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = componentActivity;
    }

    @Override
    public void bindView(ViewHolder holder, Object item) {
        CategoryModel category = (CategoryModel) item;
        ImageView imageView = (ImageView) holder.findView(R.id.iv_selectmode_adapter);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // 60 dp is turned into pixels for the screen's density, e.g. 60 dp at density 2.0 gives
        // 120 px; only the height is fixed, and the width keeps the layout's value.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0F, this.activity.getResources().getDisplayMetrics());
        // The changed params are set back so the new height applies to recycled rows too, before
        // the image loads into the view.
        imageView.setLayoutParams(layoutParams);
        // FIT_CENTER scales the picture to fit inside the fixed height while keeping its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageUtil.loadImage(this.activity, category.getPhoto(), imageView);
        ((TextView) holder.findView(R.id.tv_selectmode_adapter)).setText(category.getName());
    }
}
