/*
 * Drives a RecyclerView whose rows are chosen by position: row 0 is an image banner, row 1 a
 * five-column grid, row 2 a shop entry, row 3 a two-column grid, and every later row a single
 * product. The items list must follow that layout, because each bind casts items.get(position) to
 * the type its row expects. Banner pages, grid cells and product rows all report clicks through
 * one OnItemClickListener, giving the outer row position and an index within the row. The shop row
 * instead opens a search screen directly. Each bind rebuilds that row's nested adapter and click
 * listener.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.person.ClassifyMaterialSearchActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.MaterialsStoreModel;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialsStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the same object as context, cast at construction, so the context passed in must be a
     * BaseActivity; it is used to load images, read display metrics and start activities.
     */
    BaseActivity activity;

    /**
     * Never null after construction, because setItems replaces null with an empty list;
     * getItemCount then returns 0.
     */
    private List<Object> items;
    private Context context;

    /**
     * View type constants returned by getItemViewType and matched in onCreateViewHolder; the two
     * methods must stay in step.
     */
    private final int TYPE_BANNER = 0;
    private final int TYPE_FIVE_COLUMN_GRID = 1;
    private final int TYPE_SHOP = 2;
    private final int TYPE_TWO_COLUMN_GRID = 3;
    private final int TYPE_PRODUCT = 4;

    /**
     * Optional; the banner, grid and product click handlers check it for null and drop clicks
     * while it is unset.
     */
    OnItemClickListener itemClickListener;

    public MaterialsStoreAdapter(Context context) {
        this.context = context;
        activity = (BaseActivity) context;
        setItems(null);
    }

    /**
     * Keeps the caller's list by reference and redraws every row; a banner bind may later add an
     * element to the list stored at position 0.
     */
    public void setItems(List<Object> items) {
        this.items = items == null ? new ArrayList<Object>() : items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        switch (viewType) {
            case TYPE_BANNER:
                view = layoutInflater.inflate(R.layout.adapter_materials_store_banner_head_one, parent, false);
                holder = new BannerHolder(view);
                break;
            case TYPE_FIVE_COLUMN_GRID:
                view = layoutInflater.inflate(R.layout.adapter_materials_store_two, parent, false);
                holder = new FiveColumnGridHolder(view);
                break;
            case TYPE_SHOP:
                view = layoutInflater.inflate(R.layout.adapter_materials_store_four, parent, false);
                holder = new ShopHolder(view);
                break;
            case TYPE_TWO_COLUMN_GRID:
                view = layoutInflater.inflate(R.layout.adapter_materials_store_three, parent, false);
                holder = new TwoColumnGridHolder(view);
                break;
            case TYPE_PRODUCT:
                view = layoutInflater.inflate(R.layout.adapter_head_body, parent, false);
                holder = new ProductHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type, and each branch casts
        // items.get(position) to the data its row needs.
        if (holder instanceof BannerHolder) {
            final List<String> tips = new ArrayList<>();
            final BannerHolder bannerHolder = (BannerHolder) holder;
            final List<NewsModel> imagePaths = (List<NewsModel>) items.get(position);
            // An empty image list gets one blank NewsModel so the banner still has a page; this
            // changes the list stored in items, so later binds see one element.
            if (imagePaths != null && imagePaths.size() == 0) {
                imagePaths.add(new NewsModel());
            }
            // One empty tip is added per image so both lists passed to setData have the same
            // length.
            for (int i = 0; i < imagePaths.size(); i++) {
                tips.add("");
            }
            bannerHolder.banner.setData(imagePaths, tips);

            // The image loader and the click listener share this list, so a banner index maps
            // directly to list.get(index).
            bannerHolder.banner.setAdapter(new BannerImageLoader(imagePaths));
            bannerHolder.banner.setOnItemClickListener(new BannerItemClickListener(imagePaths, bannerHolder, position));
        } else if (holder instanceof FiveColumnGridHolder) {
            FiveColumnGridHolder fiveColumnGridHolder = (FiveColumnGridHolder) holder;
            List mList = (List) items.get(position);
            // A new layout manager and child adapter are built on every bind; nested scrolling is
            // turned off so scroll gestures are left to the outer list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
            MaterialsClassifyAdapter materialsClassifyAdapter = new MaterialsClassifyAdapter(context, mList);
            fiveColumnGridHolder.gridView.setLayoutManager(gridLayoutManager);
            fiveColumnGridHolder.gridView.setNestedScrollingEnabled(false);
            fiveColumnGridHolder.gridView.setAdapter(materialsClassifyAdapter);
            // Cell clicks arrive through the ItemBinder callback and are reported with this row's
            // position and the cell index.
            materialsClassifyAdapter.setOnItemClickListener(new FiveColumnItemClickListener(fiveColumnGridHolder, position));
        } else if (holder instanceof TwoColumnGridHolder) {
            TwoColumnGridHolder twoColumnGridHolder = (TwoColumnGridHolder) holder;
            List mList = (List) items.get(position);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            MaterialsRecommendAdapter materialsRecommendAdapter = new MaterialsRecommendAdapter(context, mList);
            twoColumnGridHolder.gridView.setLayoutManager(gridLayoutManager);
            twoColumnGridHolder.gridView.setNestedScrollingEnabled(false);
            twoColumnGridHolder.gridView.setAdapter(materialsRecommendAdapter);
            materialsRecommendAdapter.setOnItemClickListener(new TwoColumnItemClickListener(twoColumnGridHolder,position));
        } else if (holder instanceof ShopHolder) {
            ShopHolder shopHolder = (ShopHolder) holder;
            // The shop row reads no data from items; its only binding is the click that opens the
            // search screen.
            shopHolder.shopLayout.setOnClickListener(new ClassifySearchClickListener());
        } else if (holder instanceof ProductHolder) {
            ProductHolder productHolder = (ProductHolder) holder;
            MaterialsStoreModel productModel = (MaterialsStoreModel) items.get(position);
            ImageUtil.loadImage(activity, productModel.getImage(), R.drawable.im_default_load_image, productHolder.image);
            productHolder.title.setText(productModel.getName());
            // Brand and model are joined with a slash, so brand A with model B shows as A/B; sales
            // and price get fixed text prefixes.
            productHolder.storeName.setText(productModel.getBrand()+"/"+productModel.getModel());
            productHolder.distance.setText("销量"+productModel.getSales());
            productHolder.price.setText("￥"+productModel.getPrice());
            // Product clicks report index 0, since a product row has one click target.
            productHolder.detailsLayout.setOnClickListener(new ProductItemClickListener(holder,productModel,position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 map to the header row types and any higher position is a product, so an
        // items list shorter than 4 shows only the leading header rows.
        switch (position) {
            case 0:
                return TYPE_BANNER;
            case 1:
                return TYPE_FIVE_COLUMN_GRID;
            case 2:
                return TYPE_SHOP;
            case 3:
                return TYPE_TWO_COLUMN_GRID;
            default:
                return TYPE_PRODUCT;
        }
    }

    /**
     * Unchecked generic cast, so callers get the view type they assign to; a mismatch throws
     * ClassCastException at the assignment.
     */
    private <T extends View> T findView(View rootView, int id) {
        return (T) rootView.findViewById(id);
    }

    /**
     * 轮播图
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        private BGABanner banner;

        public BannerHolder(View itemView) {
            super(itemView);

            banner = findView(itemView, R.id.banner_guide_content);
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            // Banner height is the screen width divided by 2.5, truncated: a 1080-pixel-wide
            // screen gives 432 pixels.
            layoutParams.height = (int) (activity.getDispayMaterics().widthPixels / 2.5);
            banner.setLayoutParams(layoutParams);
        }
    }

    /**
     * 分类
     */
    public class FiveColumnGridHolder extends RecyclerView.ViewHolder {
        private RecyclerView gridView;

        public FiveColumnGridHolder(View itemView) {
            super(itemView);

            gridView = findView(itemView, R.id.recyclerView);
        }
    }

    /**
     * 两列推荐格
     */
    public class TwoColumnGridHolder extends RecyclerView.ViewHolder {

        private RecyclerView gridView;

        public TwoColumnGridHolder(View itemView) {
            super(itemView);

            gridView = findView(itemView, R.id.recyclerView);
        }
    }

    /**
     * 商业
     */
    public class ShopHolder extends RecyclerView.ViewHolder {

        private View shopLayout;

        public ShopHolder(View itemView) {
            super(itemView);
            shopLayout = findView(itemView, R.id.ll_shop);
        }
    }

    /**
     * 内容
     */
    public class ProductHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView storeName;
        private TextView distance;
        private TextView price;
        private TextView model;
        private LinearLayout detailsLayout;

        public ProductHolder(View itemView) {
            super(itemView);
            image = findView(itemView, R.id.iv_pic);
            title = findView(itemView, R.id.tv_title);
            storeName = findView(itemView, R.id.tv_store_name);
            distance = findView(itemView, R.id.tv_distance);
            price = findView(itemView, R.id.tv_money);
            model = findView(itemView, R.id.tv_model);
            detailsLayout = findView(itemView, R.id.ll_details);
        }
    }

    /**
     * Loads the image of the NewsModel at each banner index into that page's ImageView; the size
     * check skips loading when the list is empty.
     */
    private class BannerImageLoader implements BGABanner.Adapter {
        final List list;

        BannerImageLoader(List list) {
            this.list = list;
        }

        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int index) {
            if (list.size() > 0)
                ImageUtil.loadImage(activity, ((NewsModel) list.get(index)).
                        getImage(), (ImageView) itemView);
        }
    }

    /**
     * Maps a banner page click to the NewsModel at that index and reports it with the banner row's
     * position and the page index.
     */
    private class BannerItemClickListener implements BGABanner.OnItemClickListener {
        final List list;
        final BannerHolder holder;
        final int position;

        BannerItemClickListener(List list, BannerHolder holder, int position) {
            this.list = list;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int index) {
            NewsModel newsModel = ((NewsModel) list.get(index));

            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder, newsModel, position, index);
            }
        }
    }

    /**
     * Passes clicks from the five-column child adapter to the outer listener; it reports the outer
     * row holder and position instead of the child's itemHolder.
     */
    private class FiveColumnItemClickListener implements ItemBinder {
        final FiveColumnGridHolder holder;
        final int position;

        FiveColumnItemClickListener(FiveColumnGridHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder itemHolder, Object item, int index) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder, item, position, index);
            }
        }
    }

    /**
     * Does the same for the two-column child adapter.
     */
    private class TwoColumnItemClickListener implements ItemBinder {
        final TwoColumnGridHolder twoColumnGridHolder;
        final int position;

        TwoColumnItemClickListener(TwoColumnGridHolder twoColumnGridHolder, int position) {
            this.twoColumnGridHolder = twoColumnGridHolder;
            this.position = position;
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder itemHolder, Object item, int index) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(twoColumnGridHolder, item, position, index);
            }
        }
    }

    /**
     * Opens ClassifyMaterialSearchActivity with a single parameter, type set to "1".
     */
    private class ClassifySearchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Map params = new HashMap();
            params.put("type", "1");
            activity.startActivity(ClassifyMaterialSearchActivity.class, params);
        }
    }

    /**
     * Keeps the product and row that were bound at bind time, so a click reports that model.
     */
    private class ProductItemClickListener implements View.OnClickListener {
        final RecyclerView.ViewHolder holder;
        final MaterialsStoreModel productModel;
        final int position;

        ProductItemClickListener(RecyclerView.ViewHolder holder, MaterialsStoreModel productModel, int position) {
            this.holder = holder;
            this.productModel = productModel;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder, productModel, position, 0);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Single callback for every clickable part: holder and position identify the outer row, item
     * is the clicked data (a NewsModel for banner pages, the grid adapter's item, or the
     * MaterialsStoreModel for products), and index is the page or cell within the row, or 0 for
     * products.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, Object item, int position, int index);
    }
}
