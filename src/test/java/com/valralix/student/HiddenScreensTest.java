/*
 * Opens student screens that no menu reaches by placing them straight into the home screen's frame
 * container, then checks their requests and what they show. The timetable test picks a weekday
 * from a spinner filled by one request and loads periods with another. The result-chart test
 * checks the static lists that a hidden chart button fills before starting the chart screen. The
 * homework-view test sets values through SingleTon setters before the screen reads them.
 */
package com.valralix.student;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import com.utility.SingleTon;
import com.valralix.R;
import java.util.Arrays;
import org.junit.Test;

/** Student screens the app has but no menu opens: started here as the app starts its screens. */
public class HiddenScreensTest extends StudentScreens {

    static final String DAYS = "/webservice/school-weekdays.php";
    static final String DAY = "/webservice/school-time-table.php";

    /**
     * Uses the support fragment manager, adds the change to the back stack and runs it at once. It
     * then idles the main looper so work the new screen posts to the main thread runs before the
     * assertions.
     */
    private static void show(Activity a, Fragment f) {
        androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.frame_container, f).addToBackStack(null).commit();
        fm.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dayWiseTimetable() {
        answer(DAYS, "{\"type\":\"1\",\"weekdays\":[{\"WEEKDAY_ID\":\"1\",\"WEEKDAY\":\"Monday\"},"
                + "{\"WEEKDAY_ID\":\"2\",\"WEEKDAY\":\"Tuesday\"}]}");
        answer(DAY, "{\"type\":\"1\",\"timetable\":["
                + "{\"PERIOD_ID\":\"11\",\"PERIOD\":\"1\",\"START_TIME\":\"08:00\",\"END_TIME\":\"08:45\",\"SUBJECT_NAME\":\"Science\","
                + "\"SUBJECT_ID\":\"803\",\"TEACHER_ID\":\"301\",\"TITLE\":\"Mr.\",\"FIRST_NAME\":\"Ravi\",\"LAST_NAME\":\"Kumar\","
                + "\"EMP_ID\":\"E301\",\"TYPE\":\"P\",\"DESCRIPION\":\"\"},"
                + "{\"PERIOD_ID\":\"12\",\"PERIOD\":\"Lunch\",\"START_TIME\":\"08:45\",\"END_TIME\":\"09:15\",\"SUBJECT_NAME\":\"\","
                + "\"SUBJECT_ID\":\"\",\"TEACHER_ID\":\"\",\"TITLE\":\"\",\"FIRST_NAME\":\"\",\"LAST_NAME\":\"\","
                + "\"EMP_ID\":\"\",\"TYPE\":\"B\",\"DESCRIPION\":\"Lunch break\"}]}");
        // WireMock tries newer stubs first, so day 1 gets this no-periods answer while day 2 falls
        // through to the two-period timetable above.
        server.stubFor(post(urlPathEqualTo(DAY)).withFormParam("day", equalTo("1"))
                .willReturn(aResponse().withStatus(200).withBody("{\"type\":\"0\",\"msg\":\"No periods on Monday\"}")));
        Activity a = signInStudent();
        show(a, new TimetableFragment());
        answered(DAYS, 1);
        assertEquals("1042", sent(DAYS, 0, "school"));
        Spinner days = a.findViewById(R.id.spinner_day);
        assertEquals(2, days.getAdapter().getCount());
        click(a, R.id.getdata);
        answered(DAY, 1);
        // With the spinner on its first item, the request sends that item's WEEKDAY_ID, which is 1
        // for Monday.
        assertEquals("1", sent(DAY, 0, "day"));
        // The server's msg appears as a toast and the list is hidden.
        assertEquals("No periods on Monday", lastToast());
        ListView list = a.findViewById(R.id.stundenttimetablelistview);
        assertEquals(View.GONE, list.getVisibility());

        days.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.id.getdata);
        answered(DAY, 2);
        // Class and section go out as 8 and 81, alongside the school and the second weekday's id.
        assertEquals("8", sent(DAY, 1, "class"));
        assertEquals("81", sent(DAY, 1, "section"));
        assertEquals("1042", sent(DAY, 1, "school"));
        assertEquals("2", sent(DAY, 1, "day"));
        assertEquals(2, list.getAdapter().getCount());
        String first = texts(list.getAdapter().getView(0, null, list));
        // The teacher line joins TITLE, FIRST_NAME and LAST_NAME with spaces.
        assertTrue(first, first.contains("Science") && first.contains("Mr. Ravi Kumar") && first.contains("08:00"));
        String lunch = texts(list.getAdapter().getView(1, null, list));
        // A TYPE B row shows only its PERIOD in capitals and its start time, so "Lunch" and 08:45
        // become "LUNCH\n08:45\n".
        assertEquals("LUNCH\n08:45\n", lunch);
    }

    @Test
    public void resultChartGetsTheExams() {
        answer(ResultTest.RESULT, ResultTest.MARKS);
        Activity a = openTile("Result");
        answered(ResultTest.RESULT, 1);
        View chart = a.findViewById(R.id.chartbutton);
        // The button is GONE, but performClick still runs its listener, which is how the test
        // reaches the chart launch.
        assertEquals(View.GONE, chart.getVisibility());
        chart.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), next.getComponent().getClassName());
        // Before the launch, the result screen filled the chart's static lists from MARKS: one
        // exam, total 200, 171 obtained.
        assertEquals(Arrays.asList("Half yearly"), ChartActivity.arraylist_exam_name);
        assertEquals(Arrays.asList("200"), ChartActivity.arraylist_total);
        assertEquals(Arrays.asList("171"), ChartActivity.arraylist_obtained);
        Activity shown = startActivity(next);
        assertEquals(shown.getString(R.string.progresschart), shown.getActionBar().getTitle().toString());
    }

    @Test
    public void singleHomeworkView() {
        Activity a = signInStudent();
        SingleTon.sethomework("Read chapter 4");
        SingleTon.setsendbyhomework("Meena Iyer");
        SingleTon.setsubjectnamehomework("Science");
        show(a, new HomeWorkViewFragment());
        String shown = texts(a.findViewById(R.id.frame_container));
        // The screen puts each value after its label and ":-", as these expected strings spell.
        assertTrue(shown, shown.contains("Decription :-Read chapter 4") && shown.contains("Updated by :-Meena Iyer")
                && shown.contains("Subject :-Science"));
        click(a, R.id.button_homeworeview_subjectlist);
        ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().executePendingTransactions();
        // After the subject-list button, the container holds no support fragment.
        assertEquals(null, ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.frame_container));
    }
}
