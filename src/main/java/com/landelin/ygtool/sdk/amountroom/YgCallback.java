/*
 * Notifications that YgViewRender implements and relays, each forwarded unchanged to a registered
 * YgCallback only when one is set.
 */
package com.landelin.ygtool.sdk.amountroom;

import android.graphics.Bitmap;

public interface YgCallback {

    public void ygPickCallback(int mode, int type, boolean picks, boolean isChangeView);

    public void ygReceiveCallback(String blockAddress);

    public void ygSaveImageCallback(Bitmap bmp);

    public void ygUnlockCallback();

    public void ygStartCounterCallback(int timerID, int timeInterval, String linkServerID);

    public void ygUndoRedoChangedCallabck(boolean undo, boolean redo, boolean save, boolean send);

    public void ygMessageBoxCallback(String Message, String Title, String button);
}
