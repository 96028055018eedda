/*
 * Handles taps on the swipe menu of an album row, choosing the action by item index. Index 0 opens
 * the name dialog for that album, and index 1 starts a delete request for the album's material
 * category.
 */
package com.landelin.ygtool.activity.designer.home;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.swipemenulistview.SwipeMenu;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;

class AlbumMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    PhotoAlbumListActivity activity;

    AlbumMenuItemListener(PhotoAlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // Remembering the album lets the rename path of the name dialog act on the row
                // that was swiped.
                activity.selectedAlbum = activity.albums.get(position);
                activity.showEditDialog(activity.selectedAlbum);
                break;
            case 1:
                activity.isControl.add(false);
                activity.showDialog("正在删除...");
                // The request is keyed by the current user's owner id and the id of the album at
                // the swiped position.
                ProtocolBill.getInstance().deleteMaterialCategory(activity,
                        BaseActivity.getNowUser().getOwner_id(), activity.albums.get(position).getId());
                break;
        }
        return false;
    }
}
