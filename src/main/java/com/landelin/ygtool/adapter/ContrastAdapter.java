/*
 * RecyclerView adapter that shows standard steps, each as a numbered badge in a chosen color next
 * to the step photo. In check mode a checkbox replaces the content text. Tapping a photo records
 * its position in selectedPosition, and a later image-picker result passed to handleActivityResult
 * is stored into that step by PicSelectListener. Checkbox states are kept per position in
 * checkedSteps so they survive view recycling, and ContrastCheckListener relabels the box on each
 * change.
 */
package com.landelin.ygtool.adapter;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.InspectedShowModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ContrastAdapter extends RecyclerView.Adapter<ContrastAdapter.ViewHolder> {

    List<InspectedShowModel.StandStepModel> steps;

    BaseActivity activity;

    /**
     * Color resource id used both for the badge fill and for the text of a checked box.
     */
    int colorRes;

    /**
     * Fixed at construction; each ViewHolder reads it once to choose between the content text and
     * the checkbox.
     */
    private boolean checkMode = false;

    /**
     * Index of the step whose photo was tapped last; PicSelectListener writes the picked file name
     * into this step.
     */
    int selectedPosition = 0;

    private boolean checkEnabled = false;

    /**
     * Checked state keyed by adapter position; a position with no entry reads as false.
     */
    private final SparseBooleanArray checkedSteps = new SparseBooleanArray();

    public ContrastAdapter(BaseActivity activity, ArrayList<InspectedShowModel.StandStepModel>
            steps, int colorRes) {
        this(activity, steps, colorRes, false);
    }

    public ContrastAdapter(BaseActivity activity, ArrayList<InspectedShowModel.StandStepModel>
            steps, int colorRes, boolean checkMode) {
        this.activity = activity;
        this.steps = steps;
        this.colorRes = colorRes;
        this.checkMode = checkMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_contrast, parent
                , false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.photoView.setOnClickListener(holder);
        holder.selectText.setText("" + position);
        holder.selectText.setBackgroundResource(R.drawable.shape_circle_main_color1);
        GradientDrawable translateDrawable = (GradientDrawable) holder.selectText.getBackground();
        // The shape resource must be a GradientDrawable, or this cast fails; it is recolored to
        // colorRes on every bind.
        translateDrawable.setColor(activity.getResources().getColor(colorRes));
        holder.selectText.setBackgroundDrawable(translateDrawable);

        ImageUtil.loadImage(activity, steps.get(position)
                .getPhoto(), holder.photoView);
        // The position must be updated before setChecked below, because setChecked can fire the
        // checkbox listener, which writes into checkedSteps under the holder's stored position. A
        // stale position would copy this row's state onto another row.
        holder.setPosition(position);
        holder.checkBox.setChecked(checkedSteps.get(position));
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        ImageUtil.onActivityResult(activity, requestCode, resultCode, data, new
                PicSelectListener(this));
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView contentText;
        private CheckBox checkBox;
        private ImageView photoView;
        private TextView selectText;

        private int position;

        private CompoundButton.OnCheckedChangeListener checkListener;

        public ViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView
                    .findViewById(R.id.tv_content);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_check);
            photoView = (ImageView) itemView.findViewById(R.id.iv_img);
            selectText = (TextView) itemView.findViewById(R.id.tv_select);
            contentText.setVisibility(checkMode ? View.GONE : View.VISIBLE);
            checkBox.setVisibility(checkMode ? View.VISIBLE : View.GONE);
            // Each change first records the state in checkedSteps under the holder's current
            // position, then lets ContrastCheckListener update the label and color.
            final CompoundButton.OnCheckedChangeListener delegate =
                    new ContrastCheckListener(this, ContrastAdapter.this);
            checkListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkedSteps.put(position, isChecked);
                    delegate.onCheckedChanged(buttonView, isChecked);
                }
            };
            checkBox.setOnCheckedChangeListener(checkListener);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // remember which step the next picked image belongs to
            selectedPosition = position;
            v.getId();
        }
    }

}
