/*
 * Shows a component's photo, label and numeric properties, taken from the map under the "data"
 * extra, as an editable list. getIntentData turns each non-excluded key into a DetailsTypeModel
 * named through the cached "key_translation" table. initViews then fills the header, hands the
 * list to EditComponentAdapter and wires the title's confirm text to EditComponentSaveListener.
 * Network responses are ignored.
 */
package com.landelin.ygtool.views.NewUI;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.EditComponentAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.DetailsTypeModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditComponentActivity extends BaseNetActivity {
    List<DetailsTypeModel> details;
    HashMap<String, String> componentData = null;
    private ListView listView;
    private EditComponentAdapter adapter;
    private HashMap<String, String> translations;
    private ImageView photoView;
    private TextView nameView;


    public EditComponentActivity() {
        super(R.layout.activity_editcomponent);
    }


    @Override
    public void getIntentData() {
        super.getIntentData();
        translations = (HashMap<String, String>) CacheStore.get("key_translation");
        componentData = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        details = new ArrayList<>();
        // HashMap iteration order is unspecified, so rows appear in no guaranteed order; the
        // "data" extra must be present since keySet is called on it.
        for (String key : componentData.keySet()) {
            FileLogger.error("map_key", key);
            // Only the remaining keys are listed as editable values
            if ("id".equals(key) || "label".equals(key) || "type".equals(key) || "description".equals(key) || "photo".equals(key) || "plan".equals(key) || "elevation".equals(key) || "category_id".equals(key) || "insert_code".equals(key) || "lable-mode".equals(key) || "price".equals(key) || "price-mode".equals(key) || "remark".equals(key)) {
                continue;
            }
            DetailsTypeModel model = new DetailsTypeModel();
            model.setId(key);
            // Without a cached table every key is shown under its own name; with one, "length" and
            // "width" get fixed labels and any other key uses the table entry, which is null for
            // keys it lacks.
            if (translations == null) {
                model.setName(key);
            } else if (key.equals("length")) {
                model.setName("宽度");
            } else if (key.equals("width")) {
                model.setName("深度");
            } else {
                model.setName(translations.get(key));
            }
            // Keys whose name is null or empty are dropped, so with a table loaded only translated
            // keys, plus length and width, appear.
            if (model.getName() != null && !model.getName().isEmpty()) {
                // Values must be numeric strings; the cast drops the fraction toward zero, so
                // "12.7" shows as 12 and "-3.9" as -3, and a non-numeric value throws
                // NumberFormatException.
                double f = Double.parseDouble(componentData.get(key));
                long longV = (long) f;
                model.setValue(longV + "");
                details.add(model);
            }
        }
    }

    @Override
    public void findIds() {
        photoView = (ImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        listView = (ListView) findViewById(R.id.lv_list);
    }


    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.showRightText();
        mTitle.setTitle("编辑");
        mTitle.setRightText("确定");
        mTitle.getRightText().setOnClickListener(new EditComponentSaveListener(this));
        if (componentData != null) {
            ImageUtil.loadImage(this, componentData.get("photo"), photoView);
            nameView.setText(componentData.get("label"));
        }
        adapter = new EditComponentAdapter(this, details);
        listView.setAdapter(adapter);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {

    }
}
