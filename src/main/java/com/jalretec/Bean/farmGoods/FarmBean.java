/*
 * Holds one farm's details as Gson reads them from the server: the outer class wraps a DataBean,
 * which carries the farm's text fields, its image, business and certificate lists, its district
 * names and the take_ contact fields. DataBean and each of its nested classes implement
 * Serializable, so a parsed DataBean can be written whole into an Intent or Bundle. Name, create,
 * mobile and all take_ fields have setters and can be changed after parsing. Address, the
 * coordinates, the lists and the district have only getters.
 */
package com.jalretec.Bean.farmGoods;

import com.jalretec.Bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getFarmById. DataBean travels in Intents (Serializable). FirmOrderActivity replaces
 * null values of the data by {} before parsing it, so the server sends no null for these fields.
 */
public class FarmBean extends ResponseBean {

    /**
     * Gson leaves this null when the answer has no data key, so check it before reading any
     * DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field type here must stay Serializable (String, a List of a Serializable bean, or a
     * Serializable nested class), because writing a DataBean writes all of its fields; any other
     * type makes the write fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Gson fills fields by their exact names, so each field name, snake_case ones included,
         * must match its JSON key; renaming one leaves it null without any error.
         */
        private String name;
        private String address;
        private String feature;
        /**
         * "yyyy-MM-dd ...".
         */
        private String create;
        private String mobile;
        private String contacts;
        private String desc;
        /**
         * The farm's point on the map, in degrees (as LocateFarmBean sends it).
         */
        private String latitude;
        /**
         * Kept as a String, like latitude, so it must be parsed to a number before it can place a
         * map point.
         */
        private String longitude;
        /**
         * Gson gives an empty list for [] and null when the key is absent, so callers must handle
         * both cases.
         */
        private List<ImageFarmBean> image_farm;
        /**
         * Unlike the image and certificate lists, each entry here pairs an image with a name.
         */
        private List<BusinessFarmBean> business_farm;
        /**
         * Sent as an Intent extra as it is, so Gson's list (an ArrayList) must stay Serializable.
         */
        private List<CertsFarmBean> certs_farm;
        /**
         * This class has cityName and areaName, while FarmGoodsTypeBean's class of the same name
         * has countyName; they are separate types and cannot be swapped.
         */
        private DistrictDetailBean district_detail;
        /**
         * The seven take_ fields all have getters and setters, so a caller can fill or overwrite
         * them after parsing, and the new values travel with the DataBean when it is sent on.
         */
        private String take_contacts;
        private String take_mobile;
        private String take_address;
        private String take_district;
        private String take_point_contacts;
        private String take_point_mobile;
        private String take_point_name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public String getFeature() {
            return feature;
        }

        public String getCreate() {
            return create;
        }

        public void setCreate(String create) {
            this.create = create;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getContacts() {
            return contacts;
        }

        public String getDesc() {
            return desc;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<ImageFarmBean> getImage_farm() {
            return image_farm;
        }

        public List<BusinessFarmBean> getBusiness_farm() {
            return business_farm;
        }

        public List<CertsFarmBean> getCerts_farm() {
            return certs_farm;
        }

        public DistrictDetailBean getDistrict_detail() {
            return district_detail;
        }

        public String getTake_contacts() {
            return take_contacts;
        }

        public void setTake_contacts(String take_contacts) {
            this.take_contacts = take_contacts;
        }

        public String getTake_mobile() {
            return take_mobile;
        }

        public void setTake_mobile(String take_mobile) {
            this.take_mobile = take_mobile;
        }

        public String getTake_address() {
            return take_address;
        }

        public void setTake_address(String take_address) {
            this.take_address = take_address;
        }

        public String getTake_district() {
            return take_district;
        }

        public void setTake_district(String take_district) {
            this.take_district = take_district;
        }

        public String getTake_point_contacts() {
            return take_point_contacts;
        }

        public void setTake_point_contacts(String take_point_contacts) {
            this.take_point_contacts = take_point_contacts;
        }

        public String getTake_point_mobile() {
            return take_point_mobile;
        }

        public void setTake_point_mobile(String take_point_mobile) {
            this.take_point_mobile = take_point_mobile;
        }

        public String getTake_point_name() {
            return take_point_name;
        }

        public void setTake_point_name(String take_point_name) {
            this.take_point_name = take_point_name;
        }

        /**
         * Like the other nested classes, it holds only Strings, which keeps it serializable; a
         * field of any other type added here must be Serializable too.
         */
        public static class ImageFarmBean implements Serializable {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class BusinessFarmBean implements Serializable {

            private String image;
            private String name;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CertsFarmBean implements Serializable {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * Serializable for the same reason as the list element classes: it is a field of DataBean
         * and is written along with it.
         */
        public static class DistrictDetailBean implements Serializable {

            private String provinceName;
            private String cityName;
            private String areaName;

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaName() {
                return areaName;
            }
        }
    }
}
