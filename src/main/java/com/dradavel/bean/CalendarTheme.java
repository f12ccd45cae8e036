package com.dradavel.bean;

import cn.aigestudio.datepicker.bizs.themes.DPTheme;

/**
 * Date picker theme. Every colour here is opaque white except the title colour, so the title is
 * the only part drawn in another colour.
 */
public class CalendarTheme extends DPTheme {
    @Override
    public int colorBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorBGCircle() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorTitleBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorTitle() {
        return 0xBAA071FF;
    }

    @Override
    public int colorToday() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorF() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorWeekend() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorHoliday() {
        return 0xFFFFFFFF;
    }
}
