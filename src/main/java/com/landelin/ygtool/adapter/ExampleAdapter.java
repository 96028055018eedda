/*
 * Shows example cases in a RecyclerView with an image, room, style and material per row.
 * setExamples replaces the data (null becomes an empty list) and redraws it. Each bind attaches an
 * ExampleClickListener, which reads the package-visible itemListener when the image is clicked, so
 * setItemListener can be called before or after rows are bound.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.ExampleModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ExampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ExampleModel> examples;
    private BaseActivity activity;
    ItemBinder itemListener;


    public void setItemListener(ItemBinder itemListener) {
        this.itemListener = itemListener;
    }

    public ExampleAdapter(BaseActivity activity) {
        this.activity = activity;
        // The examples field is still null here, so the adapter starts with an empty list.
        setExamples(examples);

    }

    /**
     * 设置案例数据
     */
    public void setExamples(List<ExampleModel> examples) {
        this.examples = examples == null ? new ArrayList<ExampleModel>() : examples;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(activity).inflate(
                R.layout.adapter_commodity_example, parent, false);

        return new ExampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ExampleViewHolder viewHolder = (ExampleViewHolder) holder;
        ExampleModel example = examples.get(position);
        ImageUtil.loadImage(activity, example.getImage(), R.drawable.im_default_load_image, viewHolder.imageView);

        viewHolder.roomText.setText(example.getRoom_id());
        viewHolder.styleText.setText(example.getStyle());
        viewHolder.materialText.setText(example.getMaterial());
        // Only the image is clickable. The listener captures the holder, the model and the
        // position from this bind, so a later rebind of the row replaces it with current values.
        viewHolder.imageView.setOnClickListener(new ExampleClickListener(this, holder, example, position));
    }

    @Override
    public int getItemCount() {
        return examples.size();
    }


    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView roomText;
        TextView styleText;
        TextView materialText;


        public ExampleViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_commodity_example_pic);
            roomText = (TextView) itemView.findViewById(R.id.tv_room_class);
            styleText = (TextView) itemView.findViewById(R.id.tv_fitment_style);
            materialText = (TextView) itemView.findViewById(R.id.tv_commodity_group);

        }
    }

}
