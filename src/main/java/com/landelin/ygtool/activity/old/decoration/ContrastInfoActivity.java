/*
 * Shows one inspection item: its standard text, a horizontal list of check steps and a list of
 * photos matched to those steps. initViews fills the header from intent data and requests the item
 * detail, under the user id for type 1 and the owner id otherwise; onTaskSuccess turns the reply
 * into checkSteps and photoSteps. Type 1 confirms the inspection: steps with no photo at their
 * index are marked "0" and sent as HoldModel JSON, and the reply copies those statuses into the
 * passed ProcessModel and returns it. Picking a date sends a plan time, and that reply stores the
 * date in the shared result intent.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ContrastAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.InspectedShowModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.qualityline.HoldModel;
import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DateUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ContrastInfoActivity extends BaseNetActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener {

    private String itemId;

    private TextView contentText;
    private TextView statusText;
    private TextView timeText;
    private TextView setTimeText;
    private TextView waitText;
    RecyclerView stepList;
    RecyclerView checkPhotoList;
    private Button confirmButton;
    private ContrastAdapter stepAdapter;
    private ContrastAdapter photoAdapter;
    private InspectedShowModel inspectedShow;
    /**
     * Later code treats index i of photoSteps as the photo of index i of checkSteps.
     */
    private ArrayList<InspectedShowModel.StandStepModel> standSteps;
    private ArrayList<InspectedShowModel.StandStepModel> checkSteps;
    private ArrayList<InspectedShowModel.StandStepModel> photoSteps;
    private String taskId;
    boolean finished = false;
    /**
     * Millisecond timestamp string from the intent; "0" means no time is set.
     */
    private String checkTime = "0";
    private String taskName;
    private int colorRes;
    private ProcessModel process;
    private String selectedDate = "";
    /**
     * One shared intent, so the time reply and the confirm reply both add extras to the same
     * result.
     */
    private Intent resultIntent;

    /**
     * The lists are created here so they exist before initViews hands them to the adapters.
     */
    public ContrastInfoActivity() {
        super(R.layout.act_contrast);
        standSteps = new ArrayList<>();
        checkSteps = new ArrayList<>();
        photoSteps = new ArrayList<>();
        resultIntent = new Intent();
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, Object> data = (HashMap<String, Object>) getIntent().getExtras().getSerializable("data");
            taskId = (String) data.get("t_id");
            itemId = (String) data.get("i_id");
            checkTime = (String) data.get("check_time");
            taskName = (String) data.get("name");
            // The "color" extra is a numeric string used as the background resource for the button
            // and adapters; parseInt throws if it is not numeric.
            colorRes = Integer.parseInt((String) data.get("color"));
            process = (ProcessModel) data.get("object");
        }
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("验收界面");

        stepList = (RecyclerView) findViewById(R.id.rv_list);
        checkPhotoList = (RecyclerView) findViewById(R.id.rv_list_check);
        confirmButton = (Button) findViewById(R.id.btn_check);

        contentText = (TextView) findViewById(R.id.tv_contrast_content);
        statusText = (TextView) findViewById(R.id.tv_status);
        timeText = (TextView) findViewById(R.id.tv_time);
        setTimeText = (TextView) findViewById(R.id.tv_set_time);
        waitText = (TextView) findViewById(R.id.tv_wait);
    }

    @Override
    public void initViews() {
        // Type 1 sees a deadline and a confirm button, with the time row hidden. Other types see
        // started/not started and the completion time.
        if (1 == getNowType()) {
            confirmButton.setText("确认验收");
            if ("0".equals(checkTime)) {
                statusText.setText("");
            } else {
                // checkTime holds epoch milliseconds; Long.parseLong throws on a non-number.
                statusText.setText("截止：" + DateUtil.formatDate(new Date(Long.parseLong(checkTime))));
            }
            ((View) timeText.getParent()).setVisibility(View.GONE);
        } else {
            confirmButton.setText("确认提交");
            if ("0".equals(checkTime)) {
                statusText.setText("未开始");
                timeText.setText("完成时间设定：");
            } else {
                statusText.setText("已开始");
                timeText.setText("完成时间设定：" + DateUtil.formatDate(new Date(Long.parseLong(checkTime))));
            }
        }
        confirmButton.setBackgroundResource(colorRes);

        waitText.setVisibility(View.GONE);
        contentText.setText(taskName);

        setTimeText.setOnClickListener(this);

        stepList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters keep the list references. onTaskSuccess refills these same lists and then
        // notifies the adapters.
        stepList.setAdapter(stepAdapter = new ContrastAdapter(this, checkSteps, colorRes));
        checkPhotoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        checkPhotoList.setAdapter(photoAdapter = new ContrastAdapter(this, photoSteps, colorRes, true));

        stepList.addOnScrollListener(new ContrastScrollListener(this));
        checkPhotoList.addOnScrollListener(new ContrastCheckScrollListener(this));

        confirmButton.setOnClickListener(this);

        isControl.add(false);
        showDialog();
        if (getNowType() == 1) {
            // Type 1 queries under its own user id, and other types under the owner id.
            ProtocolBill.getInstance().getInspectedShow(this, getNowUser().getUserid(), itemId);
        } else {
            ProtocolBill.getInstance().getInspectedShow(this, getNowUser().getOwner_id(), itemId);
        }
        stepAdapter.notifyDataSetChanged();
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_inspected_show".equals(result.getRequestcode())) {
            inspectedShow = (InspectedShowModel) result.getResponse();

            standSteps.clear();
            standSteps.addAll(inspectedShow.getStand_step());
            // Joins the step descriptions with a blank line between them, then cuts off the final
            // "\n\n". Example: "A" and "B" give "A\n\nB". With no steps, the task name set in
            // initViews stays.
            StringBuffer sb = new StringBuffer();
            for (InspectedShowModel.StandStepModel model : standSteps) {
                sb.append(model.getDescription() + "\n\n");
            }
            if (!sb.toString().isEmpty()) {
                contentText.setText(sb.substring(0, sb.length() - 2));
            }

            checkSteps.clear();
            checkSteps.addAll(inspectedShow.getCheck_step());

            photoSteps.clear();
            // For each check step, every photo whose task_item_id equals the step id becomes a
            // photo entry, in check-step order. Each entry carries the photo's own id and image.
            for (int i = 0; i < checkSteps.size(); i++) { // 已有点检标准
                for (int j = 0; j < inspectedShow.getPhoto_data().size(); j++) { // 已有照片
                    if (checkSteps.get(i).getId().equals(inspectedShow.getPhoto_data().get(j).getTask_item_id())) {
                        InspectedShowModel.PhotoDataModel photoData = inspectedShow.getPhoto_data().get(j);
                        InspectedShowModel.StandStepModel photoStep = new InspectedShowModel.StandStepModel();
                        photoStep.setId(photoData.getId());
                        photoStep.setPhoto(photoData.getPhoto());
                        photoSteps.add(photoStep);
                    }
                }
            }
            // Type 1 sees a waiting note instead of the photo list when there are no photos.
            if (getNowType() == 1) {
                waitText.setVisibility(inspectedShow.getPhoto_data().size() == 0 ? View.VISIBLE : View.GONE);
                checkPhotoList.setVisibility(inspectedShow.getPhoto_data().size() == 0 ? View.GONE : View.VISIBLE);
            }

            stepAdapter.notifyDataSetChanged();
            photoAdapter.notifyDataSetChanged();
            dissDialog();
        } else if ("rq_inspected_img".equals(result.getRequestcode())) {
            showToast((String) result.getResponse());
            finish();
        } else if ("rq_inspected_ok".equals(result.getRequestcode())) {
            // Each check step at an index past the end of photoSteps gets status "0" at the same
            // index of the ProcessModel's item list. Example: 4 steps and 2 photos set items 2 and
            // 3 to "0".
            for (int i = 0; i < checkSteps.size(); i++) {
                if (i > photoSteps.size() - 1) {
                    process.getI_list().get(i).setStatus("0");
                }
            }
            resultIntent.putExtra("object", process);
            setResult(RESULT_OK, resultIntent);
            dissDialog();
            finish();
        } else if ("rq_up_time".equals(result.getRequestcode())) {
            // Time reply: shows the server message and records the chosen date in the view, the
            // ProcessModel and the result.
            UserModel user = (UserModel) result.getResponse();
            showToast(user.getTs());
            timeText.setText("完成时间设定：" + selectedDate);
            process.setCheck_time(selectedDate);
            resultIntent.putExtra("check_time", selectedDate);
            resultIntent.putExtra("object", process);
            setResult(RESULT_OK, resultIntent);
            dissDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_time:
                // Opens the picker on today's date. Calendar months are 0-based, as the picker
                // expects.
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                Date myDate = new Date();
                calendar.setTime(myDate);
                int cYear = calendar.get(Calendar.YEAR);
                int cMonth = calendar.get(Calendar.MONTH);
                int cDay = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(this, this, cYear, cMonth, cDay).show();
                break;
            case R.id.btn_check: // 提交
                // Steps with no photo at their index are sent with status "0". The task gets "2"
                // when every step has a photo and "1" otherwise. Example: 3 steps with 3 photos
                // send "2"; 3 steps with 1 photo send "1" plus two "0" items.
                if (1 == getNowType()) { // 验收
                    HoldModel model = new HoldModel();
                    boolean finish = true;
                    for (int i = 0; i < checkSteps.size(); i++) {
                        if (i > photoSteps.size() - 1) {
                            model.addIList(checkSteps.get(i).getId(), "0");
                            finish = false;
                        }
                    }
                    model.addTList(taskId, itemId, finish ? "2" : "1");
                    model.setUserId(getNowUser().getUserid());

                    isControl.add(false);
                    showDialog();
                    ProtocolBill.getInstance().confirmInspection(this, new Gson().toJson(model));
                } else {
                    // For other types, at least one photo entry must have a non-null path.
                    int size = 0;
                    for (InspectedShowModel.StandStepModel photoSub : photoSteps) {
                        if (photoSub.getPhoto() != null) {
                            size++;
                        }
                    }
                    if (size == 0) {
                        showToast("请至少上传一张图片");
                        break;
                    }
                    String json = "[";
                    List<String> uploadPhotos = new ArrayList<>();
                    boolean changed = false;
                    for (int i = 0; i < photoSteps.size(); i++) {
                        // A photo counts as new when its path is non-empty and contains no "http".
                        // Each new photo adds a JSON object that links check step i, photo entry i
                        // and the step's task id.
                        if (photoSteps.get(i).getPhoto() != null && !photoSteps.get(i).getPhoto().isEmpty()
                                && photoSteps.get(i).getPhoto().indexOf("http") == -1) { // 新照片
                            uploadPhotos.add(photoSteps.get(i).getPhoto());
                            json += "{\"i_id\":\"" + checkSteps.get(i).getId()
                                    + "\",\"id\":\"" + photoSteps.get(i).getId()
                                    + "\",\"task_id\":\"" + checkSteps.get(i).getTask_id() + "\"},";
                            changed = true;
                        }
                    }
                    if (changed) {
                        // Drops the trailing comma before closing the array.
                        json = json.substring(0, json.length() - 1) + "]";

                        isControl.add(false);
                        showDialog();
                    } else showToast("没有修改和添加的图片");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, so it is shifted by one; for example, month 0 becomes "1". The
        // same seconds value is sent for both time arguments.
        selectedDate = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        ProtocolBill.getInstance().setPlanTime(this, getNowUser().getOwner_id(), itemId, getNowUser().getUserid(),
                (DateUtil.parseDateToMillis(selectedDate) / 1000) + "",
                (DateUtil.parseDateToMillis(selectedDate) / 1000) + "");
        showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ContrastAdapter adapter = (ContrastAdapter) checkPhotoList.getAdapter();
            adapter.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
