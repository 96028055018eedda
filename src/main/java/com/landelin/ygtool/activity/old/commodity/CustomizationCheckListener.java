/*
 * Tracks the yes/no customization radio choice. It stores "1" or "0" on the activity, forwards the
 * value to the pager adapter when one exists, and shows or hides the custom section.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.RadioGroup;

import com.landelin.ygtool.business.R;

class CustomizationCheckListener implements RadioGroup.OnCheckedChangeListener {
    final NewNewCommodityActivity activity;

    CustomizationCheckListener(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_yes:
                activity.customization = "1";
                // The pager adapter can still be null here, so the value is forwarded only when it
                // exists.
                if (activity.mViewListPagerAdapter != null) {
                    activity.mViewListPagerAdapter.setCustomization("1");
                }
                activity.llIsCustom.setVisibility(View.VISIBLE);
                // With yes, ImageSelectListener adds later picks to the custom image list;
                // choosing no leaves isCustomPick unchanged.
                activity.isCustomPick = true;
                break;
            case R.id.rb_no:
                activity.customization = "0";
                if (activity.mViewListPagerAdapter != null) {
                    activity.mViewListPagerAdapter.setCustomization("0");
                }
                activity.llIsCustom.setVisibility(View.GONE);
                break;
        }
    }
}
