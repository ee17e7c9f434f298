/*
 * Holds a response describing a goods item's variants along two characteristics. DataBean names
 * both characteristics, records a main key for each, and lists CharacterOneBean and
 * CharacterTwoBean entries. Each entry has a key and a list of value records carrying price,
 * count, limit, activity fields, an image, an id and overTime. In the sample the main keys match
 * entry keys (yellow in characterOne, 20*40 in characterTwo), though no code links them. The two
 * record classes declare the same ten fields but are distinct types, so their lists are not
 * interchangeable.
 */
package com.jalretec.Bean.Goods;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Adds the data payload to whatever ResponseBean holds.
 */
public class GoodsGuiGeNew extends ResponseBean {
    /**
     * data : {"characterOneName":"颜色","characterTwoName":"规格型号","mainCharacterOne":"yellow","mainCharacterTwo":"20*40","characterOne":[{"characterkey":"yellow","characterVaule":[]}],"characterTwo":[{"characterkey":"20*40","characterVaule":[{"nums":50,"price":20,"isSelect":false},{"nums":100,"price":50,"isSelect":false}]},{"characterkey":"30*40","characterVaule":[{"nums":150,"price":60,"isSelect":false},{"nums":250,"price":70,"isSelect":false},{"nums":250123,"price":70,"isSelect":false}]}]}
     */

    private DataBean data;

    /**
     * Returns null until setData runs or the field is filled some other way.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * characterOneName : 颜色
         * characterTwoName : 规格型号
         * mainCharacterOne : yellow
         * mainCharacterTwo : 20*40
         * characterOne : [{"characterkey":"yellow","characterVaule":[]}]
         * characterTwo : [{"characterkey":"20*40","characterVaule":[{"nums":50,"price":20,"isSelect":false},{"nums":100,"price":50,"isSelect":false}]},{"characterkey":"30*40","characterVaule":[{"nums":150,"price":60,"isSelect":false},{"nums":250,"price":70,"isSelect":false},{"nums":250123,"price":70,"isSelect":false}]}]
         */

        private String characterOneName;
        private String characterTwoName;
        /**
         * mainCharacterOne and mainCharacterTwo are plain strings; finding the matching entry is
         * left to callers, who compare them with characterkey.
         */
        private String mainCharacterOne;
        private String mainCharacterTwo;
        /**
         * In the sample, characterOne has one entry with an empty value list, while characterTwo
         * has two entries holding two and three records; an empty list is a valid state.
         */
        private List<CharacterOneBean> characterOne;
        private List<CharacterTwoBean> characterTwo;

        public String getCharacterOneName() {
            return characterOneName;
        }

        public void setCharacterOneName(String characterOneName) {
            this.characterOneName = characterOneName;
        }

        public String getCharacterTwoName() {
            return characterTwoName;
        }

        public void setCharacterTwoName(String characterTwoName) {
            this.characterTwoName = characterTwoName;
        }

        public String getMainCharacterOne() {
            return mainCharacterOne;
        }

        public void setMainCharacterOne(String mainCharacterOne) {
            this.mainCharacterOne = mainCharacterOne;
        }

        public String getMainCharacterTwo() {
            return mainCharacterTwo;
        }

        public void setMainCharacterTwo(String mainCharacterTwo) {
            this.mainCharacterTwo = mainCharacterTwo;
        }

        /**
         * Returns the stored list itself rather than a copy, so callers that edit it change this
         * bean.
         */
        public List<CharacterOneBean> getCharacterOne() {
            return characterOne;
        }

        public void setCharacterOne(List<CharacterOneBean> characterOne) {
            this.characterOne = characterOne;
        }

        public List<CharacterTwoBean> getCharacterTwo() {
            return characterTwo;
        }

        public void setCharacterTwo(List<CharacterTwoBean> characterTwo) {
            this.characterTwo = characterTwo;
        }

        /**
         * One variant along the first characteristic: a key and its value records.
         */
        public static class CharacterOneBean {
            /**
             * characterkey : yellow
             * characterVaule : []
             */

            private String characterkey;
            /**
             * Spelled characterVaule, as in the sample data's key.
             */
            private List<CharacterVauleBean> characterVaule;

            public String getCharacterkey() {
                return characterkey;
            }

            public void setCharacterkey(String characterkey) {
                this.characterkey = characterkey;
            }

            public List<CharacterVauleBean> getCharacterVaule() {
                return characterVaule;
            }

            public void setCharacterVaule(List<CharacterVauleBean> characterVaule) {
                this.characterVaule = characterVaule;
            }

            /**
             * Value record for a first-characteristic entry; the sample in its comment has every
             * amount at zero and nums 100000.
             */
            public static class CharacterVauleBean {
                /**
                 * activityId : 0
                 * limit : 0
                 * mount : 0.0
                 * activityType :
                 * price : 0.0
                 * nums : 100000
                 * innerVal : 20*40
                 * cid : 7326
                 */

