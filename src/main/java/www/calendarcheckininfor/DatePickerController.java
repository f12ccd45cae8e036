package www.calendarcheckininfor;

import java.util.List;

/**
 * a controller which contact with View and Model, it is suggested to implement
 * this interface in Activity
 * 这个控制器和视图输出和获得，建议采用接口实现在其activity中
 */

public interface DatePickerController {
    /**
     * it should return a CoustomDate, and the widget will start with the CoustomDate to show
     * 初始化日历的起始日期
     * @return CoustomDate to show
     */
    CoustomDate getStartDate();

    /**
     * 已经入住的天数
     *
     * @return
     */
    List<CoustomDate> getReadyCheckIn();

    /**
     * 超级房东已入住的天数
     *
     * @return
     */
    List<CoustomDate> getSelfIn();

    /**
     * Method is called when selection is changed
     *
     * @param selectedDays will be passed to this method.   返回的是连续选择的结果回调
     */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    /**
     * Method is call when a day is selected
     */
    void onDayOfMonthSelected(int year, int month, int day);//返回的是单个选择的结果

    /**
     * 获取最大年年份
     *
     * @return
     */
    CoustomDate getMaxYear();

    /**
     * 获取最小的入住天数
     *
     * @return
     */
    int getMinCheckInDay();

    /**
     * 已经预订房间的天数
     *
     * @return
     */
    List<CoustomDate> getReadyBook();
}
