/*
 * Renders MaterialModel rows for a list view, each with a title and a nested selection tree: a
 * material holds groups of types, a type holds groups of categories, and a category holds
 * attributes. getView resets the reused row, then picks a layout by the first type's t_type: "1"
 * draws every type group as chip flows, while "2" draws types as title tabs plus the categories of
 * the tab in currentType. Selection lives on the models, in isSelect flags and the currentGroup,
 * currentType and currentCategory indices. The separate listener classes change those fields and
 * call notifyDataSetChanged, and the next getView pass redraws from them. Delete, edit and add
 * actions depend on the activity's getNowType() and are reported through MaterialListener.
 */
package com.landelin.ygtool.adapter;

import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BaseMaterialAttrs;
import com.landelin.ygtool.model.BaseMaterialCategory;
import com.landelin.ygtool.model.MaterialAttrsModel;
import com.landelin.ygtool.model.MaterialCategoryModel;
import com.landelin.ygtool.model.MaterialModel;
import com.landelin.ygtool.model.MaterialTypeModel;
import com.ismaeltoe.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaterialAdapter extends BaseImageAdapter {


    /**
     * Lookup tables keyed by id, filled once in the constructor from the list passed in; for a
     * duplicate id the entry put last wins.
     */
    private HashMap<String,MaterialModel> materialMap = new HashMap<String,MaterialModel>();
    private HashMap<String,MaterialTypeModel> typeMap = new HashMap<String,MaterialTypeModel>();
    private HashMap<String,MaterialCategoryModel> categoryMap = new HashMap<String,MaterialCategoryModel>();
    private HashMap<String,MaterialAttrsModel> attrsMap = new HashMap<String,MaterialAttrsModel>();
    /**
     * Receiver for delete, edit and add callbacks; it may stay null, and each listener class that
     * calls it checks for null first.
     */
    MaterialListener listener;

    public MaterialAdapter(BaseActivity context, List list) {
        super(context, list);
        // The list must be an ArrayList of MaterialModel or this cast fails; getType() and
        // getCategory() are lists of groups, walked group by group.
        ArrayList<MaterialModel> materials=(ArrayList<MaterialModel>)list;
        for(MaterialModel m:materials){
            for(int i=0;i<m.getType().size();i++) {
                for (MaterialTypeModel t : (ArrayList<MaterialTypeModel>)m.getType().get(i)) {
                    for (int j = 0; j < t.getCategory().size(); j++) {
                        for (MaterialCategoryModel c : (ArrayList<MaterialCategoryModel>)t.getCategory().get(j)) {
                            for (int k = 0; k < c.getAttrs().size(); k++) {
                                for (MaterialAttrsModel a : c.getAttrs()) {
                                    attrsMap.put(a.getId(), a);
                                }
                            }
                            // Each category is indexed after its attributes, each type after its
                            // categories, and each material after its types, so every level of the
                            // tree ends up keyed by its own id.
                            categoryMap.put(c.getId(), c);
                        }
                    }
                    typeMap.put(t.getT_id(), t);
                }
            }
            materialMap.put(m.getF_id(), m);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public MaterialModel getMaterial(int position) {
        return (MaterialModel) mList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getMaterial(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows carry no stable ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaterialViewHolder holder;
        MaterialModel model = getMaterial(position);
        // View recycling: the first use inflates lv_item_confirm_material and caches the children
        // in a holder stored as the tag, and later calls reuse that holder.
        if (convertView == null) {
            holder = new MaterialViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_confirm_material, null);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.ll_select);
            holder.contentRoot = convertView.findViewById(R.id.rl_content);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.editView = (ImageView) convertView.findViewById(R.id.iv_edit);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.flowLayout = (LinearLayout) convertView.findViewById(R.id.ll_flow);
            holder.goodsView = (ImageView) convertView.findViewById(R.id.iv_goods);
            convertView.setTag(holder);
        } else {
            holder = (MaterialViewHolder) convertView.getTag();
        }
        // Listeners are recreated on every bind so that the captured position belongs to this row,
        // not to the row the recycled view showed before.
        holder.goodsView.setOnClickListener(new MaterialItemClickListener(this, position));

        // Delete and edit start hidden, and the tabs, content box and flows are cleared, because
        // the view may be recycled; each branch below turns on only what applies.
        holder.deleteView.setVisibility(View.GONE);
        holder.deleteView.setOnClickListener(new MaterialDeleteClickListener(this));

        holder.editView.setVisibility(View.GONE);
        holder.editView.setOnClickListener(new MaterialCategoryClickListener(this));
        holder.titleView.setText(model.getF_name());

        holder.titleLayout.removeAllViews();
        holder.contentRoot.setVisibility(View.GONE);

        // MaterialDeleteClickListener reads the model from this tag.
        holder.deleteView.setTag(model);

        holder.flowLayout.removeAllViews();

        if (model.getType().size()>0) {

            // The first type of the first group decides the layout for the whole material; any
            // other t_type value leaves the row with only its title.
            if ("1".equals(model.getType().get(0).get(0).getT_type())) {
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.addTypeFlows(model);
            } else if ("2".equals(model.getType().get(0).get(0).getT_type())) {
                holder.addTitles(model);
                // currentType is the tab index set by MaterialTypeTitleClickListener, and -1 means
                // no tab is chosen, so no categories are drawn. It also serves as a child index
                // into titleLayout, which lines up because addTitles adds the tabs in type order
                // before the add button.
                if (model.currentType != -1) {
                    holder.deleteView.setVisibility(View.VISIBLE);
                    holder.titleLayout.getChildAt(model.currentType).setBackgroundResource(R.drawable.shape_stroke_material_title_sel);
                    holder.addCategoryFlows(model.getType().get(0).get(model.currentType));
                }
            }
        }
        // Overrides the branches above: the delete icon is shown only when getNowType() is 1.
        if(context.getNowType()!=1)holder.deleteView.setVisibility(View.GONE);
        return convertView;
    }

    public void setListener(MaterialListener listener) {
        this.listener = listener;
    }

    /**
     * Holds a row's child views and builds its dynamic parts; the listener classes receive it and
     * reach the adapter through outer.
     */
    class MaterialViewHolder {
        public LinearLayout titleLayout;
        public TextView titleView;
        public LinearLayout selectLayout;
        public View contentRoot;
        public TextView contentView;
        public ImageView editView;
        public ImageView deleteView;
        public LinearLayout flowLayout;
        public ImageView goodsView;
        // enclosing adapter, used by the click listeners
        final MaterialAdapter outer = MaterialAdapter.this;

        private MaterialViewHolder() {}

        /**
         * Each tab gets its type index as view id and the material as tag, so
         * MaterialTypeTitleClickListener can set currentType without knowing the row position.
         */
        private void addTitles(MaterialModel model) {
            for (int i = 0; i < model.getType().get(0).size(); i++) {
                MaterialTypeModel type = model.getType().get(0).get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.comm_material_title, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setText(type.getT_name());
                tvName.setId(i);
                tvName.setTag(model);
                tvName.setOnClickListener(new MaterialTypeTitleClickListener(this));
                titleLayout.addView(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            // In mode 1 an extra padded tab is appended after all types, keeping indices 0 to n-1
            // aligned with the types; it reports the material through onMaterialSelected.
            if(context.getNowType()==1){
                TextView tv = new TextView(context);
                tv.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dim15),context.getResources().getDimensionPixelOffset(R.dimen.dim15),context.getResources().getDimensionPixelOffset(R.dimen.dim15),context.getResources().getDimensionPixelOffset(R.dimen.dim15));
                tv.setBackgroundResource(R.drawable.shape_stroke_material_title_nor);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setText(" 十 ");
                tv.setTag(model);
                tv.setOnClickListener(new MaterialModelClickListener(this));
                titleLayout.addView(tv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }

        }

        /**
         * Draws one FlowLayout per type group with one chip per type, and recomputes
         * model.currentGroup and currentType from the isSelect flags as it goes.
         */
        public void addTypeFlows(MaterialModel model) {
            for (int i = 0; i < model.getType().size(); i++) {
                FlowLayout subFlow = new FlowLayout(context);
                // All chips of one group share this list as their tag and carry their index in it
                // as their id. MaterialTypeSelectListener uses both to clear the group and select
                // only the tapped chip. The list is complete before any click can arrive.
                ArrayList<MaterialTypeModel> alist = new ArrayList<MaterialTypeModel>();
                for (int j = 0; j < model.getType().get(i).size(); j++) {
                    MaterialTypeModel type = model.getType().get(i).get(j);
                    View view = createCategoryView(type.getT_name());
                    alist.add(type);
                    view.setTag(alist);
                    view.setId(j);
                    if (type.isSelect()) {
                        // A selected type with categories becomes current, and later groups
                        // override earlier ones. The parsed group string is later used as an index
                        // into getType(), so it must equal the group's position. Example: if type
                        // 2 of group 1 is selected and has categories, currentGroup becomes 1 and
                        // currentType becomes 2. A selected type with no categories in the current
                        // group resets currentType to -1.
                        if (type.getCategory().size() > 0) {
                            model.currentGroup = Integer.parseInt(type.getGroup());
                            model.currentType = j;
                        }
                        if (model.currentGroup == Integer.parseInt(type.getGroup()) && type.getCategory().size() == 0) {
                            model.currentType = -1;
                        }
                        view.findViewById(R.id.tv_name).setBackgroundResource(R.color.btn_bg);
                    }
                    view.setOnClickListener(new MaterialTypeSelectListener(this));
                    subFlow.addView(view);
                }

                flowLayout.addView(subFlow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Only when both indices are set is the current type handed to bindCategoryAttrs,
            // which fills the content box from its attributes.
            if (model.currentGroup != -1 && model.currentType != -1)
                bindCategoryAttrs((BaseMaterialCategory) model.getType().get(model.currentGroup).get(model.currentType));
        }

        /**
         * Applies the same scheme one level down. The given type's category groups become flows,
         * and each group's chips share a list tag. type.currentGroup and currentCategory are
         * recomputed with the same rules, so a category's group string must also equal its list
         * index.
         */
        public void addCategoryFlows(MaterialTypeModel type) {
            for (int i = 0; i < type.getCategory().size(); i++) {
                FlowLayout subFlow = new FlowLayout(context);
                ArrayList<MaterialCategoryModel> alist = new ArrayList<MaterialCategoryModel>();
                for (int j = 0; j < type.getCategory().get(i).size(); j++) {
                    MaterialCategoryModel item = type.getCategory().get(i).get(j);
                    View view = createCategoryView(item.getName());
                    alist.add(item);
                    view.setTag(alist);
                    view.setId(j);
                    if (item.isSelect()) {

                        if (item.getAttrs().size() > 0) {
                            type.currentGroup = Integer.parseInt(item.getGroup());
                            type.currentCategory = j;
                        }
                        if (type.currentGroup == Integer.parseInt(item.getGroup()) && item.getAttrs().size() == 0) {
                            type.currentCategory = -1;
                        }
                        view.findViewById(R.id.tv_name).setBackgroundResource(R.color.btn_bg);
                    }
                    view.setOnClickListener(new MaterialCategorySelectListener(this));
                    subFlow.addView(view);
                }

                flowLayout.addView(subFlow, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The content box stays hidden until a current category is found, and
            // bindCategoryAttrs then reveals it.
            contentRoot.setVisibility(View.GONE);
            if (type.currentGroup != -1 && type.currentCategory != -1)
                MaterialViewHolder.this.bindCategoryAttrs((BaseMaterialCategory) type.getCategory().get(type.currentGroup).get(type.currentCategory));
        }

        /**
         * Builds a one-line summary of the attributes. Types "1" and "2" act as flags and are
         * listed by name when their value is "1"; all others are written as name:value+unit.
         * Example: flag A with value "1" and W with value 120 and unit cm give "A;W:120cm;". If no
         * flag is on and every other value is empty, a prompt replaces the summary, and an item
         * with no attributes leaves the box hidden.
         */
        public void bindCategoryAttrs(BaseMaterialCategory<BaseMaterialAttrs> item) {
            // Cleared first because the hint listener below is set in only one case and the view
            // is reused.
            contentView.setOnClickListener(null);
            String content = "";
            boolean isNotEmpty = false;
            if (item.getAttrsList().size() > 0) {
                for (BaseMaterialAttrs ma : item.getAttrsList()) {
                    if ("1".equals(ma.getType())||"2".equals(ma.getType())) {
                        if("1".equals(ma.getValue())) {
                            content += ma.getName() + ";";
                            isNotEmpty=true;
                        }
                    } else {
                        if(!ma.getValue().isEmpty())isNotEmpty=true;
                        content += ma.getName() + ":" + ma.getValue() + ma.getUnit() + ";";
                    }
                }
                if(!isNotEmpty){
                    content = "请输入尺寸\n\n";
                }
                contentView.setText(content);
                // Names containing 定制 take the first branch unless the mode is 3. When no values
                // are entered there, the text becomes an underlined hint handled by
                // DesignerHintClickListener, and the edit button stays hidden in that branch.
                // Otherwise modes 1 and 3 show the edit button, tagged with the item for
                // MaterialCategoryClickListener.
                if (item.getName().indexOf("定制") != -1&&context.getNowType()!=3) {
                    if (!isNotEmpty) {
                        // getColor gives an ARGB int; for an opaque colour toHexString yields
                        // eight digits and substring(2) drops the alpha pair, so ff336699 becomes
                        // 336699 for the font tag.
                        contentView.setText(Html.fromHtml("等待设计师设计尺寸，<u><font color=\"#" + Integer.toHexString(context.getResources().getColor(R.color.btn_bg)).substring(2) + "\">提醒设计师</font></u>"));
                        contentView.setOnClickListener(new DesignerHintClickListener(this));
                    }
                }else if(context.getNowType()==1){
                    editView.setVisibility(View.VISIBLE);
                    editView.setTag(item);
                }else if(context.getNowType()==3){
                    editView.setVisibility(View.VISIBLE);
                    editView.setTag(item);
                }
                contentRoot.setVisibility(View.VISIBLE);
            }
        }



    }

    /**
     * Implemented by the hosting screen; each method receives the model taken from the tag of the
     * tapped view.
     */
    public interface MaterialListener {
        void onMaterialDeleted(MaterialModel material);

        void onCategorySelected(BaseMaterialCategory category);

        void onMaterialSelected(MaterialModel m);
    }

    /**
     * Inflates one chip; callers then set its id, tag and listener.
     */
    private View createCategoryView(String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.comm_material_category, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_name);
        tv.setText(text);
        return view;
    }
}
