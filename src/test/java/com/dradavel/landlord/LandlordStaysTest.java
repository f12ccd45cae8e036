package com.dradavel.landlord;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dradavel.JobTestBase;
import com.dradavel.R;
import com.dradavel.activitys.SafeguardActivity;
import com.dradavel.activitys.StayMangerStayedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import finestay.server.Db;
import www.calendarcheckininfor.CoustomDate;
import www.calendarcheckininfor.DayPickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J20: the landlord's stays with profit, one stay's calendars and maintenance records. */
public class LandlordStaysTest extends JobTestBase {
    private static final String LANDLORD = "13900000002";

    private static List<Long> days(List<CoustomDate> dates) {
        List<Long> out = new ArrayList<>();
        for (CoustomDate d : dates) {
            out.add(d.getDateTemp().getTime());
        }
        return out;
    }

    /** nights [in, out) of the stay's orders in this status */
    private List<Long> nights(String resourceId, String status, boolean future) {
        List<Long> out = new ArrayList<>();
        for (Db.Order o : server.db().orders) {
            if (o.resourceId.equals(resourceId) && o.orderStatus.equals(status)) {
                for (long d = o.checkInDate; d < o.checkOutDate; d = Db.nextDay(d)) {
                    if (!future || d > Db.day(0)) {
                        out.add(d);
                    }
                }
            }
        }
        return out;
    }

    @Test
    public void stayedDaysCalendarShowsTheServersDays() {
        signIn(LANDLORD);
        Db.Stay stay = server.db().stay("101");
        Intent intent = new Intent().putExtra("rentEnd", stay.rentEnd).putExtra("rentStart", stay.rentStart)
                .putExtra("resourceId", "101");
        StayMangerStayedActivity stayed = Robolectric.buildActivity(StayMangerStayedActivity.class, intent).setup().get();
        waitUntil("calendar days", () -> stayed.getReadyCheckIn() != null);
        assertEquals(nights("101", Db.ORDER_COMMIT, false), days(stayed.getReadyCheckIn()));
        assertEquals(nights("101", Db.ORDER_NO_STAY, true), days(stayed.getReadyBook()));
        assertEquals(stay.landLordReserveDates, days(stayed.getSelfIn()));
        DayPickerView picker = stayed.findViewById(R.id.pickerView);
        assertTrue(picker.getAdapter().getCount() >= 6);
    }

    @Test
    public void maintenanceRecordsListTheServersRecordsNewestFirst() {
        signIn(LANDLORD);
        SafeguardActivity safeguard = Robolectric.buildActivity(SafeguardActivity.class,
                new Intent().putExtra("resourceId", "101")).setup().get();
        ListView list = safeguard.findViewById(R.id.lv);
        waitUntil("records", () -> list.getAdapter().getCount() == 2);
        TextView content = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content);
        assertEquals("清洗空调", content.getText().toString());
    }
}
