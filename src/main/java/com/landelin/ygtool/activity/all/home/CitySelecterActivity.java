/*
 * Lets the user pick a city. The list comes from ProtocolBill, is turned into sort models keyed by
 * the pinyin initial, sorted, and filtered as the search text changes. A header above the list
 * shows the city passed in as "data" and the located city from ApplicationEx. initViews needs the
 * views from findIds and the initial city from getIntentData, and it starts the load whose reply
 * arrives in onTaskSuccess. Tapping the current city just closes the screen; tapping the located
 * city clears the saved selection and returns that name with RESULT_OK.
 */
package com.landelin.ygtool.activity.all.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseProtocolActivity;
import com.landelin.ygtool.adapter.CitySelectAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CitySortModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.GoodsAddressModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.CityComparator;
import com.landelin.ygtool.util.PinyinHelper;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CitySelecterActivity extends BaseProtocolActivity implements View.OnClickListener {

    /**
     * City passed in through the "data" extra; the header shows it only when it is not empty.
     */
    private String initialCity;
    private EditText searchEditText;
    private TextView currentCityView;
    private TextView gpsCityView;

    ListView cityListView;
    CitySelectAdapter cityAdapter;

    boolean searchPending = false;

    private GoodsAddressModel goodsAddress;
    /**
     * Collects the cities of each address reply; toSortModels rebuilds sortedCities from all of
     * them.
     */
    private List<DistrictModel> districts;
    /**
     * Full sorted list. It is given to the adapter when created and refilled in place on each
     * reply.
     */
    private List<CitySortModel> sortedCities;
    private PinyinHelper pinyinHelper;
    private CityComparator cityComparator;

    /**
     * Header row holding the current and located city views.
     */
    View headerView;

    public CitySelecterActivity() {
        super(R.layout.activity_city_selecter);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("切换城市");
        districts = new ArrayList<>();
        sortedCities = new ArrayList<>();

        pinyinHelper = PinyinHelper.getInstance();
        cityComparator = new CityComparator();

        cityAdapter = new CitySelectAdapter(this, sortedCities);
        cityListView.setAdapter(cityAdapter);

        // The located city row is hidden rather than left blank when no city name is known.
        if (!ApplicationEx.cityName.isEmpty())
            gpsCityView.setText(ApplicationEx.cityName);
        else {
            gpsCityView.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty also covers a missing extra, which arrives as null.
        if (!TextUtils.isEmpty(initialCity))
            currentCityView.setText(initialCity);
        else {
            currentCityView.setVisibility(View.GONE);
        }

        gpsCityView.setOnClickListener(this);
        currentCityView.setOnClickListener(this);
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        searchEditText
                .addTextChangedListener(new CitySearchTextWatcher(this));

        // Loading starts after the adapter and listeners exist, so the reply can fill the list.
        loadCities();
    }

    @Override
    public void getIntentData() {
        initialCity = getIntent().getStringExtra("data");

    }

    /**
     * Shows the progress dialog and requests the address data; onTaskSuccess picks out the reply
     * by its request code.
     */
    private void loadCities() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().loadGoodsAddress(this);
    }

    @Override
    public void findIds() {
        super.findIds();
        searchEditText = (EditText) findViewById(R.id.et_city);
        cityListView = (ListView) findViewById(R.id.lv_city);
        headerView = View.inflate(this, R.layout.head_city_list, null);
        currentCityView = (TextView) headerView
                .findViewById(R.id.tv_current_city);
        gpsCityView = (TextView) headerView.findViewById(R.id.tv_gps_city);
        // Added as not selectable. The header takes list position 0, so item positions given to
        // list listeners are one above the adapter index.
        cityListView.addHeaderView(headerView, null, false);
    }

    @Override
    public void onTaskSuccess(BaseModel responseData) {
        // Replies with other request codes are ignored here.
        if ("rq_get_goods_address".equals(responseData.getRequestcode())) {
            goodsAddress = (GoodsAddressModel) responseData.getResponse();
            List<DistrictModel> cityData = goodsAddress.getCity();
            districts.addAll(cityData);
            sortedCities.clear();
            // The sorted list is cleared and rebuilt from every district collected so far, then
            // sorted and redrawn.
            sortedCities.addAll(toSortModels(districts));
            Collections.sort(sortedCities, cityComparator);
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one sort model per district, copying name and id and adding a one-letter index key.
     */
    private List<CitySortModel> toSortModels(List<DistrictModel> districts) {
        List<CitySortModel> cities = new ArrayList<>();
        for (int i = 0; i < districts.size(); i++) {
            CitySortModel model = new CitySortModel();
            model.setName(districts.get(i).getName());
            model.setId(districts.get(i).getId());
            // The key is the first letter of the name's pinyin, upper-cased; if toPinyin gives
            // "beijing", the key is "B". Anything outside A to Z falls under "#".
            String sortString = pinyinHelper.toPinyin(districts.get(i).getName())
                    .substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString.toUpperCase());
            } else {
                model.setSortLetters("#");
            }
            cities.add(model);
        }
        return cities;
    }

    /**
     * Runs on each search text change. Empty input restores the full list. Otherwise it keeps
     * cities whose name contains the input or whose pinyin starts with it; for example "sh" keeps
     * names whose pinyin begins "sh". Both matches are case-sensitive as typed.
     */
    void filterCities(String input) {
        List<CitySortModel> filteredCities = new ArrayList<>();
        // 空的话，还原数据源
        if (TextUtils.isEmpty(input)) {
            // This hands over the full list itself, not a copy, so the sort below also runs on
            // sortedCities.
            filteredCities = sortedCities;
        } else {
            filteredCities.clear();
            for (CitySortModel city : sortedCities) {
                String name = city.getName();
                if (name.indexOf(input.toString()) != -1
                        || pinyinHelper.toPinyin(name).startsWith(
                        input.toString())) {
                    filteredCities.add(city);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filteredCities, cityComparator);
        cityAdapter.setCities(filteredCities);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes without setting a result, so the caller gets RESULT_CANCELED and keeps its
            // choice.
            case R.id.tv_current_city:
                finish();
                break;
            case R.id.tv_gps_city:
                // Clears the saved city selection, then returns the located city name to the
                // caller under "city".
                CacheStore.put("key_selected_city", (Object) null);
                Intent intent = new Intent();
                intent.putExtra("city", ApplicationEx.cityName);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

}
