/*
 * List adapter for cities sorted by a letter key, where the first city of each letter also shows
 * that letter as a section header. For each row it takes the code of the key's first character and
 * scans the list for the first row whose upper-cased first character matches. Only that row shows
 * the header. setCities replaces the list the same way setDatas does.
 */
package com.landelin.ygtool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CitySortModel;

import java.util.List;

public class CitySelectAdapter extends BaseImageAdapter {

    public CitySelectAdapter(BaseActivity context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityViewHolder holder = null;
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = View.inflate(context, R.layout.item_city_selecter,
                    null);
            holder.catalogText = (TextView) convertView
                    .findViewById(R.id.tv_catalog);
            holder.cityText = (TextView) convertView
                    .findViewById(R.id.tv_city);
            convertView.setTag(holder);
        }

        holder = (CityViewHolder) convertView.getTag();

        CitySortModel mContent = (CitySortModel) mList.get(position);

        int section = getSortSection(mContent);

        int mPosition = getPositionForSection(section);

        // For example, with keys A, A, B: row 2 has B (66) and the scan's first B is row 2, so row
        // 2 shows B. Row 1's A first appears at row 0, so row 1's header is hidden.
        if (position == mPosition) {
            holder.catalogText.setText(mContent.getSortLetters());
            holder.catalogText.setVisibility(View.VISIBLE);
        } else {
            holder.catalogText.setVisibility(View.GONE);
        }

        holder.cityText.setText(mContent.getName());
        return convertView;
    }

    class CityViewHolder {
       TextView catalogText;
       TextView cityText;
    }


    public void setCities(List<CitySortModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 得到分离出来的char数据
     *
     * @param model 城市模型
     */
    public int getSortSection(CitySortModel model) {
        return model.getSortLetters().charAt(0);
    }

    /**
     * 根据分类首字母的Char ascii值获取其第一次出现的位置，没有则返回-1
     */
    public int getPositionForSection(int section) {
        // A linear scan from the top on every call, so each getView costs time in proportion to
        // the list size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = ((CitySortModel) mList.get(i)).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

}
