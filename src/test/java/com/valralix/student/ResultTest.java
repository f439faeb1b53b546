/*
 * Checks the Result screen: the marks list, the grades list and the list of result PDFs behind a
 * button. Marks come from one endpoint and the PDF list from a second, which is asked only when
 * the PDF button is tapped. A type 0 answer from the first endpoint shows the server's message and
 * hides the marks list, while one from the second gives a toast.
 */
package com.valralix.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.valralix.R;
import com.valralix.WebViewAllActivity;
import org.junit.Test;

public class ResultTest extends StudentScreens {

    static final String RESULT = "/webservice/stuResultandroid.php";
    static final String PDF = "/webservice/student-results-ib.php";
    /**
     * One exam with two papers: 88 + 83 gives the 171 obtained, 171 of 200 is 85.5 percent, and 33
     * + 33 gives the 66 needed to pass.
     */
    static final String MARKS = "{\"type\":\"1\",\"results\":[{\"exam_name\":\"Half yearly\",\"total\":\"200\","
            + "\"passing\":\"66\",\"obtained\":\"171\",\"percentage\":\"85.5\",\"grade\":\"A1\",\"data\":["
            + "{\"paper_name\":\"Mathematics\",\"paper_date\":\"10-03-2025\",\"marks\":\"100\",\"passing_marks\":\"33\",\"marks_obtained\":\"88\",\"grade\":\"A1\"},"
            + "{\"paper_name\":\"Science\",\"paper_date\":\"12-03-2025\",\"marks\":\"100\",\"passing_marks\":\"33\",\"marks_obtained\":\"83\",\"grade\":\"A2\"}]}]}";

    @Test
    public void resultsShowMarksAndGrades() {
        answer(RESULT, MARKS);
        Activity a = openTile("Result");
        answered(RESULT, 1);
        assertEquals("1042", sent(RESULT, 0, "schoolid"));
        assertEquals("5101", sent(RESULT, 0, "studentid"));
        String marks = rows((ListView) a.findViewById(R.id.listview_result));
        // Each paper row shows its name, its date in parentheses, then maximum, passing and
        // obtained marks.
        assertTrue(marks, marks.contains("Mathematics\n(10-03-2025)\n100\n33\n88"));
        assertTrue(marks, marks.contains("Science\n(12-03-2025)\n100\n33\n83"));
        // the footer shows the exam's total, passing and obtained marks
        assertTrue(marks, marks.contains("85.5%\n200\n66\n171"));
        String grades = rows((ListView) a.findViewById(R.id.listview_resultgrades));
        // The grades list holds subject names and grades, so each paper's grade also appears here.
        assertTrue(grades, grades.contains("Mathematics") && grades.contains("A2"));
        // the chart button stays hidden for students
        assertEquals(View.GONE, a.findViewById(R.id.chartbutton).getVisibility());
    }

    @Test
    public void noResultShowsServerMessage() {
        answer(RESULT, "{\"type\":\"0\",\"msg\":\"Result not declared\"}");
        Activity a = openTile("Result");
        answered(RESULT, 1);
        assertEquals("Result not declared", dialogMessage());
        assertEquals(View.GONE, a.findViewById(R.id.listview_result).getVisibility());
    }

    @Test
    public void declaredResultPdfsOpenInViewer() {
        answer(RESULT, MARKS);
        // The declaration date arrives as year-month-day and must be shown as day, short month
        // name, a comma and the year.
        answer(PDF, "{\"type\":\"1\",\"student\":[{\"path\":\"http://127.0.0.1/uploads/term1.pdf\","
                + "\"declaration_date\":\"2025-03-28\",\"result_type\":\"Term 1\"}]}");
        Activity a = openTile("Result");
        answered(RESULT, 1);
        click(a, R.id.pdfbutton);
        // The PDF request is sent only on the button tap, after the marks have loaded.
        answered(PDF, 1);
        assertEquals("5101", sent(PDF, 0, "studentid"));
        assertEquals("1042", sent(PDF, 0, "schoolid"));
        AlertDialog d = dialog();
        ListView files = d.findViewById(R.id.listview_details);
        View row = files.getAdapter().getView(0, null, files);
        assertTrue(texts(row), texts(row).contains("Term 1 - 28 Mar, 2025"));
        // Tapping a PDF row opens the web-view activity rather than downloading the file.
        row.findViewById(R.id.result_type_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewAllActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noDeclaredPdfGivesToast() {
        answer(RESULT, MARKS);
        answer(PDF, "{\"type\":\"0\"}");
        Activity a = openTile("Result");
        answered(RESULT, 1);
        click(a, R.id.pdfbutton);
        answered(PDF, 1);
        assertEquals(a.getString(R.string.noresults), lastToast());
    }
}
