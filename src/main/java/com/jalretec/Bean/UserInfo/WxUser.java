/*
 * Holds the WeChat login answer: the WeChat identifiers and tokens, the nickname, the head image,
 * and, once bound, the app's userId and token. When userId is null, the bean is carried to the
 * binding screen as an Intent extra. DataBean is Serializable, and WxUser is Serializable through
 * ResponseBean, so the whole answer can be put into an Intent.
 */
package com.jalretec.Bean.UserInfo;

import com.jalretec.Bean.ResponseBean;

import java.io.Serializable;

/**
 * Answer of the WeChat login (getWxUserInfo). With no userId the WeChat account is not bound yet,
 * and the whole bean goes to BindingAct as an Intent extra.
 */
public class WxUser extends ResponseBean {
    /**
     * data : {"userId":null,"token":null,"unionid":"","openid":"","access_token":"","refresh_token":"","nickname":"","headimgurl":""}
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

    /**
     * Must stay Serializable with only serializable fields, since the bean travels inside an
     * Intent; a non-serializable field would make that fail.
     */
    public static class DataBean implements Serializable {

        /**
         * null while the WeChat account is bound to no user.
         */
        private Integer userId;
        /**
         * The sample has it null together with userId, so check it before use when the account is
         * unbound.
         */
        private String token;
        private String unionid;
        private String openid;
        /**
         * Snake-case names here match the JSON keys in the sample.
         */
        private String access_token;
        private String refresh_token;
        private String nickname;
        private String headimgurl;

        /**
         * Returns an Integer, so unboxing it to int while the account is unbound throws
         * NullPointerException; compare it with null first.
         */
        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