                private int activityId;
                private int limit;
                private double mount;
                private int activityType;
                private double price;
                /**
                 * nums and price belong to each record, and one key may own several records: in
                 * the outer sample, 20*40 has nums 50 at price 20 and nums 100 at price 50.
                 */
                private int nums;
                /**
                 * innerVal holds a key string, 20*40 in the sample, which is the same text as a
                 * characterTwo key.
                 */
                private String innerVal;
                private String image;
                private int cid;
                /**
                 * overTime is a long, unlike the int and double fields; it is absent from the
                 * sample and reads 0 unless set.
                 */
                private long overTime;

                public long getOverTime() {
                    return overTime;
                }

                public void setOverTime(long overTime) {
                    this.overTime = overTime;
                }

                public int getActivityId() {
                    return activityId;
                }

                public void setActivityId(int activityId) {
                    this.activityId = activityId;
                }

                public int getLimit() {
                    return limit;
                }

                public void setLimit(int limit) {
                    this.limit = limit;
                }

                public double getMount() {
                    return mount;
                }

                public void setMount(double mount) {
                    this.mount = mount;
                }

                public int getActivityType() {
                    return activityType;
                }

                public void setActivityType(int activityType) {
                    this.activityType = activityType;
                }

                /**
                 * Price is a double, so an integer price such as 20 reads back as 20.0.
                 */
                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getNums() {
                    return nums;
                }

                public void setNums(int nums) {
                    this.nums = nums;
                }

                public String getInnerVal() {
                    return innerVal;
                }

                public void setInnerVal(String innerVal) {
                    this.innerVal = innerVal;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public int getCid() {
                    return cid;
                }

                public void setCid(int cid) {
                    this.cid = cid;
                }
            }
        }

        /**
         * One variant along the second characteristic; it has the same shape as CharacterOneBean,
         * but its records use CharacterVauleBeanX.
         */
        public static class CharacterTwoBean {
            /**
             * characterkey : 20*40
             * characterVaule : [{"nums":50,"price":20,"isSelect":false},{"nums":100,"price":50,"isSelect":false}]
             */

            private String characterkey;
            /**
             * Under 30*40 the sample lists nums 250 and nums 250123, both at price 70, so one list
             * may hold several records at the same price.
             */
            private List<CharacterVauleBeanX> characterVaule;

            public String getCharacterkey() {
                return characterkey;
            }

            public void setCharacterkey(String characterkey) {
                this.characterkey = characterkey;
            }

            public List<CharacterVauleBeanX> getCharacterVaule() {
                return characterVaule;
            }

            public void setCharacterVaule(List<CharacterVauleBeanX> characterVaule) {
                this.characterVaule = characterVaule;
            }

            /**
             * Has the same ten fields as CharacterVauleBean in a different order; because it is a
             * separate class, a record can move between the two lists only by copying its fields.
             */
            public static class CharacterVauleBeanX {
                /**
                 * activityId : 0
                 * limit : 0
                 * innerVal : 20*40
                 * mount : 0.0
                 * nums : 100000
                 * price : 0
                 * activityType :
                 * cid : 7361
                 */

                private int activityId;
                private int limit;
                private String innerVal;
                private double mount;
                private int nums;
                private double price;
                private int activityType;
                private int cid;
                private String image;
                /**
                 * As in its counterpart, overTime does not appear in the sample and reads 0 unless
                 * set.
                 */
                private long overTime;

                public long getOverTime() {
                    return overTime;
                }

                public void setOverTime(long overTime) {
                    this.overTime = overTime;
                }

                public int getActivityId() {
                    return activityId;
                }

                public void setActivityId(int activityId) {
                    this.activityId = activityId;
                }

                public int getLimit() {
                    return limit;
                }

                public void setLimit(int limit) {
                    this.limit = limit;
                }

                public String getInnerVal() {
                    return innerVal;
                }

                public void setInnerVal(String innerVal) {
                    this.innerVal = innerVal;
                }

                public double getMount() {
                    return mount;
                }

                public void setMount(double mount) {
                    this.mount = mount;
                }

                /**
                 * Returns the record's own count, not a total across the key's records; callers
                 * must sum them if they need that.
                 */
                public int getNums() {
                    return nums;
                }

                public void setNums(int nums) {
                    this.nums = nums;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getActivityType() {
                    return activityType;
                }

                public void setActivityType(int activityType) {
                    this.activityType = activityType;
                }

                public int getCid() {
                    return cid;
                }

                public void setCid(int cid) {
                    this.cid = cid;
                }

                /**
                 * image is missing from the sample records, so it keeps its default null unless
                 * set.
                 */
                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}
