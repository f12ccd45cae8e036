/*
 * Builds the library's month adapter for the range given by the controller's start date and max
 * year. It then records a colour for each day in the controller's three day lists in the inherited
 * mMarks, keyed by the library day's text. The lists are marked in the order rented, reserved,
 * self.
 */
package www.calendarcheckininfor;

import android.content.Context;

import java.util.List;

/**
 * 房东的入住明细 (只读): 已入住、已预订、房东自住的日期用不同颜色标出
 */
public class SimpleMonthAdapter extends com.andexert.calendarlistview.library.SimpleMonthAdapter {

    /**
     * Colours are ARGB values with a fully opaque top byte.
     */
    public static final int COLOR_RENTED = 0xFFEF9A9A;
    public static final int COLOR_RESERVED = 0xFF90CAF9;
    public static final int COLOR_SELF = 0xFFA5D6A7;

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        super(context, of(controller.getStartDate()), of(controller.getMaxYear()));
        mark(controller.getReadyCheckIn(), COLOR_RENTED);
        mark(controller.getReadyBook(), COLOR_RESERVED);
        mark(controller.getSelfIn(), COLOR_SELF);
    }

    private static CalendarDay of(CoustomDate date) {
        // A null date stays null, so a missing bound is passed on as null.
        return date == null ? null : new CalendarDay(date.getYear(), date.getMonth(), date.getDay());
    }

    private void mark(List<CoustomDate> dates, int color) {
        // Null lists and null entries are skipped rather than marked.
        if (dates != null) {
            for (CoustomDate date : dates) {
                if (date != null) {
                    mMarks.put(of(date).toString(), color);
                }
            }
        }
    }
}
