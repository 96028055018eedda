/*
 * Fills a fixed row of four progress slots (photo, name, start date) from a list of construction
 * progress entries, and opens a screen when a slot is tapped. The constructor binds every view
 * once. bindProgress must then run before any click, since it stores the list and attaches the
 * click listeners. Slot taps go through openProgressItem, which picks a screen by the entry's
 * type, while the enter text and icon open QualityLineActivity with the first entry's category id.
 * formatDate turns a start time in seconds into a short date string.
 */
package com.landelin.ygtool.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.old.decoration.AcceptanceActivity;
import com.landelin.ygtool.activity.old.decoration.ConfirmMaterialActivity;
import com.landelin.ygtool.activity.old.decoration.QualityLineActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ConstructionProgressModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConstructionProgressHolder implements View.OnClickListener {
    private View rootView, progressLayout1, progressLayout2, progressLayout3,
            progressLayout4;
    private ImageView progressIcon1, progressIcon2, progressIcon3,
            progressIcon4, enterIcon;
    private TextView progressName1, progressName2, progressName3, progressName4,
            enterText;
    private TextView progressTime1, progressTime2, progressTime3, progressTime4;
    private ArrayList<ConstructionProgressModel> progressList;
    /**
     * Used only for navigation and toasts; image loading uses the activity passed to bindProgress
     * instead.
     */
    private BaseActivity activity;

    public ConstructionProgressHolder(BaseActivity activity, View view) {
        this.activity = activity;
        bindViews(view);
    }

    private void bindViews(View view) {
        rootView = view;
        progressLayout1 = view.findViewById(R.id.ll_progress1);
        progressLayout2 = view.findViewById(R.id.ll_progress2);
        progressLayout3 = view.findViewById(R.id.ll_progress3);
        progressLayout4 = view.findViewById(R.id.ll_progress4);
        progressIcon1 = (ImageView) view.findViewById(R.id.iv_progress1);
        progressIcon2 = (ImageView) view.findViewById(R.id.iv_progress2);
        progressIcon3 = (ImageView) view.findViewById(R.id.iv_progress3);
        progressIcon4 = (ImageView) view.findViewById(R.id.iv_progress4);
        progressName1 = (TextView) view.findViewById(R.id.tv_progress_name1);
        progressName2 = (TextView) view.findViewById(R.id.tv_progress_name2);
        progressName3 = (TextView) view.findViewById(R.id.tv_progress_name3);
        progressName4 = (TextView) view.findViewById(R.id.tv_progress_name4);
        progressTime1 = (TextView) view.findViewById(R.id.tv_progress_time1);
        progressTime2 = (TextView) view.findViewById(R.id.tv_progress_time2);
        progressTime3 = (TextView) view.findViewById(R.id.tv_progress_time3);
        progressTime4 = (TextView) view.findViewById(R.id.tv_progress_time4);
        enterText = (TextView) view.findViewById(R.id.tv_enter);
        enterIcon = (ImageView) view.findViewById(R.id.iv_enter);
    }

    public void bindProgress(BaseNetActivity activity,
                             ArrayList<ConstructionProgressModel> progress) {
        progressList = progress;
        // Every slot's listener is cleared first, so a slot filled by an earlier, longer list
        // cannot open an index this list lacks.
        progressLayout1.setOnClickListener(null);
        progressLayout2.setOnClickListener(null);
        progressLayout3.setOnClickListener(null);
        progressLayout4.setOnClickListener(null);
        // The enter controls always get a listener; onClick ignores them when the list is empty.
        enterText.setOnClickListener(this);
        enterIcon.setOnClickListener(this);
        // The size picks the first slot to fill, and execution falls through down to slot 1. With
        // 3 entries, case 3 fills slots 3, 2 and 1. With 6 entries, default fills all four and
        // entries 4 and 5 are ignored. With 0, nothing is filled.
        switch (progress.size()) {
            default:
                ImageUtil.loadImage(activity, progress.get(3).getPhoto(), R.drawable.ic_default_load_image, progressIcon4);
                progressName4.setText(progress.get(3).getName());
                // In each case a start time of "0" leaves the time text as it was; any other value
                // must be a decimal seconds count that fits in an int, as Integer.parseInt
                // requires.
                if (!"0".equals(progress.get(3).getStart_time())) {
                    progressTime4.setText(formatDate(Integer.parseInt(progress
                            .get(3).getStart_time())));
                }
                progressLayout4.setOnClickListener(this);
            case 3:
                ImageUtil.loadImage(activity, progress.get(2).getPhoto(), R.drawable.ic_default_load_image, progressIcon3);
                progressName3.setText(progress.get(2).getName());
                if (!"0".equals(progress.get(2).getStart_time())) {
                    progressTime3.setText(formatDate(Integer.parseInt(progress
                            .get(2).getStart_time())));
                }
                progressLayout3.setOnClickListener(this);
            case 2:
                ImageUtil.loadImage(activity, progress.get(1).getPhoto(), R.drawable.ic_default_load_image, progressIcon2);
                progressName2.setText(progress.get(1).getName());
                if (!"0".equals(progress.get(1).getStart_time())) {
                    progressTime2.setText(formatDate(Integer.parseInt(progress
                            .get(1).getStart_time())));
                }
                progressLayout2.setOnClickListener(this);
            case 1:
                ImageUtil.loadImage(activity, progress.get(0).getPhoto(), R.drawable.ic_default_load_image, progressIcon1);
                progressName1.setText(progress.get(0).getName());
                if (!"0".equals(progress.get(0).getStart_time())) {
                    progressTime1.setText(formatDate(Integer.parseInt(progress
                            .get(0).getStart_time())));
                }
                progressLayout1.setOnClickListener(this);
                // Only case 1 breaks, so every case above it ends here after filling slot 1.
                break;
            case 0:
                break;
        }
    }

    /**
     * Returns null when formatting throws, after printing the stack trace. The pattern "yy/MM/dd"
     * gives a two-digit year, and SimpleDateFormat uses the default time zone and locale.
     */
    public static String formatDate(int timestamp) {
        SimpleDateFormat sdf = null;
        String formatedDateTime = null;
        try {
            sdf = new SimpleDateFormat("yy/MM/dd");
            // Seconds become milliseconds by appending three zeros as text: 1500000000 becomes the
            // string "1500000000000", which parseLong reads back as a long.
            formatedDateTime = sdf.format(Long
                    .parseLong(((long) timestamp) + "" + "000"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatedDateTime;
    }

    @Override
    public void onClick(View v) {
        // Listeners are attached only in bindProgress, so progressList is set whenever a click
        // reaches here.
        switch (v.getId()) {
            case R.id.tv_enter:
            case R.id.iv_enter:
                // Uses the first entry's category, so nothing happens when the list is empty.
                if (progressList.isEmpty()) {
                    break;
                }
                activity.startActivity(QualityLineActivity.class,
                        progressList.get(0).getCategory_id());
                break;
            case R.id.ll_progress1:
                // Each slot maps to its list index, which exists because the slot's listener was
                // set only when that entry was filled.
                openProgressItem(0);
                break;
            case R.id.ll_progress2:
                openProgressItem(1);
                break;
            case R.id.ll_progress3:
                openProgressItem(2);
                break;
            case R.id.ll_progress4:
                openProgressItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the entry's task id under the key "i_id"; the entry's type string chooses the screen.
     */
    private void openProgressItem(int i) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("i_id", progressList.get(i).getTask_id());
        if ("1".equals(progressList.get(i).getType())) {
            // Type "1" opens ConfirmMaterialActivity for a result with request code 23, which
            // identifies this request when the result comes back.
            activity.startActivityForResult(ConfirmMaterialActivity.class, map,
                    23);
        } else if ("2".equals(progressList.get(i).getType())) {
            // Type "2" opens AcceptanceActivity with no result expected.
            activity.startActivity(AcceptanceActivity.class, map);
        } else {
            // Any other type, including null, only shows a toast.
            activity.showToast("暂时没有进程！");
        }
    }
}
