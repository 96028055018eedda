/*
 * Shows withdraw-deposit records in a vertical RecyclerView with pull-to-refresh. onCreateView
 * inflates the layout, finds both views and calls setupViews, which builds the adapter, the
 * divider and the refresh listener. A pull goes back to the host's requestCapitalInfo. setData
 * replaces the adapter's items with the model's withdraw_deposit list, so it only works once the
 * view has been created.
 */
package com.landelin.ygtool.activity.old.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelin.ygtool.adapter.RecordAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BaseCapitalInfoModel;
import com.landelin.ygtool.util.ListDividerDecoration;

public class CapitalInfoFragment extends Fragment
{
    /**
     * Set in setupViews by casting the host, and read by CapitalInfoRefreshListener on each pull.
     */
    CapitalInfoActivity activity;

    private RecyclerView recyclerView;
    /**
     * Public, unlike the list fields, so code outside the fragment can reach the refresh widget.
     */
    public SwipeRefreshLayout refreshLayout;

    private LinearLayoutManager layoutManager;
    private RecordAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_deposit_info, container, false);

        recyclerView = findView(view, R.id.rv_deposit_info);
        refreshLayout = findView(view, R.id.pull_refresh_view);
        setupViews();
        return view;
    }

    private void setupViews()
    {
        // The host must be a CapitalInfoActivity, or this cast throws ClassCastException.
        activity = (CapitalInfoActivity) getActivity();

        adapter = new RecordAdapter(getActivity(), this);
        layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 0, 2, android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.line)));


        refreshLayout.setOnRefreshListener(new CapitalInfoRefreshListener(this));


    }

    /**
     * adapter is null until onCreateView has run, so calling this earlier throws
     * NullPointerException.
     */
    public void setData(BaseCapitalInfoModel data)
    {
        adapter.setItems(data.getWithdraw_deposit());
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Unchecked cast: a view of another type fails with ClassCastException where the result is
     * assigned, not here.
     */
    protected <T extends View> T findView(View parentView, int id)
    {
        return (T) parentView.findViewById(id);
    }

}
