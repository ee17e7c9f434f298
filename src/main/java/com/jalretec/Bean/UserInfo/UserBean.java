/*
 * Holds the usersGET answer with the logged-in user's profile: ids, names, birthday, email, sex,
 * mobile, avatar and WeChat binding. Each field has a getter and a setter, so the client can edit
 * a parsed profile in place. Changes stay in this object, since nothing here talks to the server.
 */
package com.jalretec.Bean.UserInfo;

import com.jalretec.Bean.ResponseBean;

/**
 * Answer of usersGET: the logged-in user's profile.
 */
public class UserBean extends ResponseBean {
    /**
     * data : {"id":1,"username":"13800000000","name":"","birthday":"","email":"","sex":2,"mobile":"13800000000","avatar":"","binding":false}
     */

    private DataBean data;

    /**
     * Null unless the answer or setData fills it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        /**
         * The login name, also used as the IM account.
         */
        private String username;
        /**
         * The nickname.
         */
        private String name;
        /**
         * Kept as text with no fixed format here; the sample is an empty string.
         */
        private String birthday;
        private String email;
        /**
         * 2 undisclosed, 1 male, 0 female.
         */
        private int sex;
        /**
         * The sample shows the same value as username.
         */
        private String mobile;
        private String avatar;
        /**
         * Whether a WeChat account is bound.
         */
        private boolean binding;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getSex() {
            return sex;
        }

        /**
         * Accepts any int; only 0, 1 and 2 have a meaning above.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isBinding() {
            return binding;
        }

        /**
         * Only changes this object; the account binding itself is not touched.
         */
        public void setBinding(boolean binding) {
            this.binding = binding;
        }
    }
}
