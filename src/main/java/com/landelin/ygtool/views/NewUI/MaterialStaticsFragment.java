/*
 * Shows material counts in two lists, ground and wall, filled from a Materia loaded over the
 * network for the current user. onCreateView sets up the item lists and calls loadData, which
 * calls bindViews only once the view exists and the fragment is visible. bindViews builds the
 * adapters and, if a user id is present, starts the request and shows the progress layout. When
 * onModelLoaded gets a non-null Materia, it sends a message to MaterialStaticsHandler, which hides
 * the progress layout and shows the content, and it refills both lists.
 */
package com.landelin.ygtool.views.NewUI;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.views.Model.Materia;
import com.landelin.ygtool.views.Model.MaterialItem;
import com.landelin.ygtool.widgets.ScrollListView;
import com.landelin.ygtool.views.adapter.MaterialSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物料统计fragment
 *
 */

public class MaterialStaticsFragment extends VisibilityAwareFragment {
    String userId;
    LinearLayout progressLayout;
    LinearLayout contentLayout;
    private ScrollListView wallCovListView;    //墙面材料列表
    private ScrollListView geostrophyListView; //地面材料列表
    public MaterialSelectAdapter geostrophyAdapter; //地面材料adapter
    private MaterialSelectAdapter wallCovAdapter;   //墙面材料adapter
    private List<MaterialItem> geostrophyItems = null;//地面材料items
    private List<MaterialItem> wallCovItems = null;   //墙面材料items
    /**
     * This category text is sent with the request, so every request made here asks for the same
     * category.
     */
    String stuffCategory = "电线";
    private Materia materia = null;

    /**
     * Set in onCreateView; loadData checks it so that bindViews never runs before rootView and the
     * item lists exist.
     */
    private boolean viewCreated;
    View rootView;

    /**
     * Created with the fragment; its only job is to swap the progress layout for the content
     * layout.
     */
    Handler handler = new MaterialStaticsHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_materiastatics, container,false);
        geostrophyItems = new ArrayList<>();
        wallCovItems = new ArrayList<>();
        // The flag must be set before loadData, otherwise the first visible load would be skipped.
        viewCreated = true;
        loadData();
        return rootView;
    }

    /**
     * Each call creates new adapters over the same item lists and starts a new request, so
     * bindViews runs again every time loadData's check passes.
     */
    private void bindViews(View rootView) {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_materia);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.layout_progress_materia);
        MateriaStaticsActivity activity = (MateriaStaticsActivity) getActivity();
        // The user comes from a static getter on the activity, not from the local activity
        // variable.
        userId = MateriaStaticsActivity.getNowUser().getUserid();
        geostrophyListView = (ScrollListView) rootView.findViewById(R.id.lv_geostrophycount);
        geostrophyAdapter = new MaterialSelectAdapter(getActivity(), geostrophyItems,
                R.layout.adapter_materiastatics);
        geostrophyListView.setAdapter(geostrophyAdapter);

        wallCovListView = (ScrollListView) rootView.findViewById(R.id.lv_wallcovcount);
        wallCovAdapter = new MaterialSelectAdapter(getActivity(), wallCovItems,
                R.layout.adapter_materiastatics);
        wallCovListView.setAdapter(wallCovAdapter);

        // With no user id there is no request, so the progress layout stays hidden and only the
        // login toast is shown.
        if (userId != null) {
            ProtocolBill.getInstance().fetchStuffDetails((MateriaStaticsActivity) getActivity(),
                    "stuff_details", userId, stuffCategory);
            progressLayout.setVisibility(View.VISIBLE);
        } else if (userId == null) {
            ToastUtil.showToast(getContext(), "您还未登录，请先登录", 0);
        }
    }

    /**
     * 地面物料数据
     */
    private void fillGeostrophyItems() {
        // The list is cleared and refilled in place, so the adapter keeps working with the same
        // list object.
        if (geostrophyItems.size() > 0)
            geostrophyItems.clear();
        // Group 0 of c_list feeds the ground list and group 1 feeds the wall list, so c_list needs
        // at least two groups or the index throws.
        for (int i = 0; i < materia.getC_list().get(0).getItems().size(); i++) {
            // Each row takes its value and name from the item, and the same two fixed text values
            // are used for every row.
            geostrophyItems.add(new MaterialItem(materia.getC_list().get(0).getItems().get(i).getValue(), materia.getC_list().get(0).getItems().get(i).getName(), "米白色/粉红色", "200块（误差2%-5%）"));
        }
        geostrophyAdapter.setData(geostrophyItems);
    }

    /**
     * 墙面物料数据
     */
    private void fillWallCovItems() {
        if (wallCovItems.size() > 0)
            wallCovItems.clear();

        for (int i = 0; i < materia.getC_list().get(1).getItems().size(); i++) {
            wallCovItems.add(new MaterialItem(materia.getC_list().get(1).getItems().get(i).getValue(), materia.getC_list().get(1).getItems().get(i).getName(), "米白色/粉红色", "200块（误差2%-5%）"));
        }
        wallCovAdapter.setData(wallCovItems);

    }

    public MaterialSelectAdapter getGeostrophyAdapter() {
        return geostrophyAdapter;
    }

    /**
     * Called when the request returns; a null response changes nothing, so the progress layout
     * stays visible.
     */
    public void onModelLoaded(BaseModel baseModel) {
        materia = (Materia) baseModel.getResponse();
        if (materia != null) {
            // The handler message only changes visibility; the list refill below runs right away
            // on the calling thread.
            handler.sendEmptyMessage(0);
            refreshLists();
        }
    }

    private void refreshLists() {
        fillGeostrophyItems();
        fillWallCovItems();
    }

    /**
     * Runs from onCreateView and whenever the base class calls it; nothing happens until the view
     * exists and the fragment is visible to the user.
     */
    @Override
    protected void loadData() {
        if(viewCreated&& visibleToUser){
            bindViews(rootView);
        }
    }
}
