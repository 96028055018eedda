/*
 * Single-choice material list adapter. Each row shows a MaterialItem's image, style, color and
 * count, plus a checkbox whose state comes from checkedStates, keyed by the item's index in the
 * list. A checkbox click goes to MaterialSelectClickListener, which clears all states, marks at
 * most the clicked index and refreshes the list. Callers read the choice through getCheckedStates.
 */
package com.landelin.ygtool.views.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.views.Model.MaterialItem;

import java.util.HashMap;
import java.util.List;

/**
 * 选择素材列表适配器
 */
public class MaterialSelectAdapter extends BaseListAdapter {

    // 当前项是否次数被选中，key是当前项的position（布局的非选中和选中是同一个）
    public HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    /**
     * Holds the checked value computed by the last checkbox click; MaterialSelectClickListener
     * writes it.
     */
    boolean clicked;

    public MaterialSelectAdapter(Context context, List items, int layoutId) {
        super(context, items, layoutId);
    }

    /**
     * 清除checkbox选中状态
     */
    final void resetCheckStates() {
        // Writes false for indexes 0 to size-1 of the list held when this is called; setData calls
        // it before the new list is stored.
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public void setData(List list) {
        resetCheckStates();
        super.setData(list);
    }

    @Override
    public void bindView(ViewHolder holder, Object obj) {
        if (items.size() > 0) {
            MaterialItem material = (MaterialItem) obj;
            // The index is found by equality in the list rather than taken from the row position,
            // and it is the key both for the checkbox state and for the click listener.
            int index = items.indexOf(material);
            ImageView iv_geostrophy = holder.findView(R.id.iv_geostrophy);
            ImageUtil.loadImage((BaseActivity) context, material.getImageUrl(), R.drawable.im_default_load_image, iv_geostrophy);
            TextView tv_style = holder.findView(R.id.tv_style);
            tv_style.setText(material.getStyle());
            TextView tv_color = holder.findView(R.id.tv_color);
            tv_color.setText(material.getColor());
            TextView tv_count = holder.findView(R.id.tv_count);
            tv_count.setText(material.getCount());
            CheckBox cb_materialselect = holder.findView(R.id.cb_materiaselect);
            if (checkedStates.size() > 0) {
                for (int i = 0; i < checkedStates.size(); i++) {
                    cb_materialselect.setChecked(Boolean.TRUE.equals(checkedStates.get(index)));
                }

            }
            // 根据position获取图片对应的选择状态
            cb_materialselect.setOnClickListener(new MaterialSelectClickListener(this, index));
        }
    }

    public HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

}
