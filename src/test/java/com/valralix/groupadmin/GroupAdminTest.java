/*
 * Drives the school group admin's screens through a signed-in session: each test signs in as the
 * group admin, sets the web service's replies with answer or answerMethod, then taps, picks dates
 * and rotates as a user would. Results are read back from the fragment on top of the frame, the
 * rows its list adapters build, the request bodies the app sent, toasts, dialogs and stored
 * preferences. Replies must be set before the tap that triggers the request. Most screens are
 * support fragments found with top, while change password lives in the platform fragment manager.
 */
package com.valralix.groupadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.R;
import com.valralix.SplashActivity;
import com.valralix.schoolgroupadmin.ClassWiseResultFragment;
import com.valralix.schoolgroupadmin.FeeSummaryFragment;
import com.valralix.schoolgroupadmin.FullDetailFragment;
import com.valralix.schoolgroupadmin.GroupAdminSingleTon;
import com.valralix.schoolgroupadmin.ResultSummaryFragment;
import com.valralix.schoolgroupadmin.Schoollistfragment;
import com.valralix.schoolgroupadmin.SubjectWiseResultFragment;
import com.valralix.schoolgroupadmin.ViewDeatilFragment;
import com.valralix.schoolgroupadmin.ViewSchoolWiseReport;
import com.valralix.student.ChangePasswordfragment;
import java.util.List;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The school group admin's jobs, signed in as admin / group123. */
public class GroupAdminTest extends GroupAdminBase {

    private static final String FEE_PATH = "/webservice/SchoolfeeReport.php";

    /**
     * Kept from signInAdmin so that rotate can rebuild the same activity; rotate before
     * signInAdmin would hit a null controller.
     */
    private ActivityController<? extends Activity> home;

    private FragmentActivity signInAdmin() {
        home = signInWith("admin", "group123", file("login-groupadmin.json"), "/webservice/schoolGroupAdminLogin.php");
        return (FragmentActivity) home.get();
    }

    /** The system rebuilds the home screen, as after a rotation. */
    private FragmentActivity rotate() {
        // recreate gives a new activity instance, so callers must replace their old reference with
        // the returned one or they would keep asserting on the destroyed screen.
        FragmentActivity a = (FragmentActivity) home.recreate().get();
        // Runs the posted main-looper work so that the restored fragments and their views exist
        // before the test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private String form(String path, int i) {
        // get throws if fewer than i+1 requests reached the path, so callers wait with
        // waitForRequests first.
        LoggedRequest r = requests(path).get(i);
        return r.getBodyAsString();
    }

    /** Signs in, opens the fee summary from the drawer and asks for March 2024. */
    private FragmentActivity feeSummary(String row) {
        FragmentActivity a = signInAdmin();
        // The reply must be in place before the date dialog's OK, since that press sends the fee
        // request.
        answer(FEE_PATH, FEE);
        clickDrawerRow(a, row);
        assertEquals(a.getString(R.string.selectdatetoviewfeesummary), shadowOf(dialog()).getTitle().toString());
        // pickDates takes months from 1; the app sends them unpadded, so this range appears in the
        // form as from_date=1-3-2024&to_date=31-3-2024.
        pickDates(1, 3, 2024, 31, 3, 2024);
        waitForRequests(FEE_PATH, 1);
        return a;
    }

