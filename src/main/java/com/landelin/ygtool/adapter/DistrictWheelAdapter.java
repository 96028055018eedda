/*
 * Wheel adapter that shows a list of districts as single centred lines of text. Each item's name
 * is passed through a ZHConverter before display. Views are plain TextViews built in code and
 * reused when the wheel supplies one.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.address.DistrictModel;
import com.spreada.utils.chinese.ZHConverter;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

public class DistrictWheelAdapter extends AbstractWheelAdapter {
    private final Context context;
    private List<DistrictModel> districts;
    private ZHConverter converter;
    private char chineseDigits[] = {'零', '一', '两', '三', '四', '五', '六', '七', '八',
            '九'};


    public DistrictWheelAdapter(Context context, List<DistrictModel> districts) {
        this.context = context;
        this.districts = districts;
        // The same converter instance handles every name in this adapter.
        converter = ZHConverter.getInstance(1);

    }


    @Override
    public int getItemsCount() {
        // The count is read straight from the list, which must not be null.
        return districts.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view;
        // A new view is styled only once. A recycled view keeps that styling and only gets new
        // text.
        if (convertView == null) {
            view = new TextView(context);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.txt14));
            ((TextView) view).setGravity(Gravity.CENTER);
            ((TextView) view).setMaxLines(1);
            ((TextView) view).setEllipsize(TextUtils.TruncateAt.END);
        } else {
            view = convertView;
        }
        ((TextView) view).setText(converter.convert(districts.get(index).getName()));
        return view;
    }

    @Override
    public void notifyDataChangedEvent() {
        super.notifyDataChangedEvent();
    }


}
