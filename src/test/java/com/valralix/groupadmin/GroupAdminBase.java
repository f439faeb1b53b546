package com.valralix.groupadmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.valralix.AppTestBase;
import com.valralix.R;
import org.robolectric.shadows.ShadowAlertDialog;

/** What this area's tests share: the screen on top of the frame, list rows and the dialogs. */
abstract class GroupAdminBase extends AppTestBase {

    /** A fee report answer: school 1042 with fee and transport rows, school 1043 with nothing paid. */
    static final String FEE = fee(school("1042", "Greenfield Public School", "800", "500", "02-03-2024", "200", "100",
            "03-03-2024") + "," + school("1043", "Greenfield Junior School", "0", "0", null, "0", "0", null));

    /** A fee report answer with these schools (group totals: fee 1200.50/700, transport 300/200). */
    static String fee(String schools) {
        return "{\"type\":\"1\",\"totalCredit\":\"900\",\"totalDebit\":\"1500\",\"feeCredit\":\"700\","
                + "\"feeDebit\":\"1200.50\",\"transportCredit\":\"200\",\"transportDebit\":\"300\",\"School\":["
                + schools + "]}";
    }

    static String school(String id, String name, String feeDebit, String feeCredit, String feeDate,
            String trDebit, String trCredit, String trDate) {
        return "{\"School_id\":\"" + id + "\",\"School_name\":\"" + name + "\",\"debit\":\"1000\",\"credit\":\"600\","
                + "\"balance\":\"400\",\"School_logo\":\"\",\"feeReport\":" + report(feeDebit, feeCredit, feeDate)
                + ",\"TransportfeeReport\":" + report(trDebit, trCredit, trDate) + "}";
    }

    private static String report(String debit, String credit, String date) {
        String bal = String.valueOf(Integer.parseInt(debit) - Integer.parseInt(credit));
        String row = date == null ? "" : "{\"Date\":\"" + date + "\",\"Debit\":\"" + debit + "\",\"credit\":\""
                + credit + "\",\"balance\":\"" + bal + "\"}";
        return "{\"Fee Detail\":\"x\",\"Debit\":\"" + debit + "\",\"credit\":\"" + credit + "\",\"balance\":\"" + bal
                + "\",\"School_wise_detail\":[" + row + "]}";
    }

    /** The group admin screen (androidx fragment) shown on top in R.id.frame_container. */
    static Fragment top(FragmentActivity a) {
        a.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame_container && f.isAdded() && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    /** The texts of every row of a list (footers left out), as its adapter makes them. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            String row = texts(list.getAdapter().getView(i, null, list));
            if (!row.isEmpty()) {
                sb.append(row).append("|\n");
            }
        }
        return sb.toString();
    }

    /** Taps a view of the screen on top, as a user does. */
    static void tap(FragmentActivity a, int id) {
        top(a).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Sets the date dialog's range (months from 1) and presses OK. */
    static void pickDates(int fromDay, int fromMonth, int fromYear, int toDay, int toMonth, int toYear) {
        ((DatePicker) dialog().findViewById(R.id.dpStartDate)).updateDate(fromYear, fromMonth - 1, fromDay);
        ((DatePicker) dialog().findViewById(R.id.dpEndDate)).updateDate(toYear, toMonth - 1, toDay);
        ok();
    }

    static void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
