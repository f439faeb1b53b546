/*
 * Checks the admin's fee reports: per-staff fee receipts over a date range, petty cash and imprest
 * ledgers, pending fee by slot, and new-admission pending fee. Staff and student lists come from
 * answerMethod stubs on /webservice.php, where home() has already posted once, so the waits there
 * start at two. Each ledger or receipt view is opened from the img_i button of an adapter row.
 * Results shown in framework fragments are read after executePendingTransactions, and each reply
 * is stubbed before the tap or dialog button that sends it.
 */
package com.valralix.schooladmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.valralix.R;
import org.junit.Test;

/** Fee collected per staff member, petty cash, imprest, pending fee and new-admission pending fee. */
public class FeeTest extends AdminBase {

    /**
     * Two staff members, ids 31 and 32, in list order; the tests choose them by row position.
     */
    static final String STAFF = "{\"type\":\"1\",\"staff\":[{\"id\":\"31\",\"name\":\"Meena Iyer\"},{\"id\":\"32\",\"name\":\"Rohit Sen\"}]}";

    @Test
    public void feeCollectedByAStaffMember() {
        Activity a = home();
        answerMethod("schoolStaff", STAFF);
        open(a, "Fee Summary");
        waitForRequests("/webservice.php", 2);
        // The staff list is requested with type T.
        assertEquals("T", sent("/webservice.php", "type"));
        ListView staff = a.findViewById(R.id.teacherfeelistview);
        assertEquals(2, staff.getAdapter().getCount());
        staff.getAdapter().getView(1, null, staff).findViewById(R.id.img_i).performClick();
        idle();
        // Tapping the info button of row 1 opens a date range dialog for staff id 32.
        AlertDialog range = dialog();
        ((DatePicker) range.findViewById(R.id.dpStartDate)).updateDate(2025, 3, 1);
        ((DatePicker) range.findViewById(R.id.dpEndDate)).updateDate(2025, 3, 30);
        // The reply holds one deposit day with one cheque receipt, which appears as child 0 of
        // group 0 in the ledger list.
        answer("/webservice/feereceiptSummary.php", "{\"type\":\"1\",\"currency\":\"INR\",\"Total\":\"15500\","
                + "\"Total Debit Amount Between\":\"15500\",\"feedata\":[{\"Depositedate\":\"2025-04-03\",\"Total\":\"15500\","
                + "\"Cash\":\"3500\",\"Chequee\":\"12000\",\"receiptDetails\":[{\"receiptNo\":\"R-881\",\"Student Details\":"
                + "\"Kabir Shah\",\"class(Section)\":\"VIII(A)\",\"amount\":\"12000\",\"type\":\"Cheque\"}]}]}");
        // DatePicker months start at zero, so updateDate(2025, 3, 1) and updateDate(2025, 3, 30)
        // are sent unpadded as day-month-year, 1-4-2025 and 30-4-2025.
        press(range, AlertDialog.BUTTON_POSITIVE);
        waitForRequests("/webservice/feereceiptSummary.php", 1);
        assertEquals("32", sent("/webservice/feereceiptSummary.php", "userid"));
        assertEquals("1-4-2025", sent("/webservice/feereceiptSummary.php", "fromDate"));
        assertEquals("30-4-2025", sent("/webservice/feereceiptSummary.php", "toDate"));
        assertEquals("1042", sent("/webservice/feereceiptSummary.php", "schoolid"));
        a.getFragmentManager().executePendingTransactions();
        // The total 15500 is searched for in all the text of the container.
        String shown = texts(a.findViewById(R.id.frame_container));
        assertTrue(shown, shown.contains("15500"));
        ExpandableListView days = a.findViewById(R.id.ledgerlist);
        String receipt = texts(days.getExpandableListAdapter().getChildView(0, 0, false, null, days));
        assertTrue(receipt, receipt.contains("R-881") && receipt.contains("Kabir Shah") && receipt.contains("12000"));
    }

