/*
 * Forwards each pull-to-refresh gesture to the host activity's requestCapitalInfo.
 * fragment.activity must already have been set by the fragment's setupViews.
 */
package com.landelin.ygtool.activity.old.person;

import android.support.v4.widget.SwipeRefreshLayout;

class CapitalInfoRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final CapitalInfoFragment fragment;

    CapitalInfoRefreshListener(CapitalInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.activity.requestCapitalInfo();
    }
}
