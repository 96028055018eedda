/*
 * Gives an expandable list one group row per entry in the owners list, with no children. Group
 * views are inflated from the owner group layout, but nothing from the list is bound to them, and
 * getGroup, getChild and every id return null or 0. The child view path inflates the child layout,
 * yet getChildrenCount is always 0. The holders have no fields and only mark recycled views.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;

import java.util.List;

public class MaintenanceOwnerStubAdapter extends BaseExpandableListAdapter {

	private List owners;
	private BaseActivity activity;
	private LayoutInflater inflater;
	public MaintenanceOwnerStubAdapter(BaseActivity activity, List owners) {
		this.owners = owners;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getGroupCount() {
		// A null list counts as empty.
		return owners == null ? 0 : owners.size();
	}

	@Override
	public int getChildrenCount(int i) {
		return 0;
	}

	@Override
	public Object getGroup(int i) {
		return null;
	}

	@Override
	public Object getChild(int i, int i1) {
		return null;
	}

	@Override
	public long getGroupId(int i) {
		return 0;
	}

	@Override
	public long getChildId(int i, int i1) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
		// The holder carries no fields, so a recycled view is returned as it is.
		StubGroupViewHolder holder = null;
		if (view == null) {
			holder = new StubGroupViewHolder();
			view = LayoutInflater.from(activity).inflate(
					R.layout.lv_item_maintenance_owner_group, null);
			view.setTag(holder);
		} else {
			holder = (StubGroupViewHolder) view.getTag();
		}
		return view;
	}

	@Override
	public View getChildView(int i, int i1, boolean b, View view,
			ViewGroup viewGroup) {
		StubChildViewHolder holder = null;
		if (view == null) {
			holder = new StubChildViewHolder();
			view = LayoutInflater.from(activity).inflate(
					R.layout.lv_item_maintenance_owner_child, null);
			view.setTag(holder);
		} else {
			holder = (StubChildViewHolder) view.getTag();
		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		return false;
	}

	private class StubGroupViewHolder {

	}

	private class StubChildViewHolder {

	}
}
