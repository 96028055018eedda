/*
 * Handles taps on the two swipe buttons that CaseMenuCreator builds for each case row. Index 0
 * (edit) opens DecorationCaseEditActivity in mode 2 for that row's article id, and index 1
 * (delete) asks the activity to confirm removal.
 */
package com.landelin.ygtool.activity.all;

import com.landelin.ygtool.activity.designer.home.DecorationCaseEditActivity;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.Map;

class CaseMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final CompanyCaseEditActivity activity;

    CaseMenuItemClickListener(CompanyCaseEditActivity companyCaseEditActivity) {
        this.activity=companyCaseEditActivity;
    }

    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0: {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("type", activity.type);
                params.put("mode", 2);
                // position indexes activity.articles, the same list the activity's adapter shows,
                // so the swiped row and the article id stay aligned.
                params.put("id", activity.articles.get(position).getId());
                activity.startActivityForResult(DecorationCaseEditActivity.class, params, 56);
            }
            break;
            case 1:
                activity.confirmDelete(position);

                break;
        }
        return false;
    }
}
