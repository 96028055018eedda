/*
 * List adapter for company tag models, one row per model, built from the layout id given at
 * construction. Each row's tag name view shows the model's word.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Context;
import android.widget.TextView;

import com.landelin.ygtool.adapter.GenericListAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CompanyTagModel;
import com.landelin.ygtool.views.adapter.ViewHolder;

import java.util.List;

class CompanyTagAdapter extends GenericListAdapter<CompanyTagModel> {
    final AddCompanyTagActivity activity;

    CompanyTagAdapter(AddCompanyTagActivity activity, Context context,
                      List<CompanyTagModel> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    /**
     * GenericListAdapter calls this for each row. Only the text of the tag name view is set.
     */
    @Override
    public void bindView(ViewHolder holder, CompanyTagModel obj) {
        String tagString = obj.getWord();
        ((TextView) holder.findView(R.id.tv_tag_name)).setText(tagString);
    }
}
