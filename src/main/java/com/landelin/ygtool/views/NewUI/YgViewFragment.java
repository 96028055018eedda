/*
 * Fragment whose entire view is a YgView built fresh in onCreateView. Activities and runnables
 * reach the renderer through the public ygView field, which stays null until the view is created.
 */
package com.landelin.ygtool.views.NewUI;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelin.ygtool.sdk.amountroom.YgView;
import com.landelin.ygtool.util.FileLogger;

public class YgViewFragment extends Fragment {
    public YgView ygView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FileLogger.error("GL2View","onCreateView");
        ygView = new YgView(getActivity());
        return ygView;
    }
}
