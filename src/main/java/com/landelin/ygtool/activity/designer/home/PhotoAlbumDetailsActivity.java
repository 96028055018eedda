/*
 * Shows one album's photos from the server in a four-column grid, lets the user switch into a
 * select mode, and deletes the selected photos. The album id comes from the "data" extra and is
 * used for both the list request and the add-photo screen. The list is fetched on every resume,
 * and each successful fetch resets all selections. Deletion is chained: a delete click sends only
 * the head of pendingDeletes, and each delete success drops that head and sends the next,
 * reloading the grid once the queue is empty. displayPhotos is the list the adapter holds, so it
 * is refilled in place rather than replaced.
 */
package com.landelin.ygtool.activity.designer.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.PhotosAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.PhotosListModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

public class PhotoAlbumDetailsActivity extends BaseNetActivity implements View.OnClickListener {
    /**
     * Read from the intent's "data" extra; PhotoAlbumListActivity puts the tapped album's id
     * there.
     */
    String albumId;
    /**
     * The same list instance the adapter was built with, so loads clear and refill it instead of
     * reassigning it.
     */
    ArrayList<PhotosListModel> displayPhotos;
    private CommonTitleBar titleBar;
    private LinearLayout addPhotoLayout;
    private RecyclerView photoRecycler;
    /**
     * Replaced by the response list on each load, so clearing it first only empties the previous
     * response.
     */
    private ArrayList<PhotosListModel> photos;
    PhotosAdapter adapter;
    private LinearLayout deleteLayout;
    /**
     * Queue of photos to delete in tap order; its head is the one whose delete request is in
     * flight.
     */
    ArrayList<PhotosListModel> pendingDeletes;
    boolean editMode = false;

    public PhotoAlbumDetailsActivity() {
        super(R.layout.activity_photo_album_details);
    }

    @Override
    public void getIntentData() {
        albumId = getIntent().getStringExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        addPhotoLayout = (LinearLayout) findViewById(R.id.ll_add_photo);
        photoRecycler = (RecyclerView) findViewById(R.id.rv_photo);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
    }

    @Override
    public void initViews() {
        titleBar = new CommonTitleBar(PhotoAlbumDetailsActivity.this);
        titleBar.setTitle("素材库");
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.setRightText("选择");
        photos = new ArrayList<>();
        displayPhotos = new ArrayList<>();
        pendingDeletes = new ArrayList<>();

        // itemListener is a field initializer, so it already exists when initViews runs.
        adapter = new PhotosAdapter(PhotoAlbumDetailsActivity.this, displayPhotos, itemListener);
        GridLayoutManager manager = new GridLayoutManager(PhotoAlbumDetailsActivity.this, 4);
        photoRecycler.setLayoutManager(manager);
        photoRecycler.setAdapter(adapter);

        addPhotoLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        titleBar.getRightText().setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means the grid reflects changes made while another screen was on top, and
        // also clears any selection.
        loadPhotos();
    }

    private void loadPhotos() {
        // Without a logged-in user no request is sent and the grid keeps its previous content.
        if (getNowUser() != null) {
            isControl.add(false);
            showDialog();
            ProtocolBill.getInstance().userMaterialList(PhotoAlbumDetailsActivity.this,
                    getNowUser().getOwner_id(), albumId);
        }
    }

    /**
     * In edit mode a tap toggles the photo's box and keeps pendingDeletes and checkedStates in step
     * with it; otherwise it opens the big picture view. The position indexes displayPhotos.
     */
    private PhotosAdapter.OnItemCheckListener itemListener = new PhotoItemClickListener(this);

    @Override
    public void onTaskSuccess(BaseModel qstModel) {
        if ("user_material_list".equals(qstModel.getRequestcode())) {
            displayPhotos.clear();
            pendingDeletes.clear();
            photos.clear();
            photos = (ArrayList<PhotosListModel>) qstModel.getResponse();
            displayPhotos.addAll(photos);
            // Rebuilds one false per photo, so five photos give five entries and adapter positions
            // line up with displayPhotos.
            adapter.checkedStates.clear();
            for (int i = 0; i < displayPhotos.size(); i++) {
                adapter.checkedStates.add(false);
            }
            adapter.notifyDataSetChanged();
        } else if ("user_material_delete".equals(qstModel.getRequestcode())) {
            // Selected photos are deleted one request at a time
            if (pendingDeletes.size() > 0) {
                // Drops the delete that just succeeded; the size guard keeps an empty queue from
                // throwing. With [a, b, c], the click sends a, then the successes send b, then c,
                // and the third success finds the queue empty and reloads.
                pendingDeletes.remove(0);
            }
            if (pendingDeletes.size() > 0) {
                deletePhoto(pendingDeletes.get(0).getId());
            } else {
                // The reload also clears pendingDeletes and checkedStates, so the grid returns to
                // an unselected state.
                loadPhotos();
                ToastUtil.showToast(PhotoAlbumDetailsActivity.this, "删除成功");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_photo:
                startActivity(LocalPhotoFileListActivity.class, albumId);
                break;
            case R.id.ll_delete:
                // Nothing selected means no request and only a toast.
                if (pendingDeletes == null || pendingDeletes.size() <= 0) {
                    ToastUtil.showToast(PhotoAlbumDetailsActivity.this, "没有选择图片");
                    return;
                }
                // Only the head is sent here; onTaskSuccess sends the rest one by one.
                deletePhoto(pendingDeletes.get(0).getId());
                break;
            case R.id.tv_right:
                // The right title text switches between browse and select mode; select mode shows
                // the delete bar in place of the add bar.
                editMode = !editMode;
                if (editMode) {
                    adapter.setSelectMode(true);
                    adapter.notifyDataSetChanged();
                    deleteLayout.setVisibility(View.VISIBLE);
                    addPhotoLayout.setVisibility(View.GONE);
                } else {
                    adapter.setSelectMode(false);
                    adapter.notifyDataSetChanged();
                    deleteLayout.setVisibility(View.GONE);
                    addPhotoLayout.setVisibility(View.VISIBLE);
                }
                titleBar.setRightText(editMode ? "取消" : "选择");
                break;
        }
    }

    private void deletePhoto(String id) {
        isControl.add(false);
        showDialog("正在删除...");
        ProtocolBill.getInstance().deleteUserMaterial(PhotoAlbumDetailsActivity.this, id, "0");
    }
}
