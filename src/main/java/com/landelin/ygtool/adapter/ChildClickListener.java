/*
 * Click handler for one child row of QualityLineAdapter. A click records the clicked group and
 * child as the adapter's selection and clears that process's new flag and its stored news entries.
 * It then opens a screen chosen by the process type and redraws the list.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.old.decoration.AcceptanceActivity;
import com.landelin.ygtool.activity.old.decoration.ConfirmMaterialActivity;
import com.landelin.ygtool.db.dao.NewsDao;
import com.landelin.ygtool.model.qualityline.ProcessModel;

import java.util.HashMap;
import java.util.Map;

class ChildClickListener implements View.OnClickListener {
    final QualityLineAdapter adapter;
    final int groupPosition;
    final int childPosition;
    final ProcessModel model;

    ChildClickListener(QualityLineAdapter adapter, int groupPosition, int childPosition, ProcessModel model) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The selection fields are stored before the screen launch, so the result handler can find
        // the row that was opened.
        adapter.selectedGroup = groupPosition;
        adapter.selectedChild = childPosition;
        // The model is looked up again at the stored positions rather than read from the captured
        // model, so if the list changed since binding, these steps touch whatever now sits at
        // those positions.
        adapter.getChildModel(groupPosition, childPosition).setNews(false);
        (new NewsDao(adapter.activity)).deleteByTaskId(adapter.getChildModel(groupPosition, childPosition).getId());
        Map map = new HashMap();
        // The id passed to the next screen comes from the model captured at bind time.
        map.put("i_id", model.getId());
        // Type 1 opens material confirmation with request code 23, and type 2 opens acceptance
        // with request code 24. Any other type launches nothing but still clears the news flag.
        switch (adapter.getChildModel(groupPosition, childPosition).getType()) {
            case 1:
                adapter.activity.startActivityForResult(
                        ConfirmMaterialActivity.class, map, 23);
                break;

            case 2:
                adapter.activity.startActivityForResult(
                        AcceptanceActivity.class, map, 24);
                break;
        }
        // The redraw hides the news dot that was just cleared.
        adapter.notifyDataSetChanged();
    }
}
