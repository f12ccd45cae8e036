// Replacement for AigeStudio DatePicker's DPTheme (no registry serves the library): own code, the
// nine colours bean.CalendarTheme overrides, nothing more (a further abstract method would break it).
package cn.aigestudio.datepicker.bizs.themes;

public abstract class DPTheme {
    public abstract int colorBG();

    public abstract int colorBGCircle();

    public abstract int colorTitleBG();

    public abstract int colorTitle();

    public abstract int colorToday();

    public abstract int colorG();

    public abstract int colorF();

    public abstract int colorWeekend();

    public abstract int colorHoliday();
}
