/*
 * Handles swipe menu taps on a case row: index 0 opens the case editor for that row's case, and
 * index 1 asks the activity to confirm deletion.
 */
package com.landelin.ygtool.activity.designer;

import com.landelin.ygtool.activity.designer.home.DecorationCaseEditActivity;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.Map;

class CaseMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final DesignerCaseEditActivity activity;

    CaseMenuItemClickListener(DesignerCaseEditActivity caseEditActivity) {
        this.activity = caseEditActivity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            // 编辑
            case 0:
                // Type 1 and mode 2 make DecorationCaseEditActivity edit an existing case rather
                // than create one or treat it as a package. Request code 56 makes the list reload
                // after a successful save.
                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                map.put("mode", 2);
                map.put("id", activity.cases.get(position).getId());
                activity.startActivityForResult(DecorationCaseEditActivity.class, map, 56);
                break;
            // 删除
            case 1:
                activity.confirmDelete(position);
                break;
        }
        return false;
    }
}
