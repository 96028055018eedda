/*
 * Lists the attributes of one material category, received as a serialized BaseMaterialCategory
 * under the "data" extra, in a ListView backed by MaterialAttrsAdapter. The title shows the
 * category name, and the right-hand text is wired to MaterialAttrsConfirmListener. findIds reads
 * category, so getIntentData has to run before it.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.widget.ListView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.MaterialAttrsAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BaseMaterialAttrs;
import com.landelin.ygtool.model.BaseMaterialCategory;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

/**
 * 材料属性页
 */

public class MaterialAttrsActivity extends BaseNetActivity {
    private ListView listView;
    private MaterialAttrsAdapter adapter;
    ArrayList<BaseMaterialAttrs> attrsList;
    private BaseMaterialCategory category;

    @Override
    public void getIntentData() {
        super.getIntentData();
        this.category = (BaseMaterialCategory) this.getIntent().getSerializableExtra("data");
    }

    public MaterialAttrsActivity() {
        super(R.layout.act_material_attrs);
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        // 设置右文字
        mTitle.setRightText("完成");
        // A null category fails here, before initViews gets to check for it.
        mTitle.setTitle(category.getName());
        mTitle.getRightText().setOnClickListener(new MaterialAttrsConfirmListener(this));
        listView = (ListView) findViewById(R.id.lv_list);
    }

    @Override
    public void initViews() {
        // 初始化列表
        attrsList = new ArrayList<>();
        // Without a category the list stays empty; otherwise the category's attributes are copied
        // into attrsList, which the adapter displays.
        if (category != null) {
            attrsList.addAll(category.getAttrsList());
        }
        adapter = new MaterialAttrsAdapter(this, attrsList);
        listView.setAdapter(adapter);
    }

    /**
     * This screen sends no request, so there is no response to handle.
     */
    @Override
    public void onTaskSuccess(BaseModel model) {
    }

}
