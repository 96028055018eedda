/*
 * Positive-button handler of the album name dialog. It trims the entered name and refuses an empty
 * one with a toast. Otherwise it adds a new album when no model was given, or renames when one
 * was.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.DialogInterface;
import android.widget.EditText;

import com.landelin.ygtool.model.qualityline.PhotoAlbunModel;
import com.landelin.ygtool.util.ToastUtil;

class AlbumNameDialogListener implements DialogInterface.OnClickListener {

    PhotoAlbumListActivity activity;
    EditText editText;
    PhotoAlbunModel model;

    AlbumNameDialogListener(PhotoAlbumListActivity activity, EditText editText, PhotoAlbunModel model) {
        this.activity = activity;
        this.editText = editText;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = editText.getText()
                .toString().trim();
        // Trimming first means whitespace-only input such as "  " is refused as well.
        if (text.isEmpty()) {
            ToastUtil.showToast(activity, "请填写分类名！");
            return;
        }
        // A null model marks the add case, which EditAlbumClickListener sets up by clearing the
        // selection.
        if (model == null)
            activity.addAlbum(text);
        else
            activity.renameAlbum(text);
    }
}
