/*
 * Lists the folders of the device's jpg and png images from the MediaStore, each with a cover
 * image and an image count, and opens LocalPhotos for the folder tapped. folders and the adapter's
 * items are filled in the same loop, so a list position indexes both lists.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.adapter.PhotoFileAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.FileTraversal;
import com.landelin.ygtool.util.FileUtils;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择本地图片文件夹，点击后进入LocalPhotos选择其中的图片上传到素材库
 */
public class LocalPhotoFileListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView fileList;
    private PhotoFileAdapter adapter;
    /**
     * The album id, passed on to LocalPhotos as "category".
     */
    String category;
    /**
     * Same order as items; onItemClick picks the tapped folder from this list by its position.
     */
    ArrayList<FileTraversal> folders;
    /**
     * One map per folder with keys imgpath, filename and filecount, in the shape PhotoFileAdapter
     * reads.
     */
    private List<HashMap<String, String>> items;

    public LocalPhotoFileListActivity() {
        super(R.layout.act_photo_album);
    }

    @Override
    public void getIntentData() {
        // The album id arrives as the "data" extra.
        category = getIntent().getStringExtra("data");
    }

    @Override
    public void findIds() {
        fileList = (ListView) findViewById(R.id.lv_album);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("选择相册");
        folders = new ArrayList<FileTraversal>();
        items = new ArrayList<HashMap<String, String>>();
        // The adapter shares items, so rows added later appear after notifyDataSetChanged.
        adapter = new PhotoFileAdapter(this, items);
        fileList.setAdapter(adapter);
        fileList.setOnItemClickListener(this);
        // Without an SD card the list stays empty.
        if (!FileUtils.isSdCardMounted()) {
            showToast("SD卡不可用。");
            return;
        }
        folders.addAll(loadFolders());
        for (FileTraversal folder : folders) {
            HashMap<String, String> item = new HashMap<String, String>();
            // Every folder holds at least one path, and the first is its newest image, which
            // serves as the cover.
            item.put("imgpath", folder.getFilecontent().get(0));
            item.put("filename", folder.getFilename());
            // The count is stored as text, for example 12 becomes "12".
            item.put("filecount", folder.getFilecontent().size() + "");
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * One entry per folder that holds jpg or png images, newest image first, and the folders in
     * the order of their newest image.
     */
    private ArrayList<FileTraversal> loadFolders() {
        // A LinkedHashMap keeps folders in the order each was first met, which is the order of
        // their newest image.
        LinkedHashMap<String, FileTraversal> folderMap = new LinkedHashMap<String, FileTraversal>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        if (cursor != null) {
            // Walking from the last row backwards visits the newest image first. Example: newest
            // a/1.jpg, then b/2.png, then a/3.jpg gives folder a [1, 3] and folder b [2].
            if (cursor.moveToLast()) {
                do {
                    String path = cursor.getString(0);
                    // Rows without a path, or whose path has no parent, are skipped.
                    if (path == null) {
                        continue;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    // Folders are keyed by absolute path so two folders with the same name in
                    // different places stay separate. The name is kept only for display.
                    String parentPath = parentFile.getAbsolutePath();
                    FileTraversal folder = folderMap.get(parentPath);
                    if (folder == null) {
                        folder = new FileTraversal();
                        folder.setFilename(parentFile.getName());
                        folderMap.put(parentPath, folder);
                    }
                    folder.getFilecontent().add(path);
                } while (cursor.moveToPrevious());
            }
            cursor.close();
        }
        return new ArrayList<FileTraversal>(folderMap.values());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // LocalPhotos reads the album id under "category" and the folder under "data".
        Intent intent = new Intent(this, LocalPhotos.class);
        intent.putExtra("category", category);
        intent.putExtra("data", folders.get(position));
        startActivity(intent, true);
    }
}
