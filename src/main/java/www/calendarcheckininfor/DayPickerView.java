/*
 * Narrows the library's month list so it is filled from a controller: each setController call sets
 * a new adapter built from that controller's dates, replacing the one before.
 */
package www.calendarcheckininfor;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 房东的入住明细日历, 每行一个月
 */
public class DayPickerView extends com.andexert.calendarlistview.library.DayPickerView {

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 根据控制器建立 (或重建) 月份
     */
    public void setController(DatePickerController controller) {
        setAdapter(new SimpleMonthAdapter(getContext(), controller));
    }
}
