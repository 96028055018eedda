/*
 * Lists photo folders given as string maps, each holding an image path, folder name and file count
 * under the keys kept in the fields. Instead of the list's recycled views it keeps its own cache:
 * each position's view is inflated the first time, appended to viewCache, and returned from there
 * on later calls.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotoFileAdapter extends BaseAdapter {
    Context context;
    List<HashMap<String,String>> data;
    /**
     * Highest position inflated so far; -1 means none has been inflated.
     */
    private int lastPosition = -1;
    String imgPathKey="imgpath";
    String fileNameKey="filename";
    String fileCountKey="filecount";
    List<View> viewCache;

    public PhotoFileAdapter(Context context, List<HashMap<String,String>> data) {
        this.context = context;
        this.data = data;
        viewCache=new ArrayList<View>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A view is inflated only for a position beyond every one seen so far. The cache index
        // equals the position only while first visits come in ascending steps of one, such as 0,
        // 1, 2.
        if (i != lastPosition && i > lastPosition) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_photo_file, null);
            holder.photo = (ImageView) view.findViewById(R.id.iv_file_photo);
            holder.count = (TextView) view.findViewById(R.id.tv_file_count);
            holder.name = (TextView) view.findViewById(R.id.tv_file_name);
            view.setTag(holder);
            viewCache.add(view);
            lastPosition = i;
        }else{
            holder = (ViewHolder) viewCache.get(i).getTag();
            view=viewCache.get(i);
        }
        holder.name.setText(data.get(i).get(fileNameKey));
        holder.count.setText(data.get(i).get(fileCountKey));
        // The context must be a BaseActivity, because it is cast for the image loader.
        ImageUtil.loadImage((BaseActivity) context,data.get(i).get(imgPathKey), R.drawable.im_default_load_image, holder.photo);


        return view;
    }
    class ViewHolder {
        public ImageView photo;
        public TextView count;
        public TextView name;
    }
}
