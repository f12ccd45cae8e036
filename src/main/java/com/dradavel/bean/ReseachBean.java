/*
 * Groups a list of Facilities, one ResourceBasicInfo and a list of StringItem entries, with no
 * logic of its own. Every field is null until set, and toString joins the three through their own
 * toString methods.
 */
package com.dradavel.bean;

import java.util.List;

//房源考察
public class ReseachBean {

    /**
     * The lists are stored by reference. A caller that edits a list after passing it to
     * setFacilities or setResourceType also changes this bean.
     */
    private List<Facilities> facilities; //设备
    private ResourceBasicInfo resourceBasicInfo; //房源基本信息
    private List<StringItem> resourceType;  //房源类型

    public List<Facilities> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<Facilities> facilities) {
        this.facilities = facilities;
    }

    public ResourceBasicInfo getResourceBasicInfo() {
        return resourceBasicInfo;
    }

    public void setResourceBasicInfo(ResourceBasicInfo resourceBasicInfo) {
        this.resourceBasicInfo = resourceBasicInfo;
    }

    public List<StringItem> getResourceType() {
        return resourceType;
    }

    public void setResourceType(List<StringItem> resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public String toString() {
        return "ReseachBean{" +
                "facilities=" + facilities +
                ", resourceBasicInfo=" + resourceBasicInfo +
                ", resourceType=" + resourceType +
                '}';
    }
}