    @Test
    public void pettyCashLedgerOfAStaffMember() {
        Activity a = home();
        answerMethod("schoolStaff", STAFF);
        open(a, "Petty Cash");
        waitForRequests("/webservice.php", 2);
        ListView staff = a.findViewById(R.id.teacherfeelistview);
        // The ledger's row 0 shows the balance with the entry's currency as INR 1800/-, and the
        // entries follow from row 1.
        answer("/webservice/petty-cash.php", "{\"type\":\"1\",\"balance\":\"1800\",\"teacher\":[{\"particular\":\"Chalk and dusters\","
                + "\"deposited_amount\":\"0\",\"withdrawn_amount\":\"200\",\"currency\":\"INR\",\"date\":\"2025-04-02\"}]}");
        staff.getAdapter().getView(0, null, staff).findViewById(R.id.img_i).performClick();
        waitForRequests("/webservice/petty-cash.php", 1);
        assertEquals("1042", sent("/webservice/petty-cash.php", "school_id"));
        // Row 0 of the staff list is staff id 31.
        assertEquals("31", sent("/webservice/petty-cash.php", "teacher_id"));
        a.getFragmentManager().executePendingTransactions();
        ListView ledger = a.findViewById(R.id.listview_imprest_mng);
        assertTrue(row(ledger, 0), row(ledger, 0).contains("INR 1800/-"));
        assertTrue(row(ledger, 1), row(ledger, 1).contains("Chalk and dusters") && row(ledger, 1).contains("200"));

        // A type 0 reply toasts No record found rather than its own msg, none.
        answer("/webservice/petty-cash.php", "{\"type\":\"0\",\"msg\":\"none\"}");
        a.onBackPressed();
        idle();
        // The staff list is looked up again from the activity after going back.
        staff = a.findViewById(R.id.teacherfeelistview);
        staff.getAdapter().getView(1, null, staff).findViewById(R.id.img_i).performClick();
        waitForRequests("/webservice/petty-cash.php", 2);
        assertEquals("No record found", lastToast());
    }

    @Test
    public void imprestLedgerOfAStudent() {
        Activity a = home();
        open(a, "Imprest Summary");
        // The default class 8 and section 81 are sent with the search, and row 1 of the result is
        // the student with id 5102.
        answerMethod("searchStudents", StudentTest.STUDENTS);
        click(a, R.id.button_Ok);
        waitForRequests("/webservice.php", 2);
        assertEquals("8", sent("/webservice.php", "classid"));
        assertEquals("81", sent("/webservice.php", "sectionid"));
        assertEquals("1042", sent("/webservice.php", "schoolid"));
        ListView students = a.findViewById(R.id.studentinfolistview);
        assertEquals(2, students.getAdapter().getCount());
        answer("/webservice/imprest-ledger.php", "{\"type\":\"1\",\"balance\":\"650\",\"student\":[{\"particular\":\"Stationery\","
                + "\"deposited_amount\":\"1000\",\"withdrawn_amount\":\"350\",\"currency\":\"INR\",\"date\":\"2025-04-05\"}]}");
        students.getAdapter().getView(1, null, students).findViewById(R.id.img_i).performClick();
        waitForRequests("/webservice/imprest-ledger.php", 1);
        assertEquals("5102", sent("/webservice/imprest-ledger.php", "student_id"));
        a.getFragmentManager().executePendingTransactions();
        ListView ledger = a.findViewById(R.id.listview_imprest_mng);
        // The 650 shown in row 0 comes from the reply's balance field, and the Stationery entry is
        // row 1.
        assertTrue(row(ledger, 0), row(ledger, 0).contains("INR 650/-"));
        assertTrue(row(ledger, 1), row(ledger, 1).contains("Stationery") && row(ledger, 1).contains("350"));
    }

