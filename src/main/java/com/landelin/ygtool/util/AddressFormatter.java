/*
 * Builds the province, city and district part of an address as one string. Each level's key is its
 * id if set, else its stored name, and it is looked up in the cached province table level by
 * level: the city is searched only inside the found province, and the district only inside the
 * found city. A level that is not found falls back to the address's own name, unless that name
 * looks like an id. The class is a lazily created singleton that keeps no state of its own.
 */
package com.landelin.ygtool.util;

import android.text.TextUtils;

import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.address.CityModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.ProvinceModel;

import java.util.List;

/**
 * 地址的省市区部分
 * <p>
 * 地址里的省、市、区可能是名称，也可能是id（有的页面把 *_id 抄进了 province/city/district），
 * 所以先拿id到缓存的省市区表（"key_provinces"）里找名称，找不到再用地址自己的名称。
 */
public class AddressFormatter {

	private static AddressFormatter instance;

	public static synchronized AddressFormatter getInstance() {
		if (instance == null) {
			instance = new AddressFormatter();
		}
		return instance;
	}

	private AddressFormatter() {
	}

	/**
	 * 省+市+区的名称，例如"北京市北京市朝阳区"；不含详细地址。地址为null时返回空串
	 */
	@SuppressWarnings("unchecked")
	public String formatAddress(MyAddressModel address) {
		if (address == null) {
			return "";
		}
		// The id is preferred. For example, an empty province_id with province "浙江省" gives the key
		// "浙江省", which find still accepts because it matches names as well as ids.
		String provinceKey = firstNonEmpty(address.getProvince_id(), address.getProvince());
		String cityKey = firstNonEmpty(address.getCity_id(), address.getCity());
		String districtKey = firstNonEmpty(address.getDistrict_id(), address.getDistrict());

		String provinceName = null, cityName = null, districtName = null;
		Object cached = CacheStore.get("key_provinces");
		// Anything other than a List in the cache, including null when nothing is cached, skips
		// the lookup, and every level falls back to nameOr.
		if (cached instanceof List) {
			ProvinceModel province = find((List<ProvinceModel>) cached, provinceKey);
			if (province != null) {
				provinceName = province.getName();
				CityModel city = find(province.getCity(), cityKey);
				if (city != null) {
					cityName = city.getName();
					DistrictModel district = find(city.getCounty(), districtKey);
					if (district != null) {
						districtName = district.getName();
					}
				}
			}
		}
		StringBuilder text = new StringBuilder();
		text.append(nameOr(provinceName, address.getProvince(), address.getProvince_id()));
		text.append(nameOr(cityName, address.getCity(), address.getCity_id()));
		text.append(nameOr(districtName, address.getDistrict(), address.getDistrict_id()));
		return text.toString();
	}

	private static <T extends DistrictModel> T find(List<T> list, String key) {
		if (list == null || TextUtils.isEmpty(key)) {
			return null;
		}
		for (T item : list) {
			if (item != null && (key.equals(item.getId()) || key.equals(item.getName()))) {
				return item;
			}
		}
		return null;
	}

	private static String firstNonEmpty(String a, String b) {
		return !TextUtils.isEmpty(a) ? a : b;
	}

	/**
	 * 表里找到的名称；没有时用地址自己的名称，但它只是id（和 *_id 相同或是纯数字）时不显示
	 */
	private static String nameOr(String found, String own, String id) {
		if (!TextUtils.isEmpty(found)) {
			return found;
		}
		// For example, an own name "123" is all digits and gives "", and an own name equal to the
		// id also gives "", so an id copied into a name field is never shown.
		if (TextUtils.isEmpty(own) || own.equals(id) || own.matches("\\d+")) {
			return "";
		}
		return own;
	}
}
