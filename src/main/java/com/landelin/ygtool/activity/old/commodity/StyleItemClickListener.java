/*
 * Applies a style chosen from the style list: it sets areaId, shows the chosen name, closes the
 * style popup and reloads the goods.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.model.StyleBean;

class StyleItemClickListener implements AdapterView.OnItemClickListener {
    final MaterialsDisplayActivity activity;

    StyleItemClickListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 gives an empty areaId, and row n reads styles entry n-1 but styleNames entry n.
        if (position == 0) {
            activity.areaId = "";
        } else {
            activity.areaId = ((StyleBean) activity.styles.get(position - 1)).getId();
        }
        activity.styleText.setText((CharSequence) activity.styleNames.get(position));
        activity.dismissStylePopup();
        activity.loadGoods(true);
    }
}
