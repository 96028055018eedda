/*
 * Click handler that opens ClassifyMaterialSearchActivity from ProjectBindInfoActivity, passing a
 * parameter map whose type entry is the string "1".
 */
package com.landelin.ygtool.activity;

import android.view.View;

import com.landelin.ygtool.activity.old.person.ClassifyMaterialSearchActivity;

import java.util.HashMap;
import java.util.Map;

class ClassifyMaterialClickListener implements View.OnClickListener {

	final ProjectBindInfoActivity activity;

	ClassifyMaterialClickListener(ProjectBindInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A fresh map is built on every click, so no parameters carry over between clicks.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", "1");
		activity.startActivity(ClassifyMaterialSearchActivity.class, map);
	}
}
