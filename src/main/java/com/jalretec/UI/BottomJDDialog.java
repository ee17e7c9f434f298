/*
 * An address picker shown as a dialog at the bottom of the screen. The constructor wraps an
 * AddressSelector's view in an untitled, full-width dialog pinned to the bottom. It then reads the
 * asset, sorts each region into the province, city or county list and hands the three lists to the
 * selector through SelectAddressProvider. Callers pass their listener straight to the selector
 * through setOnAddressSelectedListener.
 */
package com.jalretec.UI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.ICity;
import chihane.jdaddressselector.model.ICounty;
import chihane.jdaddressselector.model.IProvince;

import com.google.gson.Gson;
import com.jalretec.Adapter.SelectAddressProvider;
import com.jalretec.Bean.UserInfo.City;
import com.jalretec.Bean.UserInfo.CityBean;
import com.jalretec.Bean.UserInfo.County;
import com.jalretec.Bean.UserInfo.Province;
import com.jalretec.Util.FileUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Dialog at the bottom of the screen for picking a province, then a city, then a county, from the
 * regions of the asset citys.txt; the listener hears the choice as the Bean.UserInfo Province, City
 * and County objects.
 */
public class BottomJDDialog extends Dialog {

    private final AddressSelector selector;

    public BottomJDDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selector = new AddressSelector(context);
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            // A null window skips this styling and leaves the theme's default size and position.
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The asset is read and parsed on the calling thread every time a dialog is constructed.
        loadRegions(context);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * SelectAddressProvider finds a province or city by its id, which is its place in the full
     * list counted from 1, so every region gets that id here.
     */
    private void loadRegions(Context context) {
        CityBean cityBean = new Gson().fromJson(FileUtil.getAssetJson("citys.txt", context), CityBean.class);
        List<IProvince> provinces = new ArrayList<>();
        List<ICity> cities = new ArrayList<>();
        List<ICounty> counties = new ArrayList<>();
        Set<String> provinceIds = new HashSet<>();
        // Sorting depends on file order: a region counts as a city only if its parent province has
        // already been read.
        for (CityBean.DataBean region : cityBean.getData()) {
            if (region.getParentId() == null) {
                Province province = new Province();
                province.id = provinces.size() + 1;
                province.name = region.getName();
                province.areaId = region.getAreaId();
                provinceIds.add(province.areaId);
                provinces.add(province);
            } else if (provinceIds.contains(region.getParentId())) {
                // Example: if province "11" was read earlier, a region with parent "11" becomes a
                // city. A region whose parent is a city, or a province read later, falls through
                // to the counties.
                City city = new City();
                // Ids count per list across all provinces. With 10 cities already read, the next
                // city gets id 11, whatever its province.
                city.id = cities.size() + 1;
                city.name = region.getName();
                city.areaId = region.getAreaId();
                city.parentId = region.getParentId();
                cities.add(city);
            } else {
                // Every other region becomes a county, including one whose parent is unknown. Its
                // parent is not checked against the city list.
                County county = new County();
                county.id = counties.size() + 1;
                county.name = region.getName();
                county.areaId = region.getAreaId();
                county.parentId = region.getParentId();
                counties.add(county);
            }
        }
        selector.setDataProvider(new SelectAddressProvider(provinces, cities, counties));
    }
}
