/*
 * Item callback for the tag list. It records the position and, when the data is null, removes that
 * tag, refreshes the adapter, hides the list if it is now empty, and updates the activity result.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landelin.ygtool.callback.ItemBinder;

class CompanyTagItemActionListener implements ItemBinder
{
    final CompanyTagActivity activity;

    CompanyTagItemActionListener(CompanyTagActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder v, Object data, int position)
    {
        activity.selectedIndex = position;
        // A null item means the tag at this position was removed
        if (data == null)
        {
            activity.tags.remove(activity.selectedIndex);
            activity.tagAdapter.notifyDataSetChanged();
            // INVISIBLE hides the empty list but keeps its space in the layout.
            if (activity.tags.size() == 0)
            {
                activity.tagList.setVisibility(View.INVISIBLE);
            }
            // The result is refreshed after each removal, so finishing the screen returns the
            // remaining tags under "data" even without a submit.
            activity.resultIntent.putExtra("data",
                    activity.joinTags());
            activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        }
    }
}
