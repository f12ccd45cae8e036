/*
 * A read-only user profile with two image fields, headImg and imageId, which the field comments
 * tie to different replies. Gender is a one-letter code and birthDay a long; fields never set stay
 * null or 0.
 */
package com.dradavel.bean;

/**
 * 用户信息
 */
public class UserInfo {

    private String userId;
    private String roleId;
    private String hpNo;
    private String headImg; //头像
    private String imageId; //注册返回的头像
    private String userName;
    private String name; //真实姓名
    private String email;
    private String gender; //"M" / "F"
    /**
     * A birthDay of 0 cannot tell a missing value from a real zero.
     */
    private long birthDay;

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getHpNo() {
        return hpNo;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getImageId() {
        return imageId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public long getBirthDay() {
        return birthDay;
    }
}
