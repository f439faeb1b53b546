/*
 * Drives the student attendance screen against a stubbed server. The first test checks the fields
 * of the opening request, how attendance codes and dates become list text, and what a date range
 * sends. The second checks that scrolling to the end asks for the next page at offset 30, and that
 * an empty page or an empty range changes the list as the type 0 answers dictate.
 */
package com.valralix.student;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import com.valralix.R;
import org.junit.Test;

public class AttendanceTest extends StudentScreens {

    static final String ATT = "/webservice/viewAttendance.php";

    @Test
    public void attendanceListAndDateFilter() {
        // The third record's subject is the string "null", and the expected text below shows no
        // subject line for it.
        answer(ATT, "{\"type\":\"1\",\"attendance\":["
                + "{\"subjectname\":\"Mathematics\",\"attendance\":\"P\",\"date\":\"02-04-2025\"},"
                + "{\"subjectname\":\"Science\",\"attendance\":\"A\",\"date\":\"02-04-2025\"},"
                + "{\"subjectname\":\"null\",\"attendance\":\"L\",\"date\":\"01-04-2025\"}]}");
        Activity a = openTile("Attendance");
        answered(ATT, 1);
        assertEquals("1042", sent(ATT, 0, "schoolid"));
        assertEquals("5101", sent(ATT, 0, "studentid"));
        assertEquals("0", sent(ATT, 0, "start"));
        assertNull(sent(ATT, 0, "from_date"));
        String shown = rows((ListView) a.findViewById(R.id.listview_attendance));
        // Codes P, A and L become " Present ", " Absent " and " Leave ". A date line appears only
        // when the date differs from the previous row's, so Science, also on 02-04-2025, has none.
        assertEquals("Mathematics\n02-04-2025\n Present \nScience\n Absent \n01-04-2025\n Leave \n", shown);

        click(a, R.id.searchbutton);
        pickRange(2025, 3, 1, 2025, 3, 31);
        answered(ATT, 2);
        // Picking 2025, 3, 1 to 2025, 3, 31 is sent as day-month-year without zero padding, and
        // start goes back to 0 for the new range.
        assertEquals("1-3-2025", sent(ATT, 1, "from_date"));
        assertEquals("31-3-2025", sent(ATT, 1, "to_date"));
        assertEquals("0", sent(ATT, 1, "start"));
    }

    @Test
    public void pagingAddsThirtyAndAnEmptyRangeHidesTheList() {
        answer(ATT, "{\"type\":\"1\",\"attendance\":[{\"subjectname\":\"English\",\"attendance\":\"P\",\"date\":\"02-04-2025\"}]}");
        // This stub and the next are added after the general answer. WireMock tries newer stubs
        // first, so only a request with start 30 or from_date 1-1-2025 gets the no-record body.
        server.stubFor(post(urlPathEqualTo(ATT)).withFormParam("start", equalTo("30"))
                .willReturn(aResponse().withStatus(200).withBody("{\"type\":\"0\",\"msg\":\"No record\"}")));
        server.stubFor(post(urlPathEqualTo(ATT)).withFormParam("from_date", equalTo("1-1-2025"))
                .willReturn(aResponse().withStatus(200).withBody("{\"type\":\"0\",\"msg\":\"No record\"}")));
        Activity a = openTile("Attendance");
        answered(ATT, 1);
        ListView list = a.findViewById(R.id.listview_attendance);
        scrollToEnd(list, (AttendenceFragment) currentFragment(a));
        answered(ATT, 2);
        assertEquals("30", sent(ATT, 1, "start"));
        assertEquals(a.getString(R.string.nomoreattendancerecordfound), lastToast());
        // The empty page adds nothing, so the single row from the first page stays.
        assertEquals(1, list.getAdapter().getCount());

        click(a, R.id.searchbutton);
        pickRange(2025, 1, 1, 2025, 1, 31);
        answered(ATT, 3);
        assertEquals(View.GONE, list.getVisibility());
    }
}
