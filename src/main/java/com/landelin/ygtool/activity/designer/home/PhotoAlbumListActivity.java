/*
 * Lists the current owner's material categories as albums in a swipe-menu list and opens an
 * album's photos when a row is tapped. Adding and renaming go through showEditDialog, whose
 * confirm listener receives the name field and the album (null for a new one) and calls back into
 * addAlbum or renameAlbum. Every add, delete or edit success triggers loadAlbums, and the list
 * response is shown through showAlbums. renameAlbum acts on selectedAlbum, so that field has to be
 * set before the rename is confirmed.
 */
package com.landelin.ygtool.activity.designer.home;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.landelin.ygtool.adapter.PhotoAlbumAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.PhotoAlbunModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

public class PhotoAlbumListActivity extends BaseNetActivity implements AdapterView.OnItemClickListener {
    /**
     * The list instance given to the adapter; showAlbums mutates it in place so the adapter keeps
     * seeing it.
     */
    ArrayList<PhotoAlbunModel> albums;
    private LinearLayout addAlbumLayout;
    private SwipeMenuListView albumList;
    private PhotoAlbumAdapter adapter;
    /**
     * The album renameAlbum sends; it is read without a null check, so it must be set before a
     * rename is confirmed.
     */
    PhotoAlbunModel selectedAlbum;

    public PhotoAlbumListActivity() {
        super(R.layout.activity_photo_album);
    }

    @Override
    public void findIds() {
        super.findIds();
        addAlbumLayout = (LinearLayout) findViewById(R.id.ll_add_album);
        albumList = (SwipeMenuListView) findViewById(R.id.lv_album);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(PhotoAlbumListActivity.this);
        mTitle.setTitle("素材库");

        albums = new ArrayList<>();
        adapter = new PhotoAlbumAdapter(PhotoAlbumListActivity.this, albums);
        // The add bar and the swipe menu get listeners that hold this activity and call its
        // package-level methods.
        addAlbumLayout.setOnClickListener(new EditAlbumClickListener(this));
        albumList.setAdapter(adapter);

        AlbumMenuCreator menuCreator = new AlbumMenuCreator(this);
        albumList.setMenuCreator(menuCreator);
        albumList.setOnMenuItemClickListener(new AlbumMenuItemListener(this));
        albumList.setOnItemClickListener(this);

        // Albums load once at creation; afterwards only successful mutations reload them.
        loadAlbums();
    }

    private void loadAlbums() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().showMaterialCategories(PhotoAlbumListActivity.this,
                getNowUser().getOwner_id());
    }

    /**
     * A null album means a new category with an empty name field; otherwise the field starts with
     * the album's current name.
     */
    final void showEditDialog(PhotoAlbunModel album) {
        View v = getLayoutInflater().inflate(R.layout.dialog_photo_category_edit, null);
        final EditText nameEdit = (EditText) v.findViewById(R.id.et_name);
        if (album != null) {
            nameEdit.setText(album.getName());
        }
        AlertDialog dialog = new AlertDialog.Builder(PhotoAlbumListActivity.this).setTitle("分类信息")
                .setPositiveButton("确定", new AlbumNameDialogListener(this, nameEdit, album))
                .setNegativeButton("取消", null).setView(v).create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the dialog window slightly translucent.
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Unlike the other requests, this sends the edit without showing the loading dialog.
     */
    final void renameAlbum(String name) {
        ProtocolBill.getInstance().editMaterialCategory(PhotoAlbumListActivity.this,
                selectedAlbum.getId(), getNowUser().getOwner_id(), name);
    }

    final void addAlbum(String name) {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().addMaterialCategory(PhotoAlbumListActivity.this,
                getNowUser().getOwner_id(), name);
    }

    @Override
    public void onTaskSuccess(BaseModel qstModel) {
        // The add, delete and edit branches all re-fetch the list, so the screen always shows the
        // server's state after a change.
        if ("user_material_category".equals(qstModel.getRequestcode())) {
            showAlbums((ArrayList<PhotoAlbunModel>) qstModel.getResponse());
        } else if ("add_material_category".equals(qstModel.getRequestcode())) {
            loadAlbums();
        } else if ("del_material_category".equals(qstModel.getRequestcode())) {
            loadAlbums();
            ToastUtil.showToast(PhotoAlbumListActivity.this, "删除成功");
        } else if ("material_category_edit".equals(qstModel.getRequestcode())) {
            loadAlbums();
            ToastUtil.showToast(PhotoAlbumListActivity.this, "修改成功");
        }
    }

    /**
     * On a failed list request whatever response came back is still shown; a null response empties
     * the list.
     */
    @Override
    public void onTaskFail(BaseModel qstModel) {
        super.onTaskFail(qstModel);
        if ("user_material_category".equals(qstModel.getRequestcode())) {
            showAlbums((ArrayList<PhotoAlbunModel>) qstModel.getResponse());
        }
    }

    /**
     * Clears first, so a null or empty input leaves an empty list on screen rather than stale
     * rows.
     */
    private void showAlbums(ArrayList<PhotoAlbunModel> albums) {
        this.albums.clear();
        if (albums != null) {
            this.albums.addAll(albums);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The album id becomes the "data" extra that PhotoAlbumDetailsActivity reads as its
        // albumId.
        startActivity(PhotoAlbumDetailsActivity.class, albums.get(position).getId());
    }
}
