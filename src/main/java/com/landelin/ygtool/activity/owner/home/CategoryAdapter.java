/*
 * List adapter for the name-selection screen: for each row it casts the item to a category bean
 * and writes that bean's name into the row's tv_typename text view.
 */
package com.landelin.ygtool.activity.owner.home;

import android.content.Context;
import android.widget.TextView;

import com.landelin.ygtool.adapter.GenericListAdapter2;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ShowMaintenanceGroupModel;
import com.landelin.ygtool.views.adapter.ViewHolder;

import java.util.List;

class CategoryAdapter extends GenericListAdapter2 {

    final MaintenanceSelectNameActivity activity;

    CategoryAdapter(MaintenanceSelectNameActivity activity, Context mContext, List mList, int layoutId) {
        super(mContext, mList, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(final ViewHolder helper, final Object item) {
        // Every item in the list must be a ShowMaintenanceGroupModel.CategoryBean; any other type
        // makes this cast throw ClassCastException.
        final String typeName = ((ShowMaintenanceGroupModel.CategoryBean) item).getName();
        ((TextView) helper.findView(R.id.tv_typename)).setText(typeName);
    }
}
