/*
 * Exercises the staff directory: the list loaded from schoolTeacher.php, its search box, the
 * staff-type spinner and the detail screen. STAFF and teacher() build the canned directory. Each
 * test queues it before opening the tile because the list loads straight away. The detail screen
 * is built from the key and value arrays in each record.
 */
package com.valralix.schooladmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import com.valralix.R;
import com.valralix.schoolAdmin.TeacherInfo;
import com.valralix.schoolAdmin.ViewTeacherInfoFragment;
import org.junit.Test;

/** The staff directory, its search and a staff member's details. */
public class StaffTest extends AdminBase {

    /**
     * Two members; the second has an empty email.
     */
    static final String STAFF = "{\"type\":\"1\",\"TeacherData\":["
            + teacher("31", "Meena Iyer", "F", "meena@greenfield.example", "Mathematics")
            + "," + teacher("32", "Rohit Sen", "M", "", "Physics") + "]}";

    /**
     * Builds one member record as JSON text. Each detail section is a pair of arrays of one-entry
     * objects under the key "1", names in one and values in the other. EmpId is "E" followed by
     * the id.
     */
    static String teacher(String id, String name, String gender, String email, String subject) {
        return "{\"teacher_id\":\"" + id + "\",\"Name\":\"" + name + "\",\"P_Name\":\"S. Iyer\",\"email\":\"" + email
                + "\",\"contact\":\"98220\",\"Gender\":\"" + gender + "\",\"dob\":\"1985-02-11\",\"ttype\":\"PGT\","
                + "\"EmpId\":\"E" + id + "\",\"designation\":\"Teacher\",\"salary\":\"50000\",\"address\":\"Pune\","
                + "\"qualification\":\"M.Sc\",\"doj\":\"2015-06-01\",\"experience\":\"10\",\"image\":\"\","
                + "\"personalinfo_key\":[{\"1\":\"Name\"}],\"personalinfo_values\":[{\"1\":\"" + name + "\"}],"
                + "\"contactinfo_key\":[{\"1\":\"Mobile\"}],\"contactinfo_values\":[{\"1\":\"98220\"}],"
                + "\"workinfo_key\":[{\"1\":\"Subject\"}],\"workinfo_values\":[{\"1\":\"" + subject + "\"}],"
                + "\"qualificationsName\":[{\"1\":\"M.Sc\"}],\"qualificationsSub\":[{\"1\":\"" + subject + "\"}]}";
    }

    @Test
    public void staffDirectoryListsAndSearches() {
        answer("/webservice/schoolTeacher.php", STAFF);
        Activity a = home();
        TeacherInfo screen = (TeacherInfo) open(a, "Staff Detail");
        waitForRequests("/webservice/schoolTeacher.php", 1);
        assertEquals("1042", sent("/webservice/schoolTeacher.php", "schoolid"));
        assertEquals("t", sent("/webservice/schoolTeacher.php", "type"));
        ListView list = a.findViewById(R.id.teacherinfolistview);
        assertEquals(2, list.getAdapter().getCount());
        String first = row(list, 0);
        // Gender "F" is shown as "Female", and the row includes the employee id.
        assertTrue(first, first.contains("Meena Iyer") && first.contains("Female") && first.contains("E31"));
        // The second record, whose email is empty, shows "No data available" in its row.
        assertTrue(row(list, 1).contains("No data available"));
        ((EditText) a.findViewById(R.id.edittext_search)).setText("rohit");
        // The search filters the loaded list by name, ignoring case, once the main looper has run.
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0).contains("Rohit Sen"));

        // Spinner position 1 reloads the directory with type "s" in place of "t".
        select((Spinner) a.findViewById(R.id.spinner_stafftype), 1);
        waitForRequests("/webservice/schoolTeacher.php", 2);
        assertEquals("s", sent("/webservice/schoolTeacher.php", "type"));
    }

    @Test
    public void staffMemberDetail() {
        answer("/webservice/schoolTeacher.php", STAFF);
        Activity a = home();
        open(a, "Staff Detail");
        waitForRequests("/webservice/schoolTeacher.php", 1);
        ListView list = a.findViewById(R.id.teacherinfolistview);
        // The info button on row 1 opens that member's details; its title is the member's name.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_info).performClick();
        idle();
        a.getFragmentManager().executePendingTransactions();
        // Passes either when the detail fragment is in the frame or when its section heading is
        // shown.
        assertTrue(a.getFragmentManager().findFragmentById(R.id.frame_container) instanceof ViewTeacherInfoFragment
                || texts(a.findViewById(R.id.frame_container)).contains("PERSONAL INFO"));
        assertEquals("Rohit Sen", a.getActionBar().getTitle().toString());
        String shown = texts(a.findViewById(R.id.frame_container));
        assertTrue(shown, shown.contains("PERSONAL INFO"));
        assertTrue(shown, shown.contains("Subject") && shown.contains("Physics"));
    }

    @Test
    public void staffMemberWithoutDetailsShowsNoneOfAnother() {
        // The regex empties every one-entry array, giving a member whose detail sections have
        // nothing in them.
        String bare = teacher("33", "Anil Rao", "M", "", "Music").replaceAll("\\[\\{\"1\":\"[^\"]*\"\\}\\]", "[]");
        // Cuts the closing "]}" off STAFF so that the bare record can be appended as a third
        // member.
        answer("/webservice/schoolTeacher.php", STAFF.substring(0, STAFF.length() - 2) + "," + bare + "]}");
        Activity a = home();
        open(a, "Staff Detail");
        waitForRequests("/webservice/schoolTeacher.php", 1);
        ListView list = a.findViewById(R.id.teacherinfolistview);
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_info).performClick();
        idle();
        // Returns to the list between the two openings, so the check below shows that the earlier
        // member's Physics does not carry over.
        a.getFragmentManager().popBackStackImmediate();
        list.getAdapter().getView(2, null, list).findViewById(R.id.btn_info).performClick();
        idle();
        a.getFragmentManager().executePendingTransactions();
        assertEquals("Anil Rao", a.getActionBar().getTitle().toString());
        String shown = texts(a.findViewById(R.id.frame_container));
        assertTrue(shown, !shown.contains("Physics"));
    }

    @Test
    public void staffDirectoryRefusal() {
        // A type "0" reply shows its msg as a toast.
        answer("/webservice/schoolTeacher.php", "{\"type\":\"0\",\"msg\":\"No staff found\"}");
        Activity a = home();
        open(a, "Staff Detail");
        waitForRequests("/webservice/schoolTeacher.php", 1);
        assertEquals("No staff found", lastToast());
    }
}
