package com.jalretec.Bean.UserInfo;

import java.util.List;

/**
 * The city list of the asset citys.txt: {"data":[{...}, ...]}.
 */
public class CityBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One region: a province has no parentId, a city's parentId is its province, a county's its city.
     */
    public static class DataBean {
        private String areaId;
        private String parentId;
        private String name;

        public String getAreaId() {
            return areaId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }
    }
}
