/*
 * Lists MaterialerGoodsInfoModel goods with image, name, classification, stock and price,
 * recycling rows through a ViewHolder kept in the view tag. setList swaps in a new list and
 * triggers a redraw.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MaterialerGoodsInfoModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * 商品管理的adapter
 */
public class CommodityManagerAdapter extends BaseListAdapter {

	private Context context;

	/**
	 * The separate context is used only for inflating; image loading uses the inherited activity.
	 */
	public CommodityManagerAdapter(BaseActivity activity, Context context, List items) {
		super(activity, items);
		this.context = context;
}

	public void setList(List items){
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		MaterialerGoodsInfoModel item = (MaterialerGoodsInfoModel) items.get(position);
		if (convertView == null) {
			// Inflating against the parent without attaching it lets the layout's root parameters
			// apply, while the list view still adds the row itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_new_commodity_manager, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        ImageUtil.loadImage(activity,item.getImage(), R.drawable.im_default_load_image,holder.image);
        holder.name.setText(item.getName());
        // Builds "set/category/" with a trailing slash; for example, set "A" and category "B" give
        // "A/B/".
        holder.classify.setText(item.getGoods_sets_name()+"/"+item.getGoods_category_name()+"/");
        holder.inventory.setText(item.getStock());
        holder.price.setText(item.getPrice());

        return convertView;
	}

	class ViewHolder{
        ImageView image;
        TextView name,classify,inventory,price;
		/**
		 * Looks up every child view once, when the row is first inflated.
		 */
		public ViewHolder(View view) {
            image = findView(view,R.id.iv_img);
            name = findView(view,R.id.tv_goods_name);
            classify = findView(view,R.id.tv_classify);
            inventory = findView(view,R.id.tv_inventory);
            price = findView(view,R.id.tv_price);

        }
	}

}
