/*
 * Supplies address levels to the address selector from three flat lists. The selected parent's
 * areaId is matched against each child's parentId, giving the cities of a province and the
 * counties of a city. Failures send null, and streets are always null.
 */
package com.jalretec.Adapter;

import android.util.Log;

import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.model.ICity;
import chihane.jdaddressselector.model.ICounty;
import chihane.jdaddressselector.model.IProvince;
import chihane.jdaddressselector.model.IStreet;

import com.jalretec.Bean.UserInfo.City;
import com.jalretec.Bean.UserInfo.County;
import com.jalretec.Bean.UserInfo.Province;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressProvider implements DataProvider {

    private List<IProvince> mListProvince;
    private List<ICity> mListCity;
    /**
     * cities and counties are rebuilt on each request and never reused between calls.
     */
    private List<ICounty> mListCounty, counties;
    private List<ICity> cities;

    public SelectAddressProvider(List<IProvince> mListProvince, List<ICity> mListCity, List<ICounty> mListCounty) {
        this.mListProvince = mListProvince;
        this.mListCity = mListCity;
        this.mListCounty = mListCounty;
    }

    @Override
    public void provideProvinces(ProvideCallback<IProvince> callback) {
        callback.send(mListProvince);
    }

    @Override
    public void provideCitiesWith(int index, ProvideCallback<ICity> callback) {
        try {
            cities = new ArrayList<>();
            // index counts from 1, so 1 selects the first province; 0 or past the end throws and
            // sends null.
            String areaId = ((Province) mListProvince.get(index - 1)).areaId;
            for (ICity iCity : mListCity) {
                City city = (City) iCity;
                // An item with a null parentId throws here, which makes the whole request send
                // null.
                if (city.parentId.equals(areaId))
                    cities.add(iCity);
            }
            callback.send(cities);
        } catch (Exception e) {
            callback.send(null);
        }
    }

    @Override
    public void provideCountiesWith(int index, ProvideCallback<ICounty> callback) {
        Log.e("TAG", "i:" + index);
        try {
            counties = new ArrayList<>();
            // The index counts from 1 into the complete city list given to the constructor, not
            // into the filtered cities list sent earlier.
            String areaId = ((City) mListCity.get(index - 1)).areaId;
            for (ICounty iCounty : mListCounty) {
                County county = (County) iCounty;
                if (county.parentId.equals(areaId))
                    counties.add(iCounty);
            }
            callback.send(counties);
        } catch (Exception e) {
            callback.send(null);
        }
    }

    @Override
    public void provideStreetsWith(int i, ProvideCallback<IStreet> provideCallback) {
        // No street level is provided, so null is sent for every index.
        provideCallback.send(null);
    }
}
