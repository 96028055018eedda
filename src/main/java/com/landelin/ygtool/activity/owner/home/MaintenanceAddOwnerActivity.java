/*
 * Add-or-edit form for one maintenance entry, driven by the ShowMaintenanceChildModel passed as
 * the "data" extra. getIntentData formats the stored warranty times before initViews fills the
 * form and reveals the image slots. Rows open text dialogs, the picker screens for request codes
 * 59 and 70, or the photo dialog. The four image views mirror imagePaths by index, and
 * selectedIndex names the slot a picked photo fills. The finish button turns the "start-end"
 * period text back into epoch seconds and submits through ProtocolBill.addOrEditMaintenance, after
 * which onTaskSuccess updates the model and closes with RESULT_OK.
 */
package com.landelin.ygtool.activity.owner.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DateUtil;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MaintenanceAddOwnerActivity extends BaseNetActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * 选择图片Dialog
     */
    Dialog dialog;

    /**
     * Entry being edited or added. An empty id means add and any other id means edit on submit,
     * and onTaskSuccess writes saved values back into it.
     */
    ShowMaintenanceChildModel model;
    private View categoryNameLayout;
    private TextView categoryName;
    private View companyLayout;
    TextView companyName;
    private View managerLayout;
    TextView manager;
    private View phoneLayout;
    TextView phone;
    private View periodLayout;
    private TextView maintenancePeriod;
    private View noticeLayout;
    private View noticeDetailLayout;
    TextView notice;
    private TextView finishButton;

    private View categoryIcon;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;


    private boolean isSubmitting = false;
    private boolean isEnabled = true;

    /**
     * Display strings for the warranty period, where "0" means no time is set. An untouched period
     * therefore reads "0-0", which is the value the ll_notice row checks.
     */
    private String warrantyStart = "0";
    private String warrantyEnd = "0";

    private Long startTime = (long) 0;
    private Long endTime = (long) 0;

    private String tag = getClass().getName();
    private String[] periodParts;
    private AlertDialog.Builder dialogBuilder;
    /**
     * EditText of the most recently opened text dialog; it is package-visible and replaced each
     * time the company, manager or phone dialog opens.
     */
    EditText input;
    /**
     * Image slot (0 to 3) chosen by the last image click. onImageChosen indexes imagePaths with
     * it, so it must be set before a photo arrives.
     */
    private int selectedIndex = -1;
    /**
     * One path per image view in img1 to img4 order, with an empty string marking an empty slot.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    boolean imageChanged = false;

    private String pendingValue = "";

    public MaintenanceAddOwnerActivity() {
        super(R.layout.act_maintenance_foreman_add);

    }

    @Override
    public void getIntentData() {
        model = (ShowMaintenanceChildModel) getIntent().getSerializableExtra(
                "data");
        if (model != null) {
            // Warranty times arrive as epoch-second strings. Each non-empty value other than "0"
            // is multiplied by 1000 to get milliseconds before formatting, e.g. "1600000000"
            // becomes 1600000000000.
            if (model.getWarranty_start_time() != null
                    && !model.getWarranty_start_time().isEmpty()
                    && !"0".equals(model.getWarranty_start_time())) {
                this.warrantyStart = DateUtil.formatShortDate(Long
                        .parseLong(model.getWarranty_start_time()) * 1000);
            }

            if (model.getWarranty_end_time() != null
                    && !model.getWarranty_end_time().isEmpty()
                    && !"0".equals(model.getWarranty_end_time())) {
                this.warrantyEnd = DateUtil.formatShortDate(Long
                        .parseLong(model.getWarranty_end_time()) * 1000);
            }

        }

    }

    @Override
    public void findIds() {
        img1 = (ImageView) findViewById(R.id.iv_img1);
        img2 = (ImageView) findViewById(R.id.iv_img2);
        img3 = (ImageView) findViewById(R.id.iv_img3);
        img4 = (ImageView) findViewById(R.id.iv_img4);
        categoryIcon = findViewById(R.id.iv_category_name);
        categoryName = (TextView) findViewById(R.id.et_category_name);
        companyName = (TextView) findViewById(R.id.et_company_name);
        manager = (TextView) findViewById(R.id.et_manager);
        phone = (TextView) findViewById(R.id.et_phone);
        maintenancePeriod = (TextView) findViewById(R.id.et_maintenance_period);
        notice = (TextView) findViewById(R.id.et_notice);
        finishButton = (TextView) findViewById(R.id.tv_finish);

        categoryNameLayout = findViewById(R.id.ll_category_name);
        companyLayout = findViewById(R.id.ll_company_name);
        managerLayout = findViewById(R.id.ll_manager);
        phoneLayout = findViewById(R.id.ll_phone);
        periodLayout = findViewById(R.id.ll_maintenance_period);
        noticeLayout = findViewById(R.id.ll_notice);
        noticeDetailLayout = findViewById(R.id.ll_notice_detail);
    }

    @Override
    public void initViews() {

        mTitle = new CommonTitleBar(this);

        finishButton.setOnClickListener(this);

        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        img3.setVisibility(View.GONE);
        img4.setVisibility(View.GONE);
        // Reset to four empty placeholders, so that set(index, path) in onImageChosen and
        // get(0..3) in loadImages stay in range for slots 0 to 3.
        imagePaths = new ArrayList<>();
        imagePaths.add("");
        imagePaths.add("");
        imagePaths.add("");
        imagePaths.add("");

        if (model != null) {

            mTitle.setTitle("修改维保清单");

            categoryName.setText(model.getCategory_name());
            companyName.setText(model.getCompany_name());
            manager.setText(model.getManager());
            phone.setText(model.getMobile());

            // Shown as "start-end". The finish button and the time-picker row split this text on
            // "-", and "0-0" means no period is set.
            maintenancePeriod.setText(this.warrantyStart + "-" + this.warrantyEnd);

            // Notice flag "2" is shown as 是 and anything else as 否; submit maps it back the same
            // way.
            notice.setText("2".equals(model.getNotice()) ? "是" : "否");

            // A null image list is replaced with an empty one so the size switch below can run.
            if (model.getImage() == null) {
                model.setImage(new ArrayList<>());
            }

            // Cases fall through downward. Each existing image is loaded into its view, the view
            // after it is revealed as the next add slot, and a per-slot task thread is started.
            // For example, 2 images enter at case 2: index 1 loads into img2 and img3 is shown,
            // then index 0 loads into img1 and img2 is shown. Four or more images enter at default
            // and also fill img4.
            switch (model.getImage().size()) {
                case 0:
                    break;
                default:
                    ImageUtil.loadImage(MaintenanceAddOwnerActivity.this, model.getImage().get(3)
                            .getImage(), R.drawable.ic_add_pic, img4);
                    new Thread(new CacheImageTask(this)).start();
                case 3:
                    ImageUtil.loadImage(MaintenanceAddOwnerActivity.this, model.getImage().get(2)
                            .getImage(), R.drawable.ic_add_pic, img3);
                    img4.setVisibility(View.VISIBLE);
                    new Thread(new LoadCachedImage2Task(this)).start();
                case 2:
                    ImageUtil.loadImage(MaintenanceAddOwnerActivity.this, model.getImage().get(1)
                            .getImage(), R.drawable.ic_add_pic, img2);
                    img3.setVisibility(View.VISIBLE);
                    new Thread(new LoadCachedImage1Task(this)).start();
                case 1:
                    ImageUtil.loadImage(MaintenanceAddOwnerActivity.this, model.getImage().get(0)
                            .getImage(), R.drawable.ic_add_pic, img1);
                    img2.setVisibility(View.VISIBLE);
                    new Thread(new LoadCachedImage0Task(this)).start();
                    break;
            }
            // The first slot is visible in every branch, serving as the add slot when there are no
            // images.
            img1.setVisibility(View.VISIBLE);
        } else {
            mTitle.setTitle("添加维保清单");
            img1.setVisibility(View.VISIBLE);
        }

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);

        img1.setOnLongClickListener(this);
        img2.setOnLongClickListener(this);
        img3.setOnLongClickListener(this);
        img4.setOnLongClickListener(this);

        // Sets id "1" fixes the category to 硬装. Its arrow is hidden and the category row gets no
        // click handler, so the name picker cannot be opened.
        if ("1".equals(model.getSets_id())) {
            categoryName.setText("硬装");
            categoryIcon.setVisibility(View.INVISIBLE);
        } else {
            categoryNameLayout.setOnClickListener(this);
        }
        companyLayout.setOnClickListener(this);
        managerLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        periodLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);

        // The notice-detail row exists only for sets id "1". It is hidden first so that other sets
        // never show it.
        noticeDetailLayout.setVisibility(View.GONE);
        if ("1".equals(model.getSets_id())) {
            noticeDetailLayout.setVisibility(View.VISIBLE);
            noticeDetailLayout.setOnClickListener(this);
        }
    }

    /**
     * 网络请求成功返回
     */
    @Override
    public void onTaskSuccess(BaseModel model) {
        // A successful save shows the server message and sets RESULT_OK for the caller. It then
        // copies the notice flag and the startTime/endTime fields into the model before closing.
        if ("rq_add_Maintenance".equals(model.getRequestcode())) {
            showToast((String) model.getResponse());
            setResult(RESULT_OK);
            this.model.setNotice("是".equals(notice.getText().toString()) ? "2" : "1");
            this.model.setWarranty_start_time(startTime + "");
            this.model.setWarranty_end_time(endTime + "");
            finish();
        } else if ("rq_project_warranty_time".equals(model.getRequestcode())) {
            this.model.setWarranty_start_time(this.warrantyStart);
            this.model.setWarranty_end_time(this.warrantyEnd);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_category_name:
                startActivityForResult(MaintenanceSelectNameActivity.class,
                        model, 59);
                break;

            // The company, manager and phone rows share one pattern. A fresh EditText prefilled
            // with the current value is stored in input and shown in a dialog whose 确定 button uses
            // that row's own Fill...FieldListener.
            case R.id.ll_company_name:
                input = new EditText(this);
                input.setText(companyName.getText().toString());
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("输入公司名称").setIcon(R.mipmap.ic_launcher)
                        .setView(input)
                        .setNegativeButton("取消", null);
                dialogBuilder.setPositiveButton("确定", new FillFirstFieldListener(this));
                dialogBuilder.show();
                break;

            case R.id.ll_manager:
                input = new EditText(this);
                input.setText(manager.getText().toString());
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("输入联系人名称").setIcon(R.mipmap.ic_launcher)
                        .setView(input)
                        .setNegativeButton("取消", null);
                dialogBuilder.setPositiveButton("确定", new FillSecondFieldListener(this));
                dialogBuilder.show();
                break;

            case R.id.ll_phone:
                input = new EditText(this);
                input.setText(phone.getText().toString());
                // Phone input uses the numeric keyboard.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("输入联系人手机号").setIcon(R.mipmap.ic_launcher)
                        .setView(input)
                        .setNegativeButton("取消", null);
                dialogBuilder.setPositiveButton("确定", new FillThirdFieldListener(this));
                dialogBuilder.show();
                break;

            case R.id.ll_maintenance_period:
                Map<String, String> data = new HashMap<>();
                // Expects exactly one "-" between start and end, e.g. "0-0" gives ["0","0"]. The
                // two parts go to MaintenanceTimeActivity as start_time and end_time with request
                // code 70.
                periodParts = maintenancePeriod.getText().toString().split("-");
                data.put("start_time", periodParts[0]);
                data.put("end_time", periodParts[1]);
                startActivityForResult(MaintenanceTimeActivity.class, data, 70);
                break;

            case R.id.ll_notice:
                // Reminders can only be configured once a period exists, meaning the text is no
                // longer the untouched "0-0".
                if (!"0-0".equals(maintenancePeriod.getText().toString())) {
                    dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setIcon(R.mipmap.ic_launcher);
                    dialogBuilder.setTitle("是否设置提醒");
                    final String[] selaections = {"是", "否"};
                    dialogBuilder.setItems(selaections, new SelectItemListener(this, selaections));
                    dialogBuilder.show();
                } else {
                    showToast("请先设置时间");
                }
                break;

            case R.id.ll_notice_detail:
                // Details open only when the model's notice flag is "2". A toggle in the form does
                // not count until a save, because only onTaskSuccess updates the model's notice.
                if ("2".equals(model.getNotice())) {
                    startActivity(NoticeDetailsActivity.class, model.getId());
                } else {
                    showToast("请开启提醒并保存");
                }
                break;

            case R.id.iv_img1:
                // Each slot click records its index before the photo dialog opens, so the picked
                // image lands in that slot.
                selectedIndex = 0;
                showPhotoDialog();
                break;
            case R.id.iv_img2:
                selectedIndex = 1;
                showPhotoDialog();
                break;
            case R.id.iv_img3:
                selectedIndex = 2;
                showPhotoDialog();
                break;
            case R.id.iv_img4:
                selectedIndex = 3;
                showPhotoDialog();
                break;

            case R.id.tv_finish:
                // isControl gets false before the progress dialog, as in the other request paths
                // in these files.
                isControl.add(false);
                showDialog("正在保存...");
                periodParts = maintenancePeriod.getText().toString().split("-");
                // Operation type is "1" when the model id is empty and "2" otherwise. Period parts
                // go through parseDate to milliseconds and are divided by 1000 to epoch seconds,
                // so "0" stays "0". Notice 是 is sent as "2" and anything else as "1".
                ProtocolBill.getInstance().addOrEditMaintenance(
                        this,
                        getNowUser().getUserid(),
                        model.getProject_id(),
                        model.getId().isEmpty() ? "1" : "2",
                        model.getId(),
                        categoryName.getText().toString(),
                        companyName.getText().toString(),
                        manager.getText().toString(),
                        model.getSets_id(),
                        model.getSets_name(),
                        model.getCategory_id(),
                        parseDate(periodParts[0]) / 1000 + "",
                        parseDate(periodParts[1]) / 1000 + "",
                        "是".equals(notice.getText().toString()) ? "2" : "1",
                        phone.getText().toString(),
                        imagePaths
                );
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on any image slot asks before removing it. Returning true in every case
        // consumes the press, so no click follows it.
        switch (v.getId()) {
            case R.id.iv_img1:
                confirmDeleteImage(0);
                break;

            case R.id.iv_img2:
                confirmDeleteImage(1);
                break;

            case R.id.iv_img3:
                confirmDeleteImage(2);
                break;

            case R.id.iv_img4:
                confirmDeleteImage(3);
                break;

            default:
                break;
        }
        return true;
    }

    private void confirmDeleteImage(int index) {
        // Only the 确定 button acts, handing the slot index to RemoveImageListener; 取消 just closes
        // the dialog.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("删除图片么");
        dialogBuilder.setMessage("确认删除当前选中图片么?");
        dialogBuilder.setIcon(R.mipmap.ic_launcher);
        dialogBuilder.setNegativeButton("取消", null);
        dialogBuilder.setPositiveButton("确定", new RemoveImageListener(this, index));
        dialogBuilder.show();
    }

    /***
     * 用于显示图片的变化
     */
    public void loadImages() {
        // All four views are reloaded from imagePaths, passing ic_add_pic as the drawable in each
        // call.
        ImageUtil.loadImage(this, imagePaths.get(0),
                R.drawable.ic_add_pic, img1);

        ImageUtil.loadImage(this, imagePaths.get(1),
                R.drawable.ic_add_pic, img2);

        ImageUtil.loadImage(this, imagePaths.get(2),
                R.drawable.ic_add_pic, img3);

        ImageUtil.loadImage(this, imagePaths.get(3),
                R.drawable.ic_add_pic, img4);

        // Visibility is then trimmed so a slot stays visible only if the slot before it has a
        // path. For example, paths ["a","","",""] leave img1 and img2 visible and hide img3 and
        // img4.
        img1.setVisibility(View.VISIBLE);
        img2.setVisibility(View.VISIBLE);
        img3.setVisibility(View.VISIBLE);
        img4.setVisibility(View.VISIBLE);

        if (imagePaths.get(2).isEmpty()) {
            img4.setVisibility(View.GONE);
        }

        if (imagePaths.get(1).isEmpty()) {
            img3.setVisibility(View.GONE);
        }

        if (imagePaths.get(0).isEmpty()) {
            img2.setVisibility(View.GONE);
        }

    }


    //选择图片Dialog
    private void showPhotoDialog() {
        // Builds a bottom dialog with take-photo, album and cancel actions and stores it in
        // dialog, which onImageChosen later dismisses.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_selecthead, null);
        TextView takePhotoY = (TextView) contentView.findViewById(R.id.take_photo);
        TextView selectAlbumY = (TextView) contentView.findViewById(R.id.select_album);
        TextView mCancelY = (TextView) contentView.findViewById(R.id.tv_cancel);
        takePhotoY.setOnClickListener(new OwnerTakePhotoListener(this));
        selectAlbumY.setOnClickListener(new OwnerAlbumListener(this));
        dialog = DialogUtil.createBottomDialog(this, contentView, Gravity.BOTTOM, false);
        mCancelY.setOnClickListener(new CancelDialogClickListener(this));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every successful result is first offered to ImageUtil with a SelectImageCallback, and
        // then codes 59 and 70 are handled here. Results that are not RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            ImageUtil.onActivityResult(MaintenanceAddOwnerActivity.this, requestCode, resultCode, data,
                    new SelectImageCallback(this));

            if (requestCode == 59) {
                HashMap<String, String> map = (HashMap<String, String>) data
                        .getSerializableExtra("data");
                // The category picker returns a map whose category_name is displayed and whose
                // category_id is kept in the model for submission.
                this.categoryName.setText(map.get("category_name"));
                this.model.setCategory_id(map.get("category_id"));
            } else if (requestCode == 70) {
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) data
                        .getSerializableExtra("data");

                // The time picker returns startTime and endTime, which are joined back into the
                // "start-end" text that submit splits.
                this.maintenancePeriod.setText(map.get("startTime") + "-" + map.get("endTime"));
            }

        }
    }

    // 显示选中的图片并记录其路径
    public void onImageChosen(String path) {
        // Requires selectedIndex to be 0 to 3 from a slot click. The path is stored first, then
        // the slot shows it and the following slot is revealed as the next add slot; slot 3 has
        // none after it.
        this.imagePaths.set(selectedIndex, path);
        switch (selectedIndex) {
            case 0:
                ImageUtil.loadImage(MaintenanceAddOwnerActivity.this,
                        path, R.drawable.ic_add_pic, img1);
                img2.setVisibility(View.VISIBLE);
                new Thread(new CompressImage0Task(this)).start();
                break;

            case 1:
                ImageUtil.loadImage(MaintenanceAddOwnerActivity.this,
                        path, R.drawable.ic_add_pic, img2);
                img3.setVisibility(View.VISIBLE);
                new Thread(new CompressImage1Task(this)).start();
                break;

            case 2:
                ImageUtil.loadImage(MaintenanceAddOwnerActivity.this,
                        path, R.drawable.ic_add_pic, img3);
                img4.setVisibility(View.VISIBLE);
                new Thread(new CompressImage2Task(this)).start();
                break;

            case 3:
                ImageUtil.loadImage(MaintenanceAddOwnerActivity.this,
                        path, R.drawable.ic_add_pic, img4);
                new Thread(new CompressImage3Task(this)).start();
                break;

            default:
                break;
        }

        // imageChanged marks the images as edited, and the photo dialog opened by showPhotoDialog
        // is closed.
        imageChanged = true;

        dialog.dismiss();

    }

    /**
     * Turns one side of the period text into epoch milliseconds. The no-time placeholder "0"
     * returns 0 without parsing.
     */
    public static Long parseDate(String dateStr) {
        Long time = 0l;

        if ("0".equals(dateStr)) {
            return time;
        }

        // Other values are parsed with the year/month/day pattern in the default time zone, where
        // month and day may be unpadded, giving local midnight of that day.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/M/d");
        Date d = null;
        try {
            d = dateformat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        time = d.getTime();
        return time;
    }

    /**
     * Copies oldPath to newPath in 1444-byte chunks and returns newPath. If oldPath does not
     * exist, nothing is written but newPath is still returned; any exception is logged through
     * FileLogger and an empty string is returned.
     */
    public String copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { // 文件存在时
                inStream = new FileInputStream(oldPath); // 读入原文件
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; // 字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }

        } catch (Exception e) {
            FileLogger.error(tag, "复制单个文件操作出错");
            e.printStackTrace();
            newPath = "";
        } finally {
            // Closing again in finally covers the exception path, since closeQuietly skips nulls
            // and swallows close errors.
            closeQuietly(inStream);
            closeQuietly(fs);
        }

        return newPath;
    }

    /**
     * Closes c when it is non-null, printing any error from close instead of throwing it.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
