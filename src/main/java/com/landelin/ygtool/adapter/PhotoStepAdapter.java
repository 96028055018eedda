/*
 * List adapter that pairs each check step's reference image with the photo data at the same index,
 * along with a photo count, a description and a check box. Row behaviour depends on the current
 * user type from BaseActivity and on the public status string. User type 1, unless the status is
 * "3", can toggle the check and open existing photos. Types 2 and 4 open the album, or start the
 * project first, through StepClickListener. openAlbum and showStartProjectDialog are the entry
 * points those listeners call back into.
 */
package com.landelin.ygtool.adapter;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.old.decoration.ShootAlbumActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.InspectedShowModel;
import com.landelin.ygtool.model.qualityline.HoldModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoStepAdapter extends BaseImageAdapter {

    private List<InspectedShowModel.StandStepModel> standSteps;

    List<InspectedShowModel.CheckStepModel> checkSteps;

    /**
     * Also assigned to mList. getView and the listeners read checkSteps at the same positions, so
     * the two lists must line up index by index.
     */
    List<InspectedShowModel.PhotoDataModel> photos;

    public String status;
    public String projectId;

    BaseNetActivity activity;

    int selectedPosition = 0;
    public int checkedCount = 0;
    public HashMap<String, HoldModel.TList> tListMap = new HashMap<>();

    public PhotoStepAdapter(BaseNetActivity activity, List<InspectedShowModel.StandStepModel>
            standSteps, List<InspectedShowModel.CheckStepModel> checkSteps, List<InspectedShowModel
            .PhotoDataModel> photos) {
        super(activity, standSteps);
        this.activity = activity;
        this.standSteps = standSteps;
        this.checkSteps = checkSteps;
        this.photos = photos;
        mList = photos;
        // Each status must parse as an int. With statuses "1", "1", "0", checkedCount is 2.
        for (InspectedShowModel.PhotoDataModel model :
                photos) {
            checkedCount += Integer.parseInt(model.getStatus());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .item_contrast_new, null);
            holder.defaultView = (ImageView) convertView.findViewById(R.id.iv_default);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_check_info);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_photo_size);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_check_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.sizeView.setText(photos.get(position).getPhoto_count() + "张");

        // Clearing the listener first stops setChecked below, on a recycled view, from firing the
        // previous row's CheckChangeListener and sending an unwanted status update.
        holder.checkBox.setOnCheckedChangeListener(null);
        // User type 1 sees the real checked state; other types see a static badge drawn as the
        // checkbox background.
        if (BaseActivity.getNowType() == 1) {
            holder.checkBox.setChecked("1".equals(photos.get(position).getStatus()));
        } else {
            if ("1".equals(photos.get(position).getStatus())) {
                holder.checkBox.setBackgroundResource(R.drawable.hint_check_sel);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.hint_check_no);
            }
        }


        // User type 1 with status "3" falls through to the last branch, where nothing is made
        // clickable.
        if (BaseActivity.getNowType() == 1 && !"3".equals(status)) {
            holder.checkBox.setClickable(true);
            holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position));
            holder.photoView.setOnClickListener(new PhotoClickListener(this, position));
        } else if (BaseActivity.getNowType() == 2 || BaseActivity.getNowType() == 4) {
            holder.checkBox.setClickable(false);
            holder.photoView.setOnClickListener(new StepClickListener(this, position));
        } else {
            holder.defaultView.setClickable(false);
            holder.photoView.setClickable(false);
            holder.checkBox.setClickable(false);
        }
        ImageUtil.loadImage(activity, checkSteps.get(position).getPhoto(), holder.defaultView);
        ImageUtil.loadImage(activity, photos.get(position).getPhoto(), R.drawable.ic_add_photo,
                holder.photoView);
        // Setting a click listener makes the view clickable again, so the reference image always
        // opens the enlarged view, even after the last branch disabled it.
        holder.defaultView.setOnClickListener(new ViewBigPicListener(this, position));
        holder.infoView.setText(checkSteps.get(position).getDescription());
        return convertView;
    }

    /**
     * Opens ShootAlbumActivity with request code 24 for the step at this position, adding the
     * current photo when a photo entry exists. It is called by StepClickListener directly, or by
     * StartProjectCallback after the project starts.
     */
    public void openAlbum(int position) {
        Map<String, Object> data = new HashMap<>();
        data.put("task_id", checkSteps.get(position).getTask_id());
        data.put("task_item_id", checkSteps.get(position).getId());
        if (photos.get(position) != null) {
            data.put("photo", photos.get(position).getPhoto());
        }
        activity.startActivityForResult(ShootAlbumActivity.class, data, 24);
    }

    /**
     * Confirming runs StartProjectDialogListener, which requests the project start and then opens
     * the album for this position.
     */
    final void showStartProjectDialog(int position) {
        new AlertDialog.Builder(activity).setTitle("开始项目").setMessage("项目还未开始，不能上传图片，是否立即开始项目？")
                .setPositiveButton("是", new StartProjectDialogListener(this, position))
                .setNegativeButton("否", null).show();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }


    private class ViewHolder {

        private ImageView defaultView;
        private CheckBox checkBox;
        private TextView infoView;
        private TextView sizeView;
        private ImageView photoView;

    }

}
