/*
 * Handles a checkbox click in the material list so that at most one item is checked. It flips the
 * clicked item's state, clears every state, re-marks the item if it became checked, then redraws
 * the list.
 */
package com.landelin.ygtool.views.adapter;

import android.view.View;

/**
 * 素材列表监听
 */
class MaterialSelectClickListener implements View.OnClickListener {
    final MaterialSelectAdapter adapter;
    final int position;

    MaterialSelectClickListener(MaterialSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //获得当前点击条目的选择状态
        adapter.clicked = !Boolean.TRUE.equals(adapter.checkedStates.get(position));

        //先将所有图片设置为不选中状态
        adapter.resetCheckStates();

        // 将点击的条目设置为选中状态
        if (adapter.clicked) {
            adapter.checkedStates.put(position, true);
        }

        //刷新listview
        adapter.notifyDataSetChanged();
    }
}
