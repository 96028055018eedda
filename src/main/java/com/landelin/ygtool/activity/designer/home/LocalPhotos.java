/*
 * Lets the user pick local images from one folder and upload them to a material category. The
 * launching extras must carry the category id under category and a FileTraversal under data. The
 * FileTraversal's file list feeds a selectable four-column grid. The title bar's upload button
 * starts the upload, which runs on a background thread while a progress dialog shows. A successful
 * user_material_add reply opens the album details for the same category.
 */
package com.landelin.ygtool.activity.designer.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.PhotoSelectAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.FileTraversal;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

/**
 * 选择本地图片上传
 */
public class LocalPhotos extends BaseNetActivity {
    private RecyclerView photoList;
    private LinearLayout addPhotoLayout;
    ArrayList<String> selectedPhotos;
    private PhotoSelectAdapter adapter;
    String requestParams;
    FileTraversal fileTraversal;
    private String category;
    PhotoSelectAdapter.OnPhotoCheckListener listener = new PhotoCheckListener(this);
    Handler handler;

    public LocalPhotos() {
        super(R.layout.activity_photo_album_details);
    }

    @Override
    public void findIds() {
        super.findIds();
        addPhotoLayout = (LinearLayout) findViewById(R.id.ll_add_photo);
        photoList = (RecyclerView) findViewById(R.id.rv_photo);
    }

    @Override
    public void initViews() {
        handler = new PhotoAlbumHandler(this);
        addPhotoLayout.setVisibility(View.GONE);//隐藏tips
        CommonTitleBar mTitle = new CommonTitleBar(this);
        mTitle.setTitle("选择图片");
        mTitle.setRightText("上传");
        mTitle.getRightText().setVisibility(View.VISIBLE);
        mTitle.getRightText().setOnClickListener(new SubmitPhotosClickListener(this));
        selectedPhotos = new ArrayList<>();
        Bundle data = getIntent().getExtras();
        category = data.getString("category");
        // Request body built as a JSON string; e.g. owner id 12 and category 3 give
        // {"user_id":"12","category_id":"3"}.
        requestParams = "{\"user_id\":\"" + getNowUser().getOwner_id() + "\",\"category_id\":\"" + category + "\"}";
        fileTraversal = (FileTraversal) data.getSerializable("data");
        adapter = new PhotoSelectAdapter(this, fileTraversal.getFilecontent(), listener);
        adapter.setSelectable(true);
        // Four photos per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        photoList.setLayoutManager(gridLayoutManager);
        photoList.setAdapter(adapter);
    }

    //上传图片
    final void uploadPhotos() {
        // Shows the upload dialog, then runs the upload on a new thread so it stays off the main
        // thread.
        isControl.add(false);
        showDialog("正在上传");
        new Thread(new UploadPhotosRunnable(this)).start();
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("user_material_add".equals(baseModel.getRequestcode())) {
            ToastUtil.showToast(this, "上传成功");
            // Opens the album details for the same category after the upload; this page itself is
            // not finished here.
            startActivity(PhotoAlbumDetailsActivity.class, category);
        }
    }
}
