/*
 * Screen for choosing a maintenance period's start and end dates. Tapping either row sets
 * isStartSelected and opens a DatePickerDialog. The chosen date is written as "year/month/day"
 * into the matching TextView, the string field and its millisecond value. Save checks that the end
 * is not before the start, then returns both TextView texts under startTime and endTime in a map
 * in the "data" extra. The incoming start_time and end_time only seed the TextViews.
 */
package com.landelin.ygtool.activity.owner.home;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MaintenanceTimeActivity extends BaseNetActivity implements
		View.OnClickListener {

	/**
	 * Tells the shared picker callback which side to update; it is set just before each dialog
	 * opens.
	 */
	boolean isStartSelected = true; // 是否开始时间被选中
	TextView tv_start_time;
	TextView tv_end_time;
	private String start_time;
	private String end_time;
	private View startTimeView;
	private View endTimeView;

	public MaintenanceTimeActivity() {
		super(R.layout.act_maintenance_time);
	}

	@Override
	public void getIntentData() {
		// Expects a HashMap under "data" with start_time and end_time keys.
		HashMap<String, String> data = (HashMap<String, String>) getIntent()
				.getSerializableExtra("data");
		start_time = data.get("start_time");
		end_time = data.get("end_time");
	}


	@Override
	public void findIds() {
		startTimeView = findViewById(R.id.ll_start_time);
		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		endTimeView = findViewById(R.id.ll_end_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
	}

	@Override
	public void initViews() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("维保期限");
		mTitle.setRightText("保存");
		mTitle.getRightText().setOnClickListener(this);
		startTimeView.setOnClickListener(this);
		endTimeView.setOnClickListener(this);
		tv_start_time.setText(start_time);
		tv_end_time.setText(end_time);
	}

	@Override
	protected String transferLongToDate(String dateFormat, Long millSec) {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = new Date(millSec);
		return sdf.format(date);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
	}

	/**
	 * Last picked date strings, where "0" means not picked yet.
	 */
	String startTime = "0";
	String endTime = "0";
	/**
	 * Millisecond values of the picked dates; each stays 0 until its side is picked.
	 */
	Long startLong = 0L;
	Long endLong = 0L;

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.ll_start_time:
			isStartSelected = true;
			showDatePickerDialog();
			break;
		case R.id.ll_end_time:
			isStartSelected = false;
			showDatePickerDialog();
			break;
		case R.id.tv_right:
			// The order check runs only once an end date is picked. If only the end is picked,
			// startLong is 0, so any end date passes. For example, a start on day 10 and an end on
			// day 1 of the same month shows the toast and keeps the screen open.
			if (endLong != 0 && endLong < startLong) {
				ToastUtil.showToast(this, "结束时间不能小于开始时间！");
			} else {
				intent = new Intent();
				Map<String, String> map = new HashMap<String, String>();
				// Returns the TextView texts, so a side that was never picked returns its incoming
				// value.
				map.put("startTime", tv_start_time.getText().toString());
				map.put("endTime", tv_end_time.getText().toString());
				intent.putExtra("data", (Serializable) map);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	private boolean pickerOpened = false;

	/**
	 * Opens the picker on the last date picked for the selected side, or on today while that side
	 * is still "0". The incoming start_time and end_time do not set the starting position.
	 */
	public void showDatePickerDialog() {
		pickerOpened = true;
		int year, monthOfYear, dayOfMonth;
		Calendar c = Calendar.getInstance(Locale.CHINA);
		Date date = new Date();
		if (isStartSelected) {
			if (startTime != null && !startTime.isEmpty()) {
				date.setTime("0".equals(startTime) ? System.currentTimeMillis()
						: parseDateToMillis(startTime));
			}
		} else {
			if (endTime != null && !endTime.isEmpty()) {
				date.setTime("0".equals(endTime) ? System.currentTimeMillis()
						: parseDateToMillis(endTime));
			}
		}
		c.setTime(date);
		year = c.get(Calendar.YEAR);
		monthOfYear = c.get(Calendar.MONTH);
		dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
		// 创建一个DatePickerDialog
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year_, int monthOfYear_,
					int dayOfMonth) {
				// The month from the picker is zero-based, so one is added, and there is no zero
				// padding: month index 0 and day 5 give "<year>/1/5". This matches the yyyy/M/d
				// pattern that parseDateToMillis parses.
				String date = year_ + "/" + (monthOfYear_ + 1) + "/"
						+ dayOfMonth;
				if (isStartSelected) {
					startTime = date;
					tv_start_time.setText(date);
					startLong = parseDateToMillis(startTime);
				} else {
					endTime = date;
					tv_end_time.setText(date);
					endLong = parseDateToMillis(endTime);
				}
			}
		}, year, monthOfYear, dayOfMonth).show();
	}

	/**
	 * Turns a yyyy/M/d string into epoch milliseconds at local midnight in the default time zone,
	 * and maps "0" to 0.
	 */
	public static Long parseDateToMillis(String date) {
		Long time = 0L;
		if ("0".equals(date)) {
			time = 0L;
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
			Date date2 = null;
			try {
				date2 = sdf.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			time = date2.getTime();
		}
		return time;
	}

}
