// Stand-in for the Taobao video SDK (com.taobao.av): its dialog type, used only as a field type.
package com.taobao.av.ui.view;

import android.app.Dialog;
import android.content.Context;

public class NewDialog extends Dialog {
	public NewDialog(Context context) {
		super(context);
	}
}
