package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.LoadImageListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 列表适应器基础类
 */
public abstract class BaseImageAdapter extends BaseAdapter {

    /**
     * 列表数据
     */
    protected List mList;

    /**
     * 获取指定布局
     */
    protected LayoutInflater mInflater;

    /**
     * 没有默认图片
     */
    protected static final int NO_DEFAULT = -1;

    /**
     * 没有图片
     */
    protected static final int NO_IMAGE = 0;

    /**
     * 默认图片ID
     */
    protected int mDefaultImageId = R.drawable.im_default_load_image;

    /**
     * 加载图片圆角弧度
     */
    protected int mLoadImageRadius = 0;

    /**
     * Activity
     */
    public BaseActivity context;

    /**
     * 点击事件监听
     */
    public OnCustomListener listener;
    protected OnLongListener longListener;

    /**
     * @param context          Activity
     * @param list             数据源
     * @param defaultNetworkId 默认图片ID
     * @param radius           加载网络图片圆角大小
     */
    protected BaseImageAdapter(BaseActivity context, List list, int defaultNetworkId,
                               int radius) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
        this.mLoadImageRadius = radius;
        // Only 0 (NO_IMAGE) keeps the built-in placeholder; any other value, NO_DEFAULT included,
        // replaces it.
        if (defaultNetworkId != NO_IMAGE) {
            this.mDefaultImageId = defaultNetworkId;
        }
    }

    /**
     * @param context Activity
     * @param list    数据源
     */
    public BaseImageAdapter(BaseActivity context, List list) {
        // Passes NO_DEFAULT (-1) as the image id and NO_IMAGE (0) as the radius, so by the check
        // above mDefaultImageId becomes -1 and the radius is 0.
        this(context, list, NO_DEFAULT, NO_IMAGE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions.
        return position;
    }

    /**
     * 替换数据源
     *
     * @param list 数据源
     */
    public void setDatas(List list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 自定义点击事件
     */
    public interface OnCustomListener {
        void onCustomerListener(View clickView, int position);
    }

    public interface OnLongListener {

    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }

    public void setOnLongListener(OnLongListener longListener) {
        this.longListener = longListener;
    }

    /**
     * 加载网络图片(设置默认图片)
     *
     * @param imageView
     * @param url
     */
    public void loadWebImage(ImageView imageView, String url) {
        ImageUtil.loadImage(context, imageView, url, mDefaultImageId, mLoadImageRadius);
    }

    /**
     * 加载网络图片(设置默认图片)
     *
     * @param imageView
     * @param url
     * @param listener
     */
    public void loadWebImage(ImageView imageView, String url, LoadImageListener listener) {
        ImageUtil.loadImage(context, imageView, url, mDefaultImageId, mLoadImageRadius, listener);
    }

    /**
     * 加载本地图片(仿网络图片形式)
     *
     * @param imageView
     * @param url
     */
    public void loadLocImage(ImageView imageView, String url) {
        ImageUtil.loadImage(context, imageView, "file://" + url,
                mDefaultImageId, mLoadImageRadius);
    }

    public void loadHeadImage(ImageView headImage, String userPic) {
        // Builds a remote avatar address from the file name and passes it through
        // ImageUtil.hasImageFile. It uses the default head drawable with NO_DEFAULT as radius
        // instead of the adapter's own settings.
        ImageUtil.loadImage(context, headImage, ImageUtil.hasImageFile("http://api.example/ygtool/api/uploads/tx/"+userPic),
                R.drawable.ic_default_head, NO_DEFAULT);
    }

    /**
     * 根据格式将string转为string 方便
     *
     * @param sub 种子（String）
     * @param pat 格式（"0.00"）
     */
    public String toFormat(String sub, String pat) {
        String res = "";
        try {
            DecimalFormat df = new DecimalFormat(pat);
            res = df.format(toDouble(sub));
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * string转double，无法转换时返回0
     */

    public double toDouble(String sub) {
        // Null or non-numeric input falls back to 0, so callers cannot tell "0" from bad text.
        double res = 0;
        try {
            res = Double.valueOf(sub);
        } catch (NumberFormatException | NullPointerException e) {
        }
        return res;
    }

}