    @Test
    public void pendingFeeByClassSectionAndSlot() {
        Activity a = home();
        open(a, "Pending Fee");
        // Slot spinner position 2 is July - September and is sent as slotId 2.
        select((Spinner) a.findViewById(R.id.spinner_slot), 2);
        assertEquals("July - September", ((Spinner) a.findViewById(R.id.spinner_slot)).getSelectedItem());
        answer("/webservice/pendingFeeRecord.php", "{\"type\":\"1\",\"currency\":\"INR\",\"feePendingData\":[{\"studentName\":"
                + "\"Kabir Shah\",\"Father Name\":\"Vikram Shah\",\"admission_no\":\"ADM778\",\"pendingFee\":\"6000\","
                + "\"Late_Fine\":\"100\",\"Re_admission_Fine\":\"0\"}]}");
        click(a, R.id.button_Ok);
        waitForRequests("/webservice/pendingFeeRecord.php", 1);
        // The default class and section are sent as classid 8 and groupid 81.
        assertEquals("8", sent("/webservice/pendingFeeRecord.php", "classid"));
        assertEquals("81", sent("/webservice/pendingFeeRecord.php", "groupid"));
        assertEquals("1042", sent("/webservice/pendingFeeRecord.php", "schoolid"));
        assertEquals("2", sent("/webservice/pendingFeeRecord.php", "slotId"));
        ListView list = a.findViewById(R.id.studentinfolistview);
        assertTrue(row(list, 0), row(list, 0).contains("Kabir Shah") && row(list, 0).contains("6000"));
    }

    @Test
    public void newAdmissionPendingFee() {
        Activity a = home();
        open(a, "New Admission Pending Fee");
        // Reload checks the class choice first and the slot choice second, toasting for the first
        // one that is missing.
        click(a, R.id.click_toreload);
        assertEquals("Please select class", lastToast());
        click(a, R.id.select_classes);
        // Checking items 0 and 1 of the class dialog picks the classes sent as 8,4, in that order.
        shadowOf(dialog()).clickOnItem(0);
        shadowOf(dialog()).clickOnItem(1);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        click(a, R.id.click_toreload);
        assertEquals("Please select slot", lastToast());
        click(a, R.id.select_slotes);
        // After this tap, the expected label and the slot ids 1,2 show both April - June and July
        // - September as chosen.
        shadowOf(dialog()).clickOnItem(1);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("April - June,July - September", ((TextView) a.findViewById(R.id.select_slotes)).getText().toString());
        click(a, R.id.select_Date);
        Dialog d = plainDialog();
        ((DatePicker) d.findViewById(R.id.datepicker_dialog_homework)).updateDate(2025, 5, 30);
        // Month index 5 is June, so the date is sent as 2025/06/30.
        d.findViewById(R.id.button_Ok1).performClick();
        idle();
        // The two students have balances 6000 and 1000, and the reply carries no total.
        answerMethod("newstudentBalance", "{\"type\":\"1\",\"student\":[{\"Class(Sec)\":\"VIII(A)\",\"Name\":\"Kabir Shah\","
                + "\"Admission\":\"ADM778\",\"transportfee\":\"3000\",\"QuaterlyFee\":\"12000\",\"debit\":\"15000\",\"credit\":\"9000\","
                + "\"balance\":6000},{\"Class(Sec)\":\"IV(B)\",\"Name\":\"Aarav Verma\",\"Admission\":\"ADM812\",\"transportfee\":\"0\","
                + "\"QuaterlyFee\":\"9000\",\"debit\":\"9000\",\"credit\":\"8000\",\"balance\":1000}]}");
        click(a, R.id.click_toreload);
        waitForRequests("/webservice.php", 2);
        assertEquals("1042", sent("/webservice.php", "schoolid"));
        assertEquals("8,4", sent("/webservice.php", "class"));
        assertEquals("1,2", sent("/webservice.php", "slot"));
        assertEquals("2025/06/30", sent("/webservice.php", "date"));
        ListView list = a.findViewById(R.id.listview_studentdetail);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(list, 0), row(list, 0).contains("Kabir Shah"));
        TextView total = a.findViewById(R.id.Total_Balance);
        assertEquals(View.VISIBLE, total.getVisibility());
        // The total is shown once the results arrive, summed from the rows: 6000 + 1000 = 7000.
        assertTrue(total.getText().toString(), total.getText().toString().contains("7000"));
    }
}
