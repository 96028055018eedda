/*
 * Click handler for the designer-hint text in MaterialAdapter; a tap only writes the hint message
 * to FileLogger at error level.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.util.FileLogger;

class DesignerHintClickListener implements View.OnClickListener{
    final MaterialAdapter.MaterialViewHolder holder;

    DesignerHintClickListener(MaterialAdapter.MaterialViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FileLogger.error("onClick","等待设计师设计尺寸，提醒设计师");
    }
}
