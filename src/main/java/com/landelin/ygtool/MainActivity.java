/*
 * Test screen that shows a YgView full screen and passes its resume and pause calls to it. It logs
 * touch actions.
 */
package com.landelin.ygtool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;

import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.sdk.amountroom.YgView;

public class MainActivity extends AppCompatActivity {

	private YgView ygView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FileLogger.error("MainActivity", "onCreate");
		Log.i("TAG", "Main  ==============================================:" + Thread.currentThread().getId());
		ygView = new YgView(this);
		setContentView(ygView);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true below consumes every touch that reaches the activity, including actions
		// not listed. UP is logged with an empty message.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("=ACTION", "DOWN");
			break;
		case MotionEvent.ACTION_UP:
			Log.i("=ACTION", "");
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i("=ACTION", "MOVE");
			break;
		case MotionEvent.ACTION_CANCEL:
			Log.i("=ACTION", "CANCEL");
			break;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called after super so the view resumes once the activity is resumed; onPause uses the
		// same order.
		ygView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ygView.onPause();
	}

}
