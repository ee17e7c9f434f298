/** Stand-in for the JDAddressSelector fork (chihane.jdaddressselector): where the AddressSelector gets each level's list; a null or empty list ends the choice at the level above. */
package chihane.jdaddressselector;

import java.util.List;

import chihane.jdaddressselector.model.ICity;
import chihane.jdaddressselector.model.ICounty;
import chihane.jdaddressselector.model.IProvince;
import chihane.jdaddressselector.model.IStreet;

public interface DataProvider {

    void provideProvinces(ProvideCallback<IProvince> callback);

    /** provinceId is the chosen province's getId(). */
    void provideCitiesWith(int provinceId, ProvideCallback<ICity> callback);

    /** cityId is the chosen city's getId(). */
    void provideCountiesWith(int cityId, ProvideCallback<ICounty> callback);

    /** countyId is the chosen county's getId(). */
    void provideStreetsWith(int countyId, ProvideCallback<IStreet> callback);

    interface ProvideCallback<T> {
        void send(List<T> data);
    }
}
