/*
 * A facility with an id, a name and an icon path. Only the checked flag can change after creation,
 * through setChecked.
 */
package com.dradavel.bean;

/**
 * 房屋设施
 */
public class Facilities {

    private String id;
    private String name;
    private String image; //图标，拼在 IMAGE_IP_1 后
    private boolean checked; //是否选中，仅界面用

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