    @Test
    public void schoolListIsTheFirstScreen() {
        FragmentActivity a = signInAdmin();
        assertTrue(top(a) instanceof Schoollistfragment);
        String shown = texts(top(a).getView()) + rows(top(a).getView().findViewById(R.id.schoollistview));
        assertTrue(shown, shown.contains("Greenfield Education Trust"));
        assertTrue(shown, shown.contains("Greenfield Public School\nDr. Anita Kulkarni\n02024561200\noffice@greenfield.example"));
        assertTrue(shown, shown.contains("Greenfield Junior School\nMrs. Shalini Desai\n02024561300\njunior@greenfield.example"));
        // every drawer row shows its own icon
        ListView drawer = a.findViewById(R.id.list_slidermenu);
        int[] icons = {R.drawable.schoolprofile_white, R.drawable.fee_white, R.drawable.transportdetail_white,
                R.drawable.result_white, R.drawable.changepassword_white, R.drawable.logout_white};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void feeSummaryForADateRange() {
        FragmentActivity a = feeSummary("Fee Summary");
        // The id 12 is the same value logOut later finds stored as loginid.
        assertEquals("sch_group_id=12&from_date=1-3-2024&to_date=31-3-2024", form(FEE_PATH, 0));
        assertTrue(top(a) instanceof FeeSummaryFragment);
        String shown = texts(top(a).getView());
        // FEE gives group fee credit 700 and debit 1200.50; the third figure 500.50 is 1200.50 -
        // 700.
        assertTrue(shown, shown.contains("Rs.  700\nRs.  1200.50\n"));
        assertTrue(shown, shown.contains("Rs.  500.50\nGreenfield Education Trust\nFee summary between \n01 Mar, 2024 & 31 Mar, 2024"));
        // Transport debit 300 must not appear in the fee view, so the summary shows only the mode
        // chosen from the drawer.
        assertFalse(shown, shown.contains("Rs.  300"));
        // The date button hides once the report has data; feeSummaryAnswersThatShowNothing checks
        // it stays visible otherwise.
        assertEquals(View.GONE, top(a).getView().findViewById(R.id.selectdate).getVisibility());
    }

    @Test
    public void transportSummaryForADateRange() {
        FragmentActivity a = feeSummary("Transport Summary");
        String shown = texts(top(a).getView());
        // Transport mode shows credit 200, debit 300 and balance 100 (300 - 200) from the same FEE
        // reply.
        assertTrue(shown, shown.contains("Rs.  200\nRs.  300\nRs.  100\n"));
        assertTrue(shown, shown.contains("Transport summary between \n01 Mar, 2024 & 31 Mar, 2024"));
        assertFalse(shown, shown.contains("1200.50"));
    }

    @Test
    public void schoolWiseBreakdownAndItsSearch() {
        FragmentActivity a = feeSummary("Fee Summary");
        tap(a, R.id.viewdetail);
        assertTrue(top(a) instanceof ViewSchoolWiseReport);
        ListView list = top(a).getView().findViewById(R.id.feesummrylistview);
        // School 1042 has fee debit 800 and credit 500, giving 300; school 1043 has all zeros and
        // its row has no View detail text.
        assertEquals("Greenfield Public School\nRs.  800\nRs.  500\nRs.  300\nView detail\n|\n"
                + "Greenfield Junior School\nRs.  0\nRs.  0\nRs.  0\n|\n", rows(list));
        // a school with nothing paid opens no ledger
        tapRow(list, 1);
        // Tapping the zero school leaves the list on top, so no ledger fragment was pushed.
        assertTrue(top(a) instanceof ViewSchoolWiseReport);
        // the search asks again for another range and refreshes this list and the summary below it
        answer(FEE_PATH, fee(school("1042", "Greenfield Public School", "950", "450", "05-04-2024", "0", "0", null))
                .replace("1200.50", "950"));
        tap(a, R.id.searchbutton);
        pickDates(1, 4, 2024, 30, 4, 2024);
        waitForRequests(FEE_PATH, 2);
        assertEquals("sch_group_id=12&from_date=1-4-2024&to_date=30-4-2024", form(FEE_PATH, 1));
        assertEquals("Greenfield Public School\nRs.  950\nRs.  450\nRs.  500\nView detail\n|\n",
                rows(top(a).getView().findViewById(R.id.feesummrylistview)));
        assertTrue(texts(top(a).getView()).contains("01 Apr, 2024 & 30 Apr, 2024"));
        a.onBackPressed();
        assertTrue(top(a) instanceof FeeSummaryFragment);
        // After Back the fee summary shows the search's totals, credit 700 and debit 950, so the
        // search also refreshed the screen underneath.
        assertTrue(texts(top(a).getView()).contains("Rs.  700\nRs.  950\n"));
    }

    @Test
    public void schoolWiseBreakdownAfterRotation() {
        FragmentActivity a = feeSummary("Fee Summary");
        tap(a, R.id.viewdetail);
        // Rotating while the school-wise list is on top must keep both the list's rows and the tap
        // into the ledger working.
        a = rotate();
        assertTrue(top(a) instanceof ViewSchoolWiseReport);
        ListView list = top(a).getView().findViewById(R.id.feesummrylistview);
        assertTrue(rows(list).startsWith("Greenfield Public School\nRs.  800\nRs.  500\nRs.  300\n"));
        tapRow(list, 0);
        assertTrue(top(a) instanceof FullDetailFragment);
    }

    @Test
    public void ledgerAfterRotation() {
        FragmentActivity a = feeSummary("Transport Summary");
        tap(a, R.id.viewdetail);
        tapRow(top(a).getView().findViewById(R.id.feesummrylistview), 0);
        a = rotate();
        assertTrue(top(a) instanceof FullDetailFragment);
        assertTrue(texts(top(a).getView()).contains("Transport summary between"));
        // One ledger row for school 1042's transport: date 03-03-2024, debit 200, credit 100,
        // balance 100.
        assertEquals("03-03-2024\nRs.  200\nRs.  100\nRs.  100\n|\n",
                rows(top(a).getView().findViewById(R.id.fulltransfeelistview)));
        a.onBackPressed();
        assertTrue(top(a) instanceof ViewSchoolWiseReport);
    }

    @Test
    public void oneSchoolsLedgerAndBack() {
        FragmentActivity a = feeSummary("Transport Summary");
        tap(a, R.id.viewdetail);
        tapRow(top(a).getView().findViewById(R.id.feesummrylistview), 0);
        assertTrue(top(a) instanceof FullDetailFragment);
        assertEquals("03-03-2024\nRs.  200\nRs.  100\nRs.  100\n|\n",
                rows(top(a).getView().findViewById(R.id.fulltransfeelistview)));
        // Back returns to the school-wise list, then to the summary
        a.onBackPressed();
        assertTrue(top(a) instanceof ViewSchoolWiseReport);
        tapRow(top(a).getView().findViewById(R.id.feesummrylistview), 0);
        // a range in which this school has no transport rows: message, and the ledger closes
        answer(FEE_PATH, fee(school("1043", "Greenfield Junior School", "0", "0", null, "0", "0", null)));
        tap(a, R.id.searchbutton);
        pickDates(1, 5, 2024, 31, 5, 2024);
        waitForRequests(FEE_PATH, 2);
        assertEquals("No transport summary in this date range", lastToast());
        // Back then reaching the fee summary proves the ledger was removed, not just hidden behind
        // the list.
        assertTrue(top(a) instanceof ViewSchoolWiseReport);
        a.onBackPressed();
        assertTrue(top(a) instanceof FeeSummaryFragment);
    }

    @Test
    public void feeSummaryAnswersThatShowNothing() {
        FragmentActivity a = signInAdmin();
        // A reply of type 0 shows no toast and keeps the date button visible so the user can try
        // again.
        answer(FEE_PATH, "{\"type\":\"0\",\"msg\":\"Not allowed\"}");
        clickDrawerRow(a, "Fee Summary");
        // ok without pickDates accepts whatever range the dialog starts with.
        ok();
        waitForRequests(FEE_PATH, 1);
        assertEquals(View.VISIBLE, top(a).getView().findViewById(R.id.selectdate).getVisibility());
        assertNull(lastToast());
        // fee("") is a type 1 reply with an empty School array, which the app reports as no data.
        answer(FEE_PATH, fee(""));
        tap(a, R.id.selectdate);
        ok();
        waitForRequests(FEE_PATH, 2);
        assertEquals("No data in this date range", lastToast());
        assertEquals(View.VISIBLE, top(a).getView().findViewById(R.id.selectdate).getVisibility());
    }

    @Test
    public void resultPerformanceSchoolClassSubject() {
        FragmentActivity a = signInAdmin();
        // School 1043 is given an empty class list, so tapping its row must stop at a toast.
        answer("/webservice/schoolGroupPerformance.php", "{\"type\":\"1\",\"groupData\":["
                + "{\"SCHOOL_ID\":\"1042\",\"SCHOOL_NAME\":\"Greenfield Public School\",\"SCHOOL_LOGO\":\"\","
                + "\"SCHOOL_PASSING_PERCENTAGE\":\"91\",\"SCHOOL_PERFORMANCE_PERCENTAGE\":\"78\",\"groupDataClass\":["
                + "{\"CLASS_ID\":\"81\",\"CLASS_NAME\":\"VIII\",\"SCHOOL_CLASS_PERCENTAGE\":\"74\",\"groupDataSubject\":["
                + "{\"SUBJECT_ID\":\"5\",\"SUBJECT_NAME\":\"Science\",\"TEACHER_ID\":\"7\",\"TEACHER_NAME\":\"Meena Iyer\","
                + "\"SCHOOL_CLASS_PERCENTAGE\":\"69\"}]}]},"
                + "{\"SCHOOL_ID\":\"1043\",\"SCHOOL_NAME\":\"Greenfield Junior School\",\"SCHOOL_LOGO\":\"\","
                + "\"SCHOOL_PASSING_PERCENTAGE\":\"88\",\"SCHOOL_PERFORMANCE_PERCENTAGE\":\"70\",\"groupDataClass\":[]}]}");
        clickDrawerRow(a, "Result Summary");
        waitForRequests("/webservice/schoolGroupPerformance.php", 1);
        assertEquals("group_id=12", form("/webservice/schoolGroupPerformance.php", 0));
        ListView list = top(a).getView().findViewById(R.id.resultlistview);
        assertEquals("Greenfield Public School\n91\n78\n|\nGreenfield Junior School\n88\n70\n|\n", rows(list));
        tapRow(list, 1);
        assertEquals("No Data For This School", lastToast());
        assertTrue(top(a) instanceof ResultSummaryFragment);
        tapRow(list, 0);
        assertTrue(top(a) instanceof ClassWiseResultFragment);
        assertTrue(texts(top(a).getView()).contains("Greenfield Public School"));
        ListView classes = top(a).getView().findViewById(R.id.resultlistview);
        assertEquals("VIII\n74\n|\n", rows(classes));
        // The class row reacts on its classwiselayout view, so the test clicks that view of a row
        // built by the adapter instead of using a list item click.
        classes.getAdapter().getView(0, null, classes).findViewById(R.id.classwiselayout).performClick();
        assertTrue(top(a) instanceof SubjectWiseResultFragment);
        // Subject row: name, teacher and the class percentage 69 from groupDataSubject.
        assertEquals("Science\nMeena Iyer\n69\n|\n", rows(top(a).getView().findViewById(R.id.resultlistview)));
        a.onBackPressed();
        assertTrue(top(a) instanceof ClassWiseResultFragment);
    }

    @Test
    public void changePasswordFromTheDrawer() {
        FragmentActivity a = signInAdmin();
        clickDrawerRow(a, "Change Password");
        // Change password is a platform fragment, so it is looked up through getFragmentManager;
        // top only searches the support fragment manager.
        a.getFragmentManager().executePendingTransactions();
        android.app.Fragment cp = a.getFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(cp instanceof ChangePasswordfragment);
        answer("/webservice/changePassword.php", "{\"type\":\"1\"}");
        ((android.widget.EditText) cp.getView().findViewById(R.id.oldpassword)).setText("group123");
        ((android.widget.EditText) cp.getView().findViewById(R.id.newpassword)).setText("group456");
        ((android.widget.EditText) cp.getView().findViewById(R.id.confirmpassword)).setText("group456");
        cp.getView().findViewById(R.id.submit).performClick();
        waitForRequests("/webservice/changePassword.php", 1);
        String body = form("/webservice/changePassword.php", 0);
        assertTrue(body, body.contains("user_type=A&user_id=12&opassword=group123&npassword=group456"));
        assertEquals("Password changed successfully", shadowOf(dialog()).getMessage().toString());
        // A successful change also replaces the stored password with the new one.
        assertEquals("group456", SingleTon.getshareprefrence(a, "password"));
        // Back (or another drawer row) leaves it for the screen below
        a.onBackPressed();
        a.getFragmentManager().executePendingTransactions();
        // Back empties the platform frame, and the support fragment under it, the school list, is
        // on top again.
        assertNull(a.getFragmentManager().findFragmentById(R.id.frame_container));
        assertTrue(top(a) instanceof Schoollistfragment);
    }

    @Test
    public void logOut() {
        FragmentActivity a = signInAdmin();
        // A logout reply of type 0 must leave the session untouched: no new screen and loginid
        // still 12.
        answerMethod("logout", "{\"type\":\"0\"}");
        clickDrawerRow(a, "Logout");
        assertEquals("Do you want to logout?", shadowOf(dialog()).getMessage().toString());
        ok();
        waitForRequests("/webservice.php", 1);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("12", SingleTon.getshareprefrence(a, "loginid"));
        answerMethod("logout", "{\"type\":\"1\"}");
        clickDrawerRow(a, "Logout");
        ok();
        waitForRequests("/webservice.php", 2);
        List<LoggedRequest> sent = requests("/webservice.php");
        // The second request, index 1, is the one answered with type 1; device_id is sent empty in
        // this run.
        assertEquals("method=logout&user=admin&device_id=", sent.get(1).getBodyAsString());
        assertEquals("", SingleTon.getshareprefrence(a, "loginid"));
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the splash replaces the whole task, so Back cannot return
        // to the admin screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void schoolDetailCardStartedAsTheAppStartsScreens() {
        // Nothing in the app opens ViewDeatilFragment; started in the group admin frame it shows one
        // school's totals from the fee report
        FragmentActivity a = feeSummary("Fee Summary");
        // The fee and date values come from GroupAdminSingleTon, filled by the FEE reply that
        // feeSummary requested; commit is not run at once, but top executes pending transactions
        // before reading.
        a.getSupportFragmentManager().beginTransaction().add(R.id.frame_container, new ViewDeatilFragment(
                GroupAdminSingleTon.getArray_School_name().get(0), "1042", "", "600", "1000", "400",
                "x", GroupAdminSingleTon.getArray_Fee_debit(0), GroupAdminSingleTon.getArray_Fee_credit(0), "300",
                "x", "200", "100", "100", GroupAdminSingleTon.getMultiMap_fee_Date(), null, null, null, null, null,
                null, null)).addToBackStack(null).commit();
        String shown = texts(top(a).getView());
        // The card puts credit before debit: school 600, 1000, 400, then fee 500, 800, 300
        // (credit, debit, balance) and transport 100, 200, 100.
        assertEquals("Greenfield Public School\nRs.  600\nRs.  1000\nRs.  400\nRs.  500\nRs.  800\nRs.  300\n"
                + "Rs.  100\nRs.  200\nRs.  100\n", shown);
        // addToBackStack is what lets Back remove the card and show the fee summary again.
        a.onBackPressed();
        assertTrue(top(a) instanceof FeeSummaryFragment);
    }

    @Test
    public void subjectResultsAfterRotation() {
        FragmentActivity a = signInAdmin();
        answer("/webservice/schoolGroupPerformance.php", "{\"type\":\"1\",\"groupData\":["
                + "{\"SCHOOL_ID\":\"1042\",\"SCHOOL_NAME\":\"Greenfield Public School\",\"SCHOOL_LOGO\":\"\","
                + "\"SCHOOL_PASSING_PERCENTAGE\":\"91\",\"SCHOOL_PERFORMANCE_PERCENTAGE\":\"78\",\"groupDataClass\":["
                + "{\"CLASS_ID\":\"81\",\"CLASS_NAME\":\"VIII\",\"SCHOOL_CLASS_PERCENTAGE\":\"74\",\"groupDataSubject\":["
                + "{\"SUBJECT_ID\":\"5\",\"SUBJECT_NAME\":\"Science\",\"TEACHER_ID\":\"7\",\"TEACHER_NAME\":\"Meena Iyer\","
                + "\"SCHOOL_CLASS_PERCENTAGE\":\"69\"}]}]}]}");
        clickDrawerRow(a, "Result Summary");
        waitForRequests("/webservice/schoolGroupPerformance.php", 1);
        tapRow(top(a).getView().findViewById(R.id.resultlistview), 0);
        // Two rotations, one on the class list and one on the subject list, check that each screen
        // keeps the school or class it was opened for.
        a = rotate();
        assertTrue(top(a) instanceof ClassWiseResultFragment);
        assertTrue(texts(top(a).getView()).contains("Greenfield Public School"));
        ListView classes = top(a).getView().findViewById(R.id.resultlistview);
        classes.getAdapter().getView(0, null, classes).findViewById(R.id.classwiselayout).performClick();
        a = rotate();
        assertTrue(top(a) instanceof SubjectWiseResultFragment);
        // After rotation the subject screen's heading still shows the class name VIII it was
        // opened from.
        assertEquals("VIII", ((TextView) top(a).getView().findViewById(R.id.groupname)).getText().toString());
        assertEquals("Science\nMeena Iyer\n69\n|\n", rows(top(a).getView().findViewById(R.id.resultlistview)));
    }
}
