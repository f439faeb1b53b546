/*
 * Checks the weekly timetable and the exam date sheet of the student's class and section. The
 * weekly test reads an expandable list in which weekdays are groups and periods are children, and
 * an empty timetable must give a toast. The date sheet needs two calls in order: the list of exams
 * fills a spinner, and picking an exam asks for its papers. Both calls go to one endpoint, so
 * answerMethodLike makes the answer depend on the action form field.
 */
package com.valralix.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.valralix.R;
import org.junit.Test;

public class TimetableTest extends StudentScreens {

    static final String WEEK = "/webservice/school-time-table-complete-new.php";
    static final String SHEET = "/webservice/exam-date-sheet.php";

    @Test
    public void weeklyTimetableByDay() {
        // Monday has two periods, the second with two subjects and two teachers; Tuesday has one
        // period.
        answer(WEEK, "{\"type\":\"1\",\"timetable\":["
                + "{\"weekday\":\"Monday\",\"weekday_id\":\"1\",\"table\":["
                + "{\"PERIOD\":\"Period 1\",\"START_TIME\":\"08:00\",\"TYPE\":\"P\",\"PERIOD_ID\":\"11\",\"SUBS\":[{\"SUBJECT_NAME\":\"English\",\"name\":\"Meena Iyer\"}]},"
                + "{\"PERIOD\":\"Period 2\",\"START_TIME\":\"08:45\",\"TYPE\":\"P\",\"PERIOD_ID\":\"12\",\"SUBS\":[{\"SUBJECT_NAME\":\"Hindi\",\"name\":\"R. Sharma\"},{\"SUBJECT_NAME\":\"Sanskrit\",\"name\":\"A. Joshi\"}]}]},"
                + "{\"weekday\":\"Tuesday\",\"weekday_id\":\"2\",\"table\":["
                + "{\"PERIOD\":\"Period 1\",\"START_TIME\":\"08:00\",\"TYPE\":\"P\",\"PERIOD_ID\":\"11\",\"SUBS\":[{\"SUBJECT_NAME\":\"Science\",\"name\":\"Ravi Kumar\"}]}]}]}");
        Activity a = openTile("Timetable");
        answered(WEEK, 1);
        assertEquals("1042", sent(WEEK, 0, "school"));
        // The class and section ids come from the signed-in student.
        assertEquals("8", sent(WEEK, 0, "class"));
        assertEquals("81", sent(WEEK, 0, "section"));
        assertEquals("VIII-A", ((TextView) a.findViewById(R.id.classname)).getText().toString());
        ExpandableListView list = a.findViewById(R.id.timetablelist);
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        assertEquals(2, ad.getGroupCount());
        // The group view shows just the weekday name.
        assertEquals("Monday\n", texts(ad.getGroupView(0, false, null, list)));
        assertEquals(2, ad.getChildrenCount(0));
        String period2 = texts(ad.getChildView(0, 1, false, null, list));
        // The period label is upper-cased, and several subjects or teachers of one period are
        // stacked one per line.
        assertTrue(period2, period2.contains("PERIOD 2") && period2.contains("Hindi\nSanskrit")
                && period2.contains("R. Sharma\nA. Joshi") && period2.contains("08:45"));
        assertTrue(texts(ad.getChildView(1, 0, false, null, list)).contains("Science"));
    }

    @Test
    public void emptyTimetableGivesToast() {
        // A type 1 answer with an empty timetable still counts as no record.
        answer(WEEK, "{\"type\":\"1\",\"timetable\":[]}");
        Activity a = openTile("Timetable");
        answered(WEEK, 1);
        assertEquals(a.getString(R.string.norecord), lastToast());
    }

    @Test
    public void examDateSheetForChosenExam() {
        answerMethodLike("fetchExams", "{\"type\":\"1\",\"results\":[{\"EXAM_NAME\":\"Half yearly\",\"EXAM_ID\":\"41\"},"
                + "{\"EXAM_NAME\":\"Annual\",\"EXAM_ID\":\"42\"}]}");
        answerMethodLike("fetchDateSheet", "{\"type\":\"1\",\"paperData\":["
                + "{\"PAPER_DATE\":\"10-03-2025\",\"DAY\":\"Monday\",\"START_TIME\":\"09:00\",\"END_TIME\":\"12:00\",\"PAPERS\":[{\"PAPER_NAME\":\"Mathematics\"}]},"
                + "{\"PAPER_DATE\":\"12-03-2025\",\"DAY\":\"Wednesday\",\"START_TIME\":\"09:00\",\"END_TIME\":\"11:00\",\"PAPERS\":[{\"PAPER_NAME\":\"Hindi\"},{\"PAPER_NAME\":\"Sanskrit\"}]}]}");
        Activity a = openTile("Date Sheet");
        answered(SHEET, 1);
        assertEquals("1042", sent(SHEET, 0, "school"));
        // The first request only fetches the exams for the spinner.
        assertEquals("fetchExams", sent(SHEET, 0, "action"));
        Spinner exams = a.findViewById(R.id.spinner_exam);
        assertEquals(2, exams.getAdapter().getCount());
        exams.setSelection(1);
        // Running the main looper delivers the selection to the spinner's listener, which sends
        // the date-sheet request.
        shadowOf(Looper.getMainLooper()).idle();
        // Matching on exam_id 42 finds the request for the chosen exam, whatever other requests
        // came before it.
        waitFor(() -> requests(SHEET).stream().anyMatch(r -> "42".equals(form(r, "exam_id"))));
        // Waits for every request so far to arrive and for the progress dialog to close before
        // reading the rows.
        answered(SHEET, requests(SHEET).size());
        com.github.tomakehurst.wiremock.verification.LoggedRequest paper = requests(SHEET).stream()
                .filter(r -> "42".equals(form(r, "exam_id"))).findFirst().get();
        assertEquals("fetchDateSheet", form(paper, "action"));
        assertEquals("8", form(paper, "class_id"));
        assertEquals("81", form(paper, "group_id"));
        assertEquals("1042", form(paper, "school"));
        String shown = rows((ListView) a.findViewById(R.id.listview_date_sheet));
        // A paper row shows its date, paper names and "start - end" times.
        assertTrue(shown, shown.contains("10-03-2025") && shown.contains("Mathematics") && shown.contains("09:00 - 12:00"));
        // Several papers on one day are joined with a comma and a space.
        assertTrue(shown, shown.contains("Hindi, Sanskrit"));
    }

    /**
     * Answers the date-sheet endpoint only for requests whose action field equals the given
     * action, so each step of the flow gets its own body.
     */
    private void answerMethodLike(String action, String body) {
        server.stubFor(com.github.tomakehurst.wiremock.client.WireMock.post(
                com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo(SHEET))
                .withFormParam("action", com.github.tomakehurst.wiremock.client.WireMock.equalTo(action))
                .willReturn(com.github.tomakehurst.wiremock.client.WireMock.aResponse().withStatus(200).withBody(body)));
    }
}
