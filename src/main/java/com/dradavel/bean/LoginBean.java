/*
 * A read-only pair of session token and user profile; either stays null if never set.
 */
package com.dradavel.bean;

/**
 * 登录/注册返回的数据
 */
public class LoginBean {

    private String token;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
