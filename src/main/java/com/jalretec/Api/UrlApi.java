/*
 * Holds the Domain-Name keys and the base URLs for the test, production and UAT servers.
 */
package com.jalretec.Api;

public interface UrlApi {
    /**
     * Must match the Domain-Name header used in NormalApi.
     */
    String APP_JAVA_DOMAIN_NAME = "JAVA";
    /**
     * No method in NormalApi uses this key.
     */
    String APP_PAYTON_DOMAIN_NAME = "PAYTON";

    //测试服
    String APP_TEST_DOMAIN = "http://192.168.11.10:9088/";
    /**
     * Retrofit rejects a base URL without a trailing slash.
     */
    String APP_168_DOMAIN = "http://192.168.11.168:8088/";
    String APP_205_DOMAIN = "http://192.168.11.205:8088/";
    String APP_TEST_PAYTON_DOMAIN = "http://192.168.11.7/";

    //正式服
    String APP_PRO_DOMAIN = "http://app-service.example/";
    String APP_PRO_PAYTON_DOMAIN = "http://admin-service.example/";

    //UAT服
    String APP_UAT_DOMAIN = "http://uat-app-service.example/";
    String APP_UAT_PAYTON_DOMAIN = "http://uat-admin-service.example/";
}
