/*
 * Supplies a DPTheme for the aigestudio date picker. Every overridden color is Color.WHITE except
 * colorTitle, which returns a fixed ARGB int constant. Any DPTheme color not overridden here keeps
 * the value the base class gives it.
 */
package com.dradavel.bean;

import android.graphics.Color;

import cn.aigestudio.datepicker.bizs.themes.DPTheme;

public class CalendarTheme extends DPTheme {
    @Override
    public int colorBG() {
        return Color.WHITE;
    }

    @Override
    public int colorBGCircle() {
        return Color.WHITE;
    }

    @Override
    public int colorTitleBG() {
        return Color.WHITE;
    }

    @Override
    public int colorTitle() {
        return 0xBAA071FF;
    }

    @Override
    public int colorToday() {
        return Color.WHITE;
    }

    @Override
    public int colorG() {
        return Color.WHITE;
    }

    @Override
    public int colorF() {
        return Color.WHITE;
    }

    @Override
    public int colorWeekend() {
        return Color.WHITE;
    }

    @Override
    public int colorHoliday() {
        return Color.WHITE;
    }
}
