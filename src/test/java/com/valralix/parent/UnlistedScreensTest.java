/*
 * Opens parent screens that no menu reaches by putting a new fragment into the home screen's frame
 * with show, then checks what each screen sends and shows. The guardian pick-up form first asks
 * which of the two children, checks its fields one at a time before any request, and keeps or
 * clears them depending on the answer's type. The hostel gate pass and infirmary screens fetch
 * records for the selected child as soon as they are shown. Showing a fresh fragment instance
 * fetches again, and the per-path request count keeps rising within a test.
 */
package com.valralix.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.valralix.R;
import com.valralix.parents.GuardianDetailsFragment;
import com.valralix.parents.HostelGatePassFragment;
import com.valralix.parents.HostelInfirmaryFragment;
import org.junit.Test;

/** Parent screens no menu opens, shown in the home screen's frame as the drawer shows its screens. */
public class UnlistedScreensTest extends ParentHomeBase {

    /**
     * Sets a field's text directly, without the keyboard, so the form's submit handler reads it on
     * the next click.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Returns the error text set on the field, or null when none is set.
     */
    static String error(View root, int id) {
        CharSequence e = ((EditText) root.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void guardianPickUpForm() {
        String path = "/webservice/student-pickup.php";
        Activity a = home();
        show(a, new GuardianDetailsFragment());
        // two children: the form asks which one first
        tapRow(((AlertDialog) dialog()).getListView(), 1);
        View v = currentFragment(a).getView();
        String s = texts(v);
        assertTrue(s, s.contains("Aarav Verma") && s.contains("IV - B") && s.contains("Roll No. 9"));
        // each field is checked in turn
        v.findViewById(R.id.submit).performClick();
        assertEquals("Enter Guardian Name!", error(v, R.id.guardian_name));
        type(v, R.id.guardian_name, "Mohan Verma");
        type(v, R.id.guardian_contact, "98765");
        v.findViewById(R.id.submit).performClick();
        assertEquals("Enter Guardian Contact!", error(v, R.id.guardian_contact));
        type(v, R.id.guardian_contact, "9876512345");
        v.findViewById(R.id.submit).performClick();
        assertEquals("Enter Relation with Student!", error(v, R.id.guardian_relation));
        type(v, R.id.guardian_relation, "Uncle");
        v.findViewById(R.id.submit).performClick();
        assertEquals("Enter Reason!", error(v, R.id.reason));
        // No request is made while any field fails its check.
        assertTrue(requests(path).isEmpty());
        // not taken
        answer(path, "{\"type\":\"0\",\"msg\":\"no\"}");
        type(v, R.id.reason, "Parents travelling");
        v.findViewById(R.id.submit).performClick();
        waitForRequests(path, 1);
        // A type of 0 shows a failure dialog and leaves the typed fields in place.
        assertTrue(dialogText(), dialogText().contains("Record Not Inserted!"));
        assertEquals("Mohan Verma", ((EditText) v.findViewById(R.id.guardian_name)).getText().toString());
        // When no day has been picked, the pick-up date sent is today's date in year-month-day
        // form.
        assertEquals(java.time.LocalDate.now().toString(), sent(path, "pickupDate"));
        // another pick-up day is picked
        v.findViewById(R.id.stu_date).performClick();
        idle();
        ((DatePicker) dialog().findViewById(R.id.datepicker_dialog_homework)).updateDate(2025, 2, 5);
        dialog().findViewById(R.id.button_Ok1).performClick();
        assertEquals("05 Mar, 2025", ((TextView) v.findViewById(R.id.stu_date)).getText().toString());
        // taken: the message shows and the form is cleared
        answer(path, "{\"type\":\"1\",\"msg\":\"Guardian added\"}");
        v.findViewById(R.id.submit).performClick();
        waitForRequests(path, 2);
        assertEquals("5188", sent(path, "studentid"));
        assertEquals("1042", sent(path, "schoolid"));
        assertEquals("Mohan Verma", sent(path, "guardianName"));
        assertEquals("9876512345", sent(path, "guardianContact"));
        assertEquals("Uncle", sent(path, "guardianRelation"));
        assertEquals("Parents travelling", sent(path, "reason"));
        assertEquals("2025-03-05", sent(path, "pickupDate"));
        assertEquals("3307", sent(path, "parentid"));
        // With no file attached, the filename field is still sent, empty.
        assertEquals("", sent(path, "filename"));
        assertTrue(dialogText(), dialogText().contains("Guardian added"));
        // A type of 1 shows the answer's message and clears the form.
        assertEquals("", ((EditText) v.findViewById(R.id.guardian_name)).getText().toString());
    }

    @Test
    public void guardianPickUpWithNoChildPicked() {
        String path = "/webservice/student-pickup.php";
        answer(path, "{\"type\":\"1\",\"msg\":\"Guardian added\"}");
        Activity a = home();
        show(a, new GuardianDetailsFragment());
        // the chooser is cancelled: no child is picked, so nothing may be sent for one
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        View v = currentFragment(a).getView();
        type(v, R.id.guardian_name, "Mohan Verma");
        type(v, R.id.guardian_contact, "9876512345");
        type(v, R.id.guardian_relation, "Uncle");
        type(v, R.id.reason, "Parents travelling");
        v.findViewById(R.id.submit).performClick();
        // waitForTasks lets pending background work finish, so any request it made would show up
        // before the empty check.
        waitForTasks();
        assertEquals("Select Student First!", lastToast());
        assertTrue(requests(path).isEmpty());
    }

    @Test
    public void hostelGatePassHistory() {
        String path = "/webservice/gatePass.php";
        // The record's room_no and bed_no are joined as the room followed by the bed in brackets,
        // e.g. 12 and 2 give 12 (2); the time in and out values carry labels.
        answer(path, "{\"type\":\"1\",\"record\":[{\"hostel_name\":\"Tagore Hostel\",\"block_name\":\"B\",\"floor_name\":\"First\","
                + "\"room_no\":\"12\",\"bed_no\":\"2\",\"pass_date\":\"2025-03-08\",\"actual_time\":\"18:30\",\"delay_reason\":\"Bus late\","
                + "\"time_in\":\"19:05\",\"time_out\":\"10:00\",\"description\":\"Home visit\"}]}");
        Activity a = home();
        show(a, new HostelGatePassFragment());
        waitForRequests(path, 1);
        assertEquals("1042", sent(path, "school_id"));
        assertEquals("5101", sent(path, "student_id"));
        View v = currentFragment(a).getView();
        String r = rows(v.findViewById(R.id.list_hostel));
        assertTrue(r, r.contains("Tagore Hostel") && r.contains("12 (2)") && r.contains("Bus late") && r.contains("Time in: 19:05")
                && r.contains("Time out: 10:00") && r.contains("Home visit"));
        // While records are shown, the no-record view stays gone.
        assertEquals(View.GONE, v.findViewById(R.id.tv_record).getVisibility());
        // none
        answer(path, "{\"type\":\"1\",\"record\":[]}");
        // A new fragment instance is shown so that the screen fetches again; the wait is for 2
        // because requests accumulate.
        show(a, new HostelGatePassFragment());
        waitForRequests(path, 2);
        v = currentFragment(a).getView();
        assertEquals(View.GONE, v.findViewById(R.id.list_hostel).getVisibility());
        assertTrue(texts(v).contains(a.getString(R.string.norecord)));
    }

    @Test
    public void hostelInfirmaryVisits() {
        String path = "/webservice/infirmaryPass.php";
        answer(path, "{\"type\":\"1\",\"record\":[{\"hostel_name\":\"Tagore Hostel\",\"block_name\":\"B\",\"floor_name\":\"First\","
                + "\"room_no\":\"12\",\"bed_no\":\"2\",\"pass_date\":\"2025-03-09\",\"infirmary_type\":\"Fever\",\"infirmary_room\":\"Sick bay 1\","
                + "\"time_in\":\"09:00\",\"time_out\":\"13:00\",\"description\":\"Rested\"}]}");
        Activity a = home();
        show(a, new HostelInfirmaryFragment());
        waitForRequests(path, 1);
        assertEquals("1042", sent(path, "school_id"));
        assertEquals("5101", sent(path, "student_id"));
        View v = currentFragment(a).getView();
        String r = rows(v.findViewById(R.id.list_hostel));
        // Each row shows the infirmary type, the room, the pass date and the description from the
        // record.
        assertTrue(r, r.contains("Fever") && r.contains("Sick bay 1") && r.contains("2025-03-09") && r.contains("Rested"));
        // not answered with records
        answer(path, "{\"type\":\"0\"}");
        show(a, new HostelInfirmaryFragment());
        waitForRequests(path, 2);
        v = currentFragment(a).getView();
        assertEquals(View.GONE, v.findViewById(R.id.list_hostel).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_record).getVisibility());
    }
}
