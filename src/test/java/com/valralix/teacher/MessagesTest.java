/*
 * Checks the teacher inbox reached from the dashboard's Messages tile: the load request with the
 * teacher's id, the action bar title and the date filter in the options menu. pick chooses a day
 * in a date dialog opened from the menu; the in-between item then reloads the inbox with both
 * dates.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.DatePicker;
import com.valralix.R;
import org.junit.Test;

public class MessagesTest extends TeacherBase {

    @Test
    public void readsInboxFromDashboard() {
        Activity t = teacher();
        String p = "/webservice/staffNotice.php";
        answer(p, "{\"type\":\"1\",\"total_unread\":\"2\",\"notice\":[{\"description\":\"Staff meeting at 3 pm\","
                + "\"send_by\":\"Principal\",\"name\":\"Principal\",\"sender_id\":\"1\",\"notice_date\":\"2025-04-02\","
                + "\"image\":\"\",\"read\":false,\"notice_id\":\"601\",\"type\":\"text\",\"send_by_type\":\"admin\","
                + "\"attachments\":[],\"media\":\"\"}]}");
        clickTile(t, "Messages(3)");
        waitForRequests(p, 1);
        assertTrue(currentFragment(t) instanceof ViewmessageFragment);
        // The inbox request sends the signed-in teacher's id, 2201.
        assertEquals("2201", last(p, "id"));
        // The count in the title comes from total_unread ("2"), not from the number of rows
        // returned.
        assertEquals("Inbox (2)", t.getActionBar().getTitle().toString());
        String shown = texts(screen(t));
        assertTrue(shown, shown.contains("Staff meeting at 3 pm"));
    }

    @Test
    public void filtersInboxByPickedDates() {
        Activity t = teacher();
        String p = "/webservice/staffNotice.php";
        // An empty answer (type "0") still leaves the menu's date items usable.
        answer(p, "{\"type\":\"0\"}");
        clickTile(t, "Messages(3)");
        waitForRequests(p, 1);
        pick(t, R.id.action_viewmessage_fromdate, 1);
        pick(t, R.id.action_viewmessage_todate, 20);
        shadowOf(t).clickMenuItem(R.id.action_viewmessage_inbetweendate);
        waitForRequests(p, 2);
        // Dates are sent day-month-year without zero padding. Month index 2 given to updateDate is
        // sent as 3.
        assertEquals("1-3-2025", last(p, "fromdate"));
        assertEquals("20-3-2025", last(p, "todate"));
    }

    /** Taps the inbox's date menu item and picks that day of March 2025 in its dialog. */
    private static void pick(Activity t, int item, int day) {
        shadowOf(t).clickMenuItem(item);
        // Idles so the dialog opened by the menu item exists before dialog() looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = dialog();
        ((DatePicker) d.findViewById(R.id.datepicker_dialog_homework)).updateDate(2025, 2, day);
        tap(d.findViewById(R.id.button_Ok1));
    }
}
