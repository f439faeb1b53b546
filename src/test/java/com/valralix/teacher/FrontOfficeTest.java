/*
 * Exercises the teacher app's front-office screens (the visitor register and admission inquiries)
 * under Robolectric. Each test registers a reply for a web-service path, fills and taps views by
 * id in the home activity, then checks the form fields of the request that reached that path and
 * what the screen showed. Replies must be registered before the screen is opened or submitted.
 * waitForRequests must come before any recorded request is read.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.utility.SingleTon;
import com.valralix.R;
import org.junit.Test;

public class FrontOfficeTest extends TeacherScreens {

    /**
     * Replaces the whole text of the EditText with this id in the home activity, so a second call
     * on the same field, as with the contact number below, overwrites rather than appends.
     */
    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /**
     * Reads the validation error set on a field; String.valueOf turns an absent error into the
     * text "null", so a field without an error never equals an expected message.
     */
    private String error(int id) {
        return String.valueOf(((EditText) home.findViewById(id)).getError());
    }

    @Test
    public void registerVisitor() {
        // A reply with type 1 is what the screen treats as success, which leads to the success
        // dialog checked at the end.
        answer("/webservice/school-visitors.php", "{\"type\":\"1\"}");
        open("PRM");
        type(R.id.visitor_name, "Suresh Patil");
        type(R.id.visitor_contact, "98765");
        // The first submit uses a five-digit contact number and must stop at validation with an
        // error on that field.
        click(home, R.id.submit_visitor);
        assertEquals("Please enter a valid contact number", error(R.id.visitor_contact));
        type(R.id.visitor_contact, "9876543210");
        type(R.id.visitor_email, "suresh@example.org");
        type(R.id.visitor_address, "12 MG Road, Pune");
        type(R.id.visitor_purpose, "Meeting about results");
        ((android.widget.Switch) home.findViewById(R.id.visit_whom)).setChecked(true);
        // The second submit uses a ten-digit number and the switch turned on; it passes validation
        // and posts the form.
        click(home, R.id.submit_visitor);
        waitForRequests("/webservice/school-visitors.php", 1);
        String body = requests("/webservice/school-visitors.php").get(0).getBodyAsString();
        // Besides the newVisitor action and the typed values, the body must carry 1042 and 2201,
        // the same values the other teacher tests see sent as schoolid and teacherid, so the
        // screen adds them itself.
        assertTrue(body, body.contains("newVisitor") && body.contains("Suresh Patil") && body.contains("9876543210")
                && body.contains("Meeting about results") && body.contains("1042") && body.contains("2201"));
        assertEquals("Record posted successfully", dialogMessage());
    }

    @Test
    public void addAdmissionInquiry() {
        // The reply's msg is what the screen shows after saving, as the toast check at the end
        // proves.
        answer("/webservice/inquiry.php", "{\"type\":\"1\",\"inquiry_id\":\"41\",\"msg\":\"Inquiry 41 saved\"}");
        open("Add Inquiry");
        type(R.id.add_student_name, "Aarav Kulkarni");
        // A value without the form of an address is refused with the same message used for an
        // empty email.
        type(R.id.add_email, "not-an-email");
        click(home, R.id.submit_inquiry);
        assertEquals("Please enter the email", error(R.id.add_email));
        type(R.id.add_email, "parent@example.org");
        type(R.id.add_dob, "14-05-2017");
        type(R.id.last_school_attended, "Little Steps");
        type(R.id.class_applied_for, "II");
        type(R.id.father_name, "Rohan Kulkarni");
        type(R.id.mother_name, "Neha Kulkarni");
        type(R.id.contact_number, "9812345678");
        type(R.id.father_occupation, "Engineer");
        type(R.id.mother_occupation, "Doctor");
        // Choosing radio_next before submitting is what makes the request carry inquiry_session 2.
        home.findViewById(R.id.radio_next).performClick();
        click(home, R.id.submit_inquiry);
        waitForRequests("/webservice/inquiry.php", 1);
        LoggedRequest r = requests("/webservice/inquiry.php").get(0);
        // field reads one form value from the recorded request; method Insert, user type T and the
        // login id come from the app, not from anything typed.
        assertEquals("Insert", field(r, "method"));
        assertEquals("Aarav Kulkarni", field(r, "name"));
        assertEquals("II", field(r, "class_applied"));
        assertEquals("9812345678", field(r, "contact"));
        assertEquals("2", field(r, "inquiry_session"));
        assertEquals("T", field(r, "user_type"));
        assertEquals(SingleTon.getloginid(), field(r, "user_id"));
        // The server's answer reaches the screen.
        assertEquals("Inquiry 41 saved", lastToast());
    }

    @Test
    public void refusedInquiryKeepsTheForm() {
        // A reply with type 0 stands for a refused save.
        answer("/webservice/inquiry.php", "{\"type\":\"0\"}");
        open("Add Inquiry");
        type(R.id.add_student_name, "Aarav Kulkarni");
        type(R.id.add_email, "parent@example.org");
        type(R.id.add_dob, "14-05-2017");
        type(R.id.last_school_attended, "Little Steps");
        type(R.id.class_applied_for, "II");
        type(R.id.father_name, "Rohan Kulkarni");
        type(R.id.mother_name, "Neha Kulkarni");
        type(R.id.contact_number, "9812345678");
        type(R.id.father_occupation, "Engineer");
        type(R.id.mother_occupation, "Doctor");
        click(home, R.id.submit_inquiry);
        waitForRequests("/webservice/inquiry.php", 1);
        // nothing was saved: no success message, and the form keeps what was typed
        assertEquals(home.getString(R.string.norecord), lastToast());
        // The check for the success text rules out a success toast shown earlier and then hidden
        // behind the refusal toast.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("Inquiry added successfully"));
        assertEquals("Aarav Kulkarni", ((EditText) home.findViewById(R.id.add_student_name)).getText().toString());
    }

    @Test
    public void viewAdmissionInquiries() {
        // One complete inquiry record as the list reply; the row and the detail screen both take
        // their text from it.
        answer("/webservice/inquiry.php", "{\"type\":\"1\",\"inquiry\":[{\"inquiry_id\":\"41\",\"school_id\":\"1042\","
                + "\"student_name\":\"Aarav Kulkarni\",\"email\":\"parent@example.org\",\"birth_date\":\"14-05-2017\","
                + "\"last_school_attended\":\"Little Steps\",\"class_applied\":\"II\",\"inquiry_date\":\"01-04-2025\","
                + "\"father_name\":\"Rohan Kulkarni\",\"mother_name\":\"Neha Kulkarni\",\"contact\":\"9812345678\","
                + "\"other_contact\":\"\",\"address\":\"Baner\",\"father_occupation\":\"Engineer\",\"mother_occupation\":"
                + "\"Doctor\",\"inquiry_type\":\"S\",\"inquiry_session\":\"2\",\"added_by\":\"Meena Iyer\",\"added_by_type\":"
                + "\"T\",\"date\":\"01-04-2025\",\"status\":\"Open\"}]}");
        open("View Inquiry");
        waitForRequests("/webservice/inquiry.php", 1);
        // Opening the list alone sends the get_inquiries request, with no other action needed.
        assertEquals("get_inquiries", field(requests("/webservice/inquiry.php").get(0), "method"));
        View first = row(home.findViewById(R.id.view_inquires), 0);
        assertTrue(texts(first).contains("Aarav Kulkarni"));
        // The row's detail button starts ViewInquiryListActivity; the test starts that intent
        // itself and reads every text in its window.
        first.findViewById(R.id.detail).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewInquiryListActivity.class.getName(), detail.getComponent().getClassName());
        String shown = texts(startActivity(detail).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Rohan Kulkarni") && shown.contains("Little Steps"));
    }

    @Test
    public void inquiryWithAMissingFieldIsLeftOut() {
        // Every field of one inquiry, status included; the second record of the reply uses it
        // unchanged.
        String full = "\"inquiry_id\":\"42\",\"school_id\":\"1042\",\"student_name\":\"Kabir Rao\",\"email\":\"\","
                + "\"birth_date\":\"02-01-2016\",\"last_school_attended\":\"\",\"class_applied\":\"III\",\"inquiry_date\":"
                + "\"02-04-2025\",\"father_name\":\"Vikram Rao\",\"mother_name\":\"Asha Rao\",\"contact\":\"9800000042\","
                + "\"other_contact\":\"\",\"address\":\"Aundh\",\"father_occupation\":\"\",\"mother_occupation\":\"\","
                + "\"inquiry_type\":\"S\",\"inquiry_session\":\"1\",\"added_by\":\"Meena Iyer\",\"added_by_type\":\"T\","
                + "\"date\":\"02-04-2025\",\"status\":\"D\"";
        // the first inquiry lacks its status; the rows must not mix its fields with the next one's
        answer("/webservice/inquiry.php", "{\"type\":\"1\",\"inquiry\":[{" + full.replace("Kabir Rao", "Aarav Kulkarni")
                .replace("9800000042", "9812345678").replace(",\"status\":\"D\"", "") + "},{" + full + "}]}");
        open("View Inquiry");
        waitForRequests("/webservice/inquiry.php", 1);
        android.widget.ListView list = home.findViewById(R.id.view_inquires);
        // Only the complete record gets a row; its name and contact, both changed in the broken
        // copy, show the row was built from the second record alone.
        assertEquals(1, list.getAdapter().getCount());
        String shown = texts(row(list, 0));
        assertTrue(shown, shown.contains("Kabir Rao") && shown.contains("9800000042"));
    }
}
