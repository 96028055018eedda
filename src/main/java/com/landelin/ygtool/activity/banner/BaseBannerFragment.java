/*
 * Base fragment for pages with a BGABanner, adding lazy loading, a login check and banner setup.
 * onAttach requires the host to be a BaseNetActivity and keeps it in listener; the Activity
 * overload repeats this only when SDK_INT is below 23. setUserVisibleHint records visibility and
 * calls either tryLazyLoad or onHidden. loadData runs only when prepared and visible are both
 * true, and nothing in this class sets prepared.
 */
package com.landelin.ygtool.activity.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.util.FileLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerFragment extends Fragment implements
		View.OnClickListener {
	protected boolean visible = false;
	protected boolean prepared = false;

	protected BaseNetActivity listener;
	public BGABanner banner;

	// 设置原始界面
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	// 获得主界面
	@Override
	public void onAttach(Context context) {
		// A host that is not a BaseNetActivity throws a RuntimeException at attach time, since
		// checkLogin relies on listener.
		if (context instanceof BaseNetActivity)
			listener = (BaseNetActivity) context;
		else
			throw new RuntimeException(context.toString()
					+ " must implement ABC_Listener");
		super.onAttach(context);
	}

	// 获得主界面
	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activityy) {
		super.onAttach(activityy);
		if (Build.VERSION.SDK_INT < 23)
			if (activityy instanceof BaseNetActivity)
				listener = (BaseNetActivity) activityy;
			else
				throw new RuntimeException(activityy.toString()
						+ " must implement ABC_Listener");
	}

	/**
	 * 判断是否登录
	 *
	 */
	public boolean checkLogin() {
		if (BaseActivity.getNowUser() == null) {
			// Starts login through the host with request code 0 and returns false so the caller
			// can stop its action.
			listener.startActivityForResult(LoginActivity.class, null, 0);
			return false;
		}
		return true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Log.e("lazyLoad", "setUserVisibleHint=====>" + isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		if (this.getUserVisibleHint()) {
			visible = true;
			tryLazyLoad();
		} else {
			visible = false;
			onHidden();
		}
	}

	/**
	 * 判断数据是否可以加载
	 */
	protected void tryLazyLoad() {
		if (prepared && visible) {
			loadData();
		}
	}

	/**
	 * 加载数据 需要重写此方法
	 */
	protected void loadData() {

	}

	/**
	 * 当ABC隐藏的时候,需要重写 关掉一些信息 例如视屏播放要关掉
	 */
	protected void onHidden() {

	}

	/**
	 * 初始化banner
	 * 
	 */
	public void initBanner(ArrayList<NewsModel> list) {
		if (banner == null) {
			FileLogger.error("initBanner", "未找到banner_yg_head");
			return;
		}
		// An empty list gets one blank NewsModel so the banner still has a page.
		if (list != null && list.size() == 0) {
			list.add(new NewsModel());
		}
		// One empty caption per item keeps both lists the same size, e.g. three news items give
		// three empty strings.
		List<String> textList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			textList.add("");
		}
		banner.setData(list, textList);
		// Adapter and click listener share the list passed to setData, so their positions line up
		// with the banner pages.
		banner.setAdapter(new BannerImageLoader(this, list));
		banner.setOnItemClickListener(new BannerItemClickListener(this, list));
	}
}
