/*
 * Checks four teacher report screens against stubbed scripts: pending fees of a class, the petty
 * cash ledger, the student imprest report with its ledger drill-down, and the student directory
 * with its detail view. Each test stubs a reply, opens the drawer row, waits for the request and
 * asserts the form fields sent. It then reads the text of the rows the list adapters build through
 * row() and texts().
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.R;
import org.junit.Test;

public class StudentReportsTest extends TeacherScreens {

    @Test
    public void pendingFeesOfClass() {
        answer("/webservice/pendingFeeRecord.php", "{\"type\":\"1\",\"currency\":\"Rs.\",\"feePendingData\":[{"
                + "\"admission_no\":\"A-17\",\"studentName\":\"Riya Verma\",\"Father Name\":\"Anil Verma\","
                + "\"Late_Fine\":\"50\",\"Re_admission_Fine\":\"0\",\"pendingFee\":\"1500\"}]}");
        open("Pending Fee");
        // The fee request goes out when OK is pressed on the class and section form.
        click(home, R.id.button_Ok);
        waitForRequests("/webservice/pendingFeeRecord.php", 1);
        LoggedRequest r = requests("/webservice/pendingFeeRecord.php").get(0);
        // The form's default choice sends class 8 and group 81, along with school 1042 and an
        // empty slotId.
        assertEquals("8", field(r, "classid"));
        assertEquals("81", field(r, "groupid"));
        assertEquals("1042", field(r, "schoolid"));
        assertEquals("", field(r, "slotId"));
        // Each feePendingData entry makes one row, showing student, father's name and pending fee;
        // the fines are not checked.
        String shown = texts(row(home.findViewById(R.id.studentinfolistview), 0));
        assertTrue(shown, shown.contains("Riya Verma") && shown.contains("Anil Verma") && shown.contains("1500"));
    }

    @Test
    public void pettyCashLedger() {
        answer("/webservice/petty-cash.php", "{\"type\":\"1\",\"balance\":\"2500\",\"teacher\":[{\"particular\":"
                + "\"Chalk and dusters\",\"deposited_amount\":\"0\",\"withdrawn_amount\":\"500\",\"currency\":\"Rs.\","
                + "\"date\":\"2025-04-02\"}]}");
        open("Petty Cash");
        waitForRequests("/webservice/petty-cash.php", 1);
        LoggedRequest r = requests("/webservice/petty-cash.php").get(0);
        assertEquals("1042", field(r, "school_id"));
        // teacher_id is the signed-in user's id.
        assertEquals(SingleTon.getloginid(), field(r, "teacher_id"));
        ListView list = home.findViewById(R.id.listview_imprest_mng);
        // texts() of the whole list must hold the entry's particular, its withdrawn 500, its date,
        // and the balance 2500 from the top level of the reply.
        String shown = texts(list);
        assertTrue(shown, shown.contains("Chalk and dusters") && shown.contains("500") && shown.contains("2500")
                && shown.contains("2025-04-02"));
    }

    @Test
    public void studentImprestReport() {
        answer("/webservice/imprest-report.php", "{\"type\":\"1\",\"response\":[{\"Student_id\":\"5001\","
                + "\"Student_name\":\"Riya Verma\",\"deposited_amount\":\"500\",\"withdrawn_amount\":\"300\"}]}");
        // The ledger answers with type 0; only the request it receives is checked, not how the
        // screen handles the empty result.
        answer("/webservice/imprest-ledger.php", "{\"type\":\"0\",\"msg\":\"No record\"}");
        open("Imprest Report");
        waitForRequests("/webservice/imprest-report.php", 1);
        assertEquals("1042", field(requests("/webservice/imprest-report.php").get(0), "school_id"));
        ListView list = home.findViewById(R.id.listview_imprest_report);
        android.view.View first = row(list, 0);
        String shown = texts(first);
        // withdrawn_amount is labelled Issued, so 300 appears as Issued: 300.
        assertTrue(shown, shown.contains("Riya Verma") && shown.contains("Issued: 300"));
        first.findViewById(R.id.imprest_detail).performClick();
        waitForRequests("/webservice/imprest-ledger.php", 1);
        // The detail tap sends the row's Student_id, 5001, as student_id.
        assertEquals("5001", field(requests("/webservice/imprest-ledger.php").get(0), "student_id"));
    }

    @Test
    public void studentDirectoryAndDetails() {
        // Two students: Riya with one entry in each key/value array pair, and Aman with every
        // array empty, used below to see that the detail lists are rebuilt for each student.
        answer("/webservice/searchStudentsInfo.php", "{\"type\":\"1\",\"student\":[{\"studentname\":\"Riya Verma\","
                + "\"roll_number\":\"12\",\"studentid\":\"5001\",\"gender\":\"Female\",\"image\":\"\",\"father_image\":\"\","
                + "\"mother_image\":\"\",\"personalinfo_key\":[{\"1\":\"Date of birth\"}],\"personalinfo_values\":[{\"1\":"
                + "\"2011-05-14\"}],\"fatherinfo_key\":[{\"1\":\"Name\"}],\"fatherinfo_values\":[{\"1\":\"Anil Verma\"}],"
                + "\"motherinfo_keys\":[{\"1\":\"Name\"}],\"motherinfo_values\":[{\"1\":\"Sunita Verma\"}],"
                + "\"guardian_keys\":[{\"1\":\"Name\"}],\"guardian_values\":[{\"1\":\"Anil Verma\"}]},"
                + "{\"studentname\":\"Aman Rao\",\"roll_number\":\"13\",\"studentid\":\"5002\",\"gender\":\"Male\","
                + "\"image\":\"\",\"father_image\":\"\",\"mother_image\":\"\",\"personalinfo_key\":[],\"personalinfo_values\":[],"
                + "\"fatherinfo_key\":[],\"fatherinfo_values\":[],\"motherinfo_keys\":[],\"motherinfo_values\":[],"
                + "\"guardian_keys\":[],\"guardian_values\":[]}]}");
        open("Student Detail");
        click(home, R.id.button_Ok);
        waitForRequests("/webservice/searchStudentsInfo.php", 1);
        LoggedRequest r = requests("/webservice/searchStudentsInfo.php").get(0);
        assertEquals("8", field(r, "classid"));
        // This script receives the section as sectionid, where the fee screen sent groupid.
        assertEquals("81", field(r, "sectionid"));
        android.view.View first = row(home.findViewById(R.id.studentinfolistview), 0);
        // The name is shown in upper case.
        assertTrue(texts(first).contains("RIYA VERMA"));
        first.findViewById(R.id.img_i).performClick();
        // The info icon swaps in ViewStudentInfoFragment within the same activity, so the back
        // stack is popped below to return to the list.
        assertTrue(currentFragment(home) instanceof ViewStudentInfoFragment);
        android.view.View info = currentFragment(home).getView();
        // Each info list pairs the i-th key with the i-th value, so row 0 of the personal, father
        // and mother lists carries the birth date and both parents' names.
        String shown = texts(row(info.findViewById(R.id.personal_info), 0)) + texts(row(info.findViewById(R.id.father_info_list), 0))
                + texts(row(info.findViewById(R.id.mother_info_list), 0));
        assertTrue(shown, shown.contains("2011-05-14") && shown.contains("Anil Verma") && shown.contains("Sunita Verma"));

        // A student without details shows none of the student looked at before.
        home.getFragmentManager().popBackStackImmediate();
        row(home.findViewById(R.id.studentinfolistview), 1).findViewById(R.id.img_i).performClick();
        info = currentFragment(home).getView();
        // Aman's arrays are empty, so any row here could only be left over from Riya.
        assertEquals(0, ((ListView) info.findViewById(R.id.personal_info)).getAdapter().getCount());
        assertEquals(0, ((ListView) info.findViewById(R.id.father_info_list)).getAdapter().getCount());
    }
}
