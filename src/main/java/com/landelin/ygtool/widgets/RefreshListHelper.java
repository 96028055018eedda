/*
 * Drives a pull-to-refresh list screen built from fixed view ids: the refresh view, the ListView
 * and a no-data text view. Header and footer pulls, and taps on the no-data view, become onRefresh
 * or onLoadMore calls on the RefreshCallback. setData and appendData take the results, and
 * stopRefreshing or the header and footer complete methods end the spinner. The data list is
 * changed in place, and each change is followed by notifyDataSetChanged.
 */
package com.landelin.ygtool.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;

import java.util.List;

public class RefreshListHelper {
    private BaseActivity activity;
    private ListView listView;
    private PullToRefreshView.OnFooterRefreshListener footerListener;
    private PullToRefreshView.OnHeaderRefreshListener headerListener;
    private TextView emptyView;
    /**
     * Must be non-null and mutable, since setData calls clear() and addAll() on it.
     */
    protected List dataList;
    private PullToRefreshView refreshView;
    /**
     * Package-private because the refresh and retry listeners read callback and the two enabled
     * flags directly; with a null callback, pulls only animate and retries do nothing.
     */
    RefreshCallback callback;
    boolean headerEnabled = true;
    boolean footerEnabled = true;
    private AdapterView.OnItemClickListener itemClickListener;
    private BaseAdapter adapter;
    /**
     * Turns false once a non-null header or footer is added; while it is true, setData toggles the
     * no-data view.
     */
    private boolean noHeaderOrFooter = true;

    public RefreshListHelper(Activity activity, List dataList, BaseAdapter adapter, RefreshCallback callback) {
        this(activity, null, dataList, adapter, callback);
    }

    public RefreshListHelper(Activity activity, AdapterView.OnItemClickListener itemClickListener, List dataList, BaseAdapter adapter, RefreshCallback callback) {
        this(activity, itemClickListener, dataList, adapter, callback, null);
    }

    public RefreshListHelper(Activity activity, AdapterView.OnItemClickListener itemClickListener, List dataList, BaseAdapter adapter, RefreshCallback callback, View headerView) {
        // The cast throws ClassCastException unless the activity is a BaseActivity, which supplies
        // showToast.
        this.activity = (BaseActivity) activity;
        this.dataList = dataList;
        this.adapter = adapter;
        this.callback = callback;
        this.itemClickListener = itemClickListener;
        refreshView = (PullToRefreshView) activity.findViewById(R.id.pull_refresh_view);
        listView = (ListView) activity.findViewById(R.id.lv_list);
        emptyView = (TextView) activity.findViewById(R.id.tv_nodata);
        // Called even for a null header, because it also sets the adapter and installs the
        // listeners.
        addHeaderView(headerView);
        // With a header or footer, the list stays visible and the no-data view hidden, so setData
        // never switches them.
        if (!noHeaderOrFooter) {
            refreshView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public RefreshListHelper(View view, Activity activity, AdapterView.OnItemClickListener itemClickListener, List dataList, BaseAdapter adapter, RefreshCallback callback, View headerView, View footerView) {
        this.activity = (BaseActivity) activity;
        this.dataList = dataList;
        this.adapter = adapter;
        this.callback = callback;
        this.itemClickListener = itemClickListener;
        refreshView = (PullToRefreshView) view.findViewById(R.id.pull_refresh_view);
        listView = (ListView) view.findViewById(R.id.lv_list);
        emptyView = (TextView) view.findViewById(R.id.tv_nodata);
        addHeaderView(headerView);
        addFooterView(footerView);
        if (!noHeaderOrFooter) {
            refreshView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void onFooterRefreshComplete() {
        refreshView.onFooterRefreshComplete();
    }

    public void onHeaderRefreshComplete() {
        refreshView.onHeaderRefreshComplete();
    }

    public void addHeaderView(View headerView) {
        if (headerView != null) {
            listView.addHeaderView(headerView);
            noHeaderOrFooter = false;
        }
        // The adapter is set after the header is added, since older ListView versions accept
        // headers only before setAdapter.
        if (adapter != null) listView.setAdapter(adapter);
        setListeners();
    }

    public void addFooterView(View footerView) {
        if (footerView != null) {
            listView.addFooterView(footerView);
            noHeaderOrFooter = false;
        }
        if (adapter != null) listView.setAdapter(adapter);
        setListeners();
    }

    private void setListeners() {
        // Fresh listener objects are created on every call and replace the ones registered before.
        headerListener = new HeaderRefreshListener(this);
        footerListener = new FooterRefreshListener(this);
        if (headerListener != null) refreshView.setOnHeaderRefreshListener(headerListener);
        if (footerListener != null) refreshView.setOnFooterRefreshListener(footerListener);
        if (itemClickListener != null) listView.setOnItemClickListener(itemClickListener);
        // Tapping the no-data view retries the load through onRefresh.
        emptyView.setOnClickListener(new RetryClickListener(this));
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Puts the list in its starting state: refresh view idle with both pulls enabled, the list
     * showing the adapter's current rows.
     */
    public void initList() {
        refreshView.setup();
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the header as refreshing (for a load the screen starts itself) without calling the
     * refresh callback.
     */
    public void startRefreshing() {
        refreshView.setOnHeaderRefreshListener(null);
        refreshView.headerRefreshing();
        // Restored so that later user pulls still reach the callback.
        refreshView.setOnHeaderRefreshListener(headerListener);
    }

    /** Ends a refresh or load shown by the refresh view. */
    public void stopRefreshing() {
        refreshView.onRefreshComplete();
    }

    public void setData(List data) {
        // Null data clears the list. For example, with no header or footer, setData(null) hides
        // the list and refresh view, toasts the no-data text and shows the no-data view; a
        // non-empty list reverses all three.
        dataList.clear();
        if (data != null) dataList.addAll(data);
        adapter.notifyDataSetChanged();
        if (noHeaderOrFooter) {
            if (dataList.size() == 0) {
                refreshView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                activity.showToast(activity.getResources().getString(R.string.tip_nodata));
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refreshView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void appendData(List data) {
        // Null or empty data is treated as the end of the data: nothing is added, the adapter is
        // not notified and a no-more-data toast appears.
        if (data != null && data.size() != 0) {
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            activity.showToast(activity.getResources().getString(R.string.tip_nomoredata));
        }
    }

    public interface RefreshCallback {
        void onRefresh();

        void onLoadMore();
    }
}
