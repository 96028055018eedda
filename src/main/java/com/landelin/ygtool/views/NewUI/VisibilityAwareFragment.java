/*
 * Fragment base that records from the user-visible hint whether it is showing. It calls loadData
 * each time it becomes visible; subclasses supply loadData and may override onUserInvisible.
 */
package com.landelin.ygtool.views.NewUI;

import android.support.v4.app.Fragment;

public abstract class VisibilityAwareFragment extends Fragment {
    protected boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onUserVisible();
        } else {
            visibleToUser = false;
            onUserInvisible();
        }
    }

    protected void onUserVisible() {
        loadData();
    }

    protected void onUserInvisible() {
    }

    protected abstract void loadData();
}
