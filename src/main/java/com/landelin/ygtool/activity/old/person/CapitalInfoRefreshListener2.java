/*
 * Pull-to-refresh callback for CapitalInfoFragment2 that reloads the list by calling
 * requestCapitalInfo on the fragment's capitalActivity.
 */
package com.landelin.ygtool.activity.old.person;

import android.support.v4.widget.SwipeRefreshLayout;

class CapitalInfoRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final CapitalInfoFragment2 fragment;

    CapitalInfoRefreshListener2(CapitalInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.capitalActivity.requestCapitalInfo();
    }
}
