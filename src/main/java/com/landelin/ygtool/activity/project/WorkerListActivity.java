/*
 * Shows the workers bound to one project, whose id comes from the "data" intent extra. initViews
 * builds the title bar, whose "添加" button opens AddWorkerActivity, and the list with its refresh
 * callback, then loads the list. Each load sends a showWorker request. onTaskSuccess refills the
 * shared list on an "rq_show_worker" reply and reloads after an "rq_worker_unbind" reply. A
 * successful return from AddWorkerActivity also reloads.
 */
package com.landelin.ygtool.activity.project;

import android.content.Intent;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.WorkerAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.WorkerModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;

/**
 * 工人列表
 */
public class WorkerListActivity extends BaseNetActivity {
    private RefreshListHelper workerListView;
    /**
     * The same list instance is given to WorkerAdapter, so clearing and refilling it changes the
     * adapter's data in place.
     */
    private ArrayList<WorkerModel> workers;
    private WorkerAdapter workerAdapter;
    String projectId;
    public WorkerListActivity() {
        super(R.layout.activity_worker_list);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        projectId = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
    }

    @Override
    public void initViews() {
        mTitle=new CommonTitleBar(this);
        mTitle.setTitle("工人");
        mTitle.setRightText("添加");
        mTitle.getRightText().setOnClickListener(new AddWorkerLaunchListener(this));
        workers=new ArrayList<>();
        workerAdapter=new WorkerAdapter(this,workers);
        // The helper starts with its own empty list; workers reaches it through setData after the
        // first reply.
        workerListView=new RefreshListHelper(this,new ArrayList<>(),workerAdapter,new WorkerListListenerImpl(this));
        loadWorkers();
    }
    /**
     * 获取工人列表
     */
    final void loadWorkers(){
        ProtocolBill.getInstance().showWorker(this,projectId,getNowUser().getUserid());
    }
    @Override
    public void onTaskSuccess(BaseModel result) {
        if(result.getRequestcode().equals("rq_show_worker")){
            workers.clear();
            // This is an unchecked cast, so the response for this request code must be an
            // ArrayList of WorkerModel.
            workers.addAll((ArrayList<WorkerModel>)result.getResponse());
            workerListView.setData(workers);
        }else if(result.getRequestcode().equals("rq_worker_unbind")){
            loadWorkers();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results never reload the list.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // request code used when launching AddWorkerActivity
            case 75:
                loadWorkers();
                break;
            default:
                break;
        }
    }

}
