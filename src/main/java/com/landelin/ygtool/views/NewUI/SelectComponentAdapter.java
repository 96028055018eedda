/*
 * Shows a list of plain strings, each as the text of the row's tv_typename view.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Context;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.views.adapter.ViewHolder;

import java.util.List;

class SelectComponentAdapter extends BaseListAdapter {
    final SelectComponentActivity activity;

    SelectComponentAdapter(SelectComponentActivity selectComponentActivity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = selectComponentActivity;
    }

    @Override
    public void bindView(ViewHolder holder, Object item) {
        // Every element of the list given to the constructor must be a String; any other type
        // fails this cast with a ClassCastException when the row is drawn.
        String typeName = (String) item;
        ((TextView) holder.findView(R.id.tv_typename)).setText(typeName);
    }
}
