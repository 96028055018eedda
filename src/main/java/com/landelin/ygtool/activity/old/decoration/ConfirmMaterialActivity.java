/*
 * Loads a furniture material template for one info id, fills a list with either the template
 * defaults or the owner's saved choices, and posts the chosen selections back. initViews requests
 * the template. Its reply builds id lookup maps and then requests the saved choices. That second
 * reply builds displayList from copies of the template, so edits made through the adapter leave
 * materialList untouched. submitMaterials turns displayList into save models sent as JSON, and the
 * save reply marks the screen saved and sets a result. The saved flag, set for types 2 and 6 or
 * after a save, lets Back close at once instead of asking for a second press.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.MaterialAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BaseMaterialCategory;
import com.landelin.ygtool.model.MaterialAttrsModel;
import com.landelin.ygtool.model.MaterialCategoryModel;
import com.landelin.ygtool.model.MaterialModel;
import com.landelin.ygtool.model.MaterialSaveModel;
import com.landelin.ygtool.model.MaterialTypeModel;
import com.landelin.ygtool.model.MaterialTypeSaveModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfirmMaterialActivity extends BaseNetActivity {

    /**
     * Read from the intent's "i_id" entry. Every request made by this screen is keyed by it.
     */
    private String infoId;
    private ListView listView;
    private View footerView;
    private View saveButton;

    MaterialAdapter adapter;
    /**
     * Template returned by the first request. It is only read afterwards and serves as the source
     * for the copies shown in the list.
     */
    ArrayList<MaterialModel> materialList;
    /**
     * Category waiting for the result of request code 24. onActivityResult fills its attribute
     * list and then clears this reference.
     */
    BaseMaterialCategory selectedCategory;
    private ArrayList<MaterialModel> userFurnitureList;
    /**
     * Id lookup tables built from the template. The saved-choice branch reads furnitureById, and
     * copyType reads typeById.
     */
    private HashMap<String, MaterialModel> furnitureById;
    private HashMap<String, MaterialTypeModel> typeById;
    private HashMap<String, MaterialCategoryModel> categoryById;
    private HashMap<String, MaterialAttrsModel> attrsById;
    /**
     * Rows held by the adapter and read by submitMaterials. They are rebuilt from copies on every
     * saved-choices reply.
     */
    ArrayList<MaterialModel> displayList;
    /**
     * True once nothing is left to save (read-only types, or after a successful save), so Back
     * finishes immediately.
     */
    private boolean saved = false;

    public ConfirmMaterialActivity() {
        super(R.layout.act_confirm_material);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, Object> data = (HashMap<String, Object>) getIntent()
                    .getExtras().getSerializable("data");
            // Assumes the extras hold a HashMap under "data"; infoId stays null when there are no
            // extras.
            infoId = (String) data.get("i_id");
        }
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("确认材料");
        mTitle.setLeftClickListener(new ConfirmMaterialBackListener(this));

        listView = (ListView) findViewById(R.id.lv_list);
        saveButton = findViewById(R.id.btn_save);
    }

    @Override
    public void initViews() {
        // Types 2 and 6 get a read-only screen: no save button, and saved is set so Back does not
        // prompt. Only type 1 also gets the add-material footer.
        if (getNowType() == 2
                || getNowType() == 6) {
            saveButton.setVisibility(View.GONE);
            saved = true;
        } else {
            saveButton.setOnClickListener(new ConfirmMaterialSaveListener(this));
            if (getNowType() == 1) {
                footerView = LayoutInflater.from(this).inflate(
                        R.layout.footer_view_add_material, null);
                footerView.setOnClickListener(new MaterialPickClickListener(this));
                // The footer is added before setAdapter, which older ListView versions require.
                listView.addFooterView(footerView);
            }
        }

        materialList = new ArrayList<>();
        displayList = new ArrayList<>();
        // The adapter keeps the displayList reference itself, so later clear/add calls followed by
        // notifyDataSetChanged refresh the rows.
        adapter = new MaterialAdapter(this, displayList);
        adapter.setListener(new MaterialItemActionListener(this));
        listView.setAdapter(adapter);

        isControl.add(false);
        showDialog();

        // First of two chained requests. The template reply in onTaskSuccess triggers the
        // saved-choices request.
        ProtocolBill.getInstance().getFurnitureInfo(this, infoId);
    }

    /**
     * Builds one save model per row that has type groups; rows without groups are left out. The
     * first type's t_type picks the mode. "1" means single choice and saves only the type at
     * currentGroup/currentType, or nothing if either is -1. Any other value saves every type, each
     * with only its selected categories. Example: a single-choice row with currentGroup 0 and
     * currentType 2 saves type[0][2] alone.
     */
    final void submitMaterials() {

        ArrayList<MaterialSaveModel> results = new ArrayList<>();
        for (int i = 0; i < displayList.size(); i++) {
            if (displayList.get(i).getType().size() > 0) {
                MaterialSaveModel result = new MaterialSaveModel(displayList.get(i));
                // The result's type list is emptied so that only the types picked below are saved.
                result.getType().clear();

                if ("1".equals(displayList.get(i).getType().get(0).get(0).getT_type())) { // 单选
                    if (displayList.get(i).currentGroup != -1
                            && displayList.get(i).currentType != -1) { // 已选中一项
                        result.getType().add(new MaterialTypeSaveModel(displayList.get(i).getType()
                                .get(displayList.get(i).currentGroup).get(displayList.get(i).currentType)));
                    }
                } else { // 多选，只保存选中的分类
                    for (int j = 0; j < displayList.get(i).getType().size(); j++) {
                        for (MaterialTypeModel type : displayList.get(i).getType().get(j)) {
                            MaterialTypeSaveModel typeResult = new MaterialTypeSaveModel(type);
                            if (type.getCategory().size() > 0) {
                                for (int k = 0; k < type.getCategory().size(); k++) {
                                    for (MaterialCategoryModel category : type.getCategory().get(k)) {
                                        if (category.isSelect()) {
                                            typeResult.getCategory().add(new MaterialCategoryModel(category));
                                        }
                                    }
                                }
                            }
                            result.getType().add(typeResult);
                        }
                    }
                }

                results.add(result);
            }
        }

        isControl.add(false);
        showDialog();

        // Sends the list as a JSON array under the owner id; the reply arrives as
        // rq_furniture_save.
        ProtocolBill.getInstance().saveFurnitureInfo(this, getNowUser().getOwner_id(),
                infoId, new Gson().toJson(results));
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Template reply: rebuild the id maps, then request the owner's saved choices.
        if ("rq_furniture_info".equals(result.getRequestcode())) {
            materialList.clear();
            materialList.addAll((ArrayList<MaterialModel>) result.getResponse());

            furnitureById = new HashMap<>();
            typeById = new HashMap<>();
            categoryById = new HashMap<>();
            attrsById = new HashMap<>();
            // Walks furniture, type groups, types, category groups, categories and attrs, indexing
            // each level by its id. A later item with the same id replaces an earlier one in its
            // map.
            for (final MaterialModel m : materialList) {
                for (int t = 0; t < m.getType().size(); t++) {
                    for (MaterialTypeModel type : m.getType().get(t)) {
                        for (int c = 0; c < type.getCategory().size(); c++) {
                            for (MaterialCategoryModel category : type.getCategory().get(c)) {
                                for (int v = 0; v < category.getAttrs().size(); v++) {
                                    for (MaterialAttrsModel attrs : category.getAttrs()) {
                                        attrsById.put(attrs.getId(), attrs);
                                    }
                                }
                                categoryById.put(category.getId(), category);
                            }
                        }
                        typeById.put(type.getT_id(), type);
                    }
                }
                furnitureById.put(m.getF_id(), m);
            }

            isControl.add(false);
            // displayList is only built when this saved-choices reply arrives, so the maps above
            // are always filled before it is used.
            ProtocolBill.getInstance().getSavedFurnitureInfo(this, getNowUser().getOwner_id(), infoId); // 获取已选

        } else if ("rq_furniture_info_user"
                .equals(result.getRequestcode())) {
            userFurnitureList = (ArrayList<MaterialModel>) result.getResponse();

            displayList.clear();
            // With no saved choices, each template row that has at least one type group is
            // deep-copied down to the categories, so selections in the list do not alter
            // materialList. Rows with no type groups are skipped.
            if (userFurnitureList.size() == 0) { // 没有已选择
                for (final MaterialModel m : materialList) { // 填入后台返回的默认值
                    MaterialModel newModel = new MaterialModel(m);
                    if (m.getType().size() > 0) {
                        if ("1".equals(m.getType().get(0).get(0).getT_type())) { // 单选
                            for (int t = 0; t < m.getType().size(); t++) {
                                newModel.getType().add(new ArrayList<MaterialTypeModel>());
                                for (MaterialTypeModel type : m.getType().get(t)) {
                                    MaterialTypeModel newType = new MaterialTypeModel(type);
                                    if (type.getCategory().size() > 0) {
                                        for (int c = 0; c < type.getCategory().size(); c++) {
                                            newType.getCategory().add(new ArrayList<MaterialCategoryModel>());
                                            for (MaterialCategoryModel category : type.getCategory().get(c)) {
                                                newType.getCategory().get(c).add(new MaterialCategoryModel(category));
                                            }
                                        }
                                    }
                                    newModel.getType().get(t).add(newType);
                                }
                            }
                        } else { // 可多选
                            // Multi-choice rows keep only the first type of the first group, as a
                            // single group.
                            newModel.getType().add(new ArrayList<MaterialTypeModel>());
                            MaterialTypeModel newType = new MaterialTypeModel(m.getType().get(0).get(0));
                            if (m.getType().get(0).get(0).getCategory().size() > 0) {
                                for (int c = 0; c < m.getType().get(0).get(0).getCategory().size(); c++) {
                                    newType.getCategory().add(new ArrayList<MaterialCategoryModel>());
                                    for (MaterialCategoryModel category : m.getType().get(0).get(0).getCategory().get(c)) {
                                        newType.getCategory().get(c).add(new MaterialCategoryModel(category));
                                    }
                                }
                            }
                            newModel.getType().get(0).add(newType);
                        }
                        displayList.add(newModel);
                    }
                }
            } else { // 填入已选默认
                // With saved choices, each saved row is rebuilt from the template entry with the
                // same f_id. Rows therefore follow the saved order, and only saved furniture is
                // shown.
                for (final MaterialModel u : userFurnitureList) {
                    MaterialModel newModel = new MaterialModel(furnitureById.get(u.getF_id()));
                    if ("1".equals(furnitureById.get(u.getF_id()).getType().get(0).get(0).getT_type())) { // 单选
                        if (furnitureById.get(u.getF_id()).getType().size() > 0) {
                            for (int t = 0; t < furnitureById.get(u.getF_id()).getType().size(); t++) {
                                newModel.getType().add(new ArrayList<MaterialTypeModel>());
                                for (MaterialTypeModel type : furnitureById.get(u.getF_id()).getType().get(t)) {
                                    // A template type that appears in the saved group at the same
                                    // index is replaced by the saved copy, so the row carries the
                                    // saved categories. All saved groups are searched, and the
                                    // last equal match wins.
                                    if (u.getType().size() > 0 && t < u.getType().size()
                                            && u.getType().get(t).contains(type)) { // 已选的单选列表包含该类型
                                        // 可能匹配到多个相等的，使用最后一个
                                        for (int n = 0; n < u.getType().size(); n++) {
                                            for (MaterialTypeModel userType : u.getType().get(n)) {
                                                if (type.equals(userType)) {
                                                    type = userType;
                                                }
                                            }
                                        }
                                    }
                                    newModel.getType().get(t).add(new MaterialTypeModel(type, type.getCategory()));
                                }
                            }
                        }
                    } else { // 可多选
                        // Multi-choice rows take their types from the first saved group only.
                        // copyType rebuilds each type's categories from the template.
                        newModel.getType().add(new ArrayList<MaterialTypeModel>());
                        if (u.getType().size() > 0) {
                            for (MaterialTypeModel type : u.getType().get(0)) {
                                MaterialTypeModel newType = copyType(type);
                                newModel.getType().get(0).add(newType);
                            }
                        }
                    }
                    displayList.add(newModel);
                }
            }

            // Refreshes the list for both branches above.
            adapter.notifyDataSetChanged();
        } else if ("rq_furniture_save".equals(result
                .getRequestcode())) {
            // Save reply: marks the screen saved and returns "3" under "data" with RESULT_OK, but
            // leaves the screen open.
            showToast("保存成功");
            saved = true;
            Intent intent = new Intent();
            intent.putExtra("data", "3");
            setResult(RESULT_OK, intent);
        }
    }

    /*
    * 根据 id 从模板拷贝可选分类
    * */
    private MaterialTypeModel copyType(MaterialTypeModel type) {
        // Takes the category layout from the template type with the same t_id. For each template
        // category it uses the saved version when the saved type holds an equal one, and the
        // template category otherwise. The saved t_id must exist in typeById.
        MaterialTypeModel newType = new MaterialTypeModel(type);
        if (typeById.get(type.getT_id()).getCategory().size() > 0) { // 多选时从模板中选择
            for (int ttc = 0; ttc < typeById.get(type.getT_id()).getCategory().size(); ttc++) {
                newType.getCategory().add(new ArrayList<MaterialCategoryModel>());
                for (MaterialCategoryModel category : typeById.get(type.getT_id()).getCategory().get(ttc)) {
                    newType.getCategory().get(ttc).add(new MaterialCategoryModel(findCategory(category, type)));
                }
            }
        }
        return newType;
    }

    /**
     * Scans the type's category groups in order and returns the first category equal to the given
     * one. Falls back to the given category when none match.
     */
    private MaterialCategoryModel findCategory(MaterialCategoryModel category, MaterialTypeModel type) {
        for (int tuc = 0; tuc < type.getCategory().size(); tuc++) {
            if (type.getCategory().get(tuc).contains(category)) {
                for (MaterialCategoryModel userCategory : type.getCategory().get(tuc)) {
                    if (userCategory.equals(category)) {
                        return userCategory;
                    }
                }
            }
        }
        return category;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 24 replaces the pending category's attribute list with the returned one and
        // clears the pending reference. Other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 24: // 子类型已选列表
                    if (selectedCategory != null) {
                        selectedCategory.getAttrsList().clear();
                        selectedCategory.getAttrsList().addAll((ArrayList<MaterialAttrsModel>) data.getSerializableExtra("data"));
                        selectedCategory = null;
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When unsaved, the first Back shows a warning and stores the time, and a second Back
        // within TIME_TO_WAIT milliseconds finishes. Example: with a 2000 ms window, presses at 0
        // and 1500 ms close the screen, while presses at 0 and 2500 ms only warn again.
        if (saved) finish();
        else {
            long time = System.currentTimeMillis();
            if ((time - lastEventTime) > TIME_TO_WAIT) {
                ToastUtil.showToast(this, "确认不保存就退出么，请再按一次Back键退出!",
                        TIME_TO_WAIT);
                lastEventTime = time;
            } else {
                finish();
            }
        }
    }
}
