/*
 * Shows CapitalInfoActivity's capital detail list in a pull-to-refresh RecyclerView. onCreateView
 * inflates the layout and finds the list and refresh views, then initViews sets up a vertical
 * RecordAdapter list with divider lines and asks the host activity for the first load. Data comes
 * back when the activity calls setCapitalInfo, which replaces the adapter items with the model's
 * expenses. A pull gesture goes through CapitalInfoRefreshListener2, which calls
 * requestCapitalInfo on the same activity again.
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

/**
 * 资金明细
 */

public class CapitalInfoFragment2 extends Fragment {

    private RecyclerView recyclerView;

    private RecordAdapter adapter;
    private LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    CapitalInfoActivity capitalActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View view = li.inflate(R.layout.fragment_recharge_info, container, false);
        recyclerView =  findView(view,R.id.rv_recharge_info);
        refreshLayout = findView(view,R.id.pull_refresh_view);
        initViews();
        return view;
    }

    private void initViews() {
        // The cast assumes the fragment is attached to a CapitalInfoActivity; any other host
        // throws ClassCastException here.
        capitalActivity = (CapitalInfoActivity) getActivity();
        adapter = new RecordAdapter(getActivity(), this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(),
                0, 2, android.support.v4.content.ContextCompat
                .getColor(getActivity(), R.color.line)));
        // Runs after adapter is assigned, so a setCapitalInfo callback for this request finds a
        // non-null adapter to fill.
        capitalActivity.requestCapitalInfo();
        refreshLayout.setOnRefreshListener(new CapitalInfoRefreshListener2(this));
    }

    public void setCapitalInfo(BaseCapitalInfoModel capitalInfoModel) {
        adapter.setItems(capitalInfoModel.getExpenses());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


    /**
     * Generic helper so call sites need no explicit cast; the cast is unchecked, so an id whose
     * view has another type fails with ClassCastException at the assignment.
     */
    protected  <T extends View> T findView(View view,int id){
        return (T) view.findViewById(id);
    }

}
