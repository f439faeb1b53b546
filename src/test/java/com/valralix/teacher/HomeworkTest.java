/*
 * Checks the teacher's plain-text homework flow: a post succeeds or is refused according to the
 * reply type, and the Homework menu item lists earlier homework. Each post test registers the
 * class list, opens Post Homework and waits for that list. It then types and focuses the text,
 * taps submit, registers the post reply and confirms on the alert, before waiting for the one
 * request.
 */
package com.valralix.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import com.valralix.R;
import org.junit.Test;

public class HomeworkTest extends TeacherBase {

    /**
     * Class list with one class, section 81 and subject 802; the posted body must carry both ids.
     */
    static final String CLASSES = "{\"type\":\"1\",\"data\":[{\"classid\":\"8\",\"classname\":\"VIII\",\"Sections\":[{\"Sectionid\":\"81\","
            + "\"Sectionname\":\"A\",\"Subjects\":[{\"Subjectid\":\"802\",\"Subjectname\":\"Mathematics\"}]}]}]}";
    static final String HW = "/webservice/postHomeWork.php";

    @Test
    public void postsTextHomework() {
        Activity t = teacher();
        answer("/webservice/homeworkClass.php", CLASSES);
        View v = open(t, "Post Homework");
        waitForRequests("/webservice/homeworkClass.php", 1);
        // The class list is requested for the logged-in teacher, 2201.
        assertEquals("2201", last("/webservice/homeworkClass.php", "teacherid"));
        // no text
        tap(v.findViewById(R.id.button_homework));
        assertEquals(t.getString(R.string.pleasewritehomework), lastToast());
        EditText text = v.findViewById(R.id.editText_homework);
        text.setText("Exercise 4.2, questions 1-5");
        shadowOf(t).setCurrentFocus(text);
        tap(v.findViewById(R.id.button_homework));
        answer(HW, "{\"type\":\"1\"}");
        tap(alert().findViewById(R.id.yesdone));
        waitForRequests(HW, 1);
        String body = requests(HW).get(0).getBodyAsString();
        // The body is checked by substring only: the action name, the text, subject 802, section
        // 81, type text and teacher 2201.
        for (String s : new String[] {"postHomeWork", "Exercise 4.2, questions 1-5", "802", "81", "text", "2201"}) {
            assertTrue(s + " in " + body, body.contains(s));
        }
        assertTrue(alerted(t.getString(R.string.homeworkpostedsuccesfully)));
    }

    @Test
    public void postHomeworkRefused() {
        Activity t = teacher();
        answer("/webservice/homeworkClass.php", CLASSES);
        View v = open(t, "Post Homework");
        waitForRequests("/webservice/homeworkClass.php", 1);
        EditText text = v.findViewById(R.id.editText_homework);
        text.setText("Read chapter 5");
        shadowOf(t).setCurrentFocus(text);
        tap(v.findViewById(R.id.button_homework));
        // A reply of type 0 means the post was refused, which the screen reports in an alert with
        // homeworknotposted.
        answer(HW, "{\"type\":\"0\"}");
        tap(alert().findViewById(R.id.yesdone));
        waitForRequests(HW, 1);
        assertEquals(t.getString(R.string.homeworknotposted), alertText());
    }

    @Test
    public void showsPreviousHomework() {
        Activity t = teacher();
        String p = "/webservice/teacher_homework.php";
        // One earlier homework record; its text and subject name are what the list must show.
        answer(p, "{\"type\":\"1\",\"student\":[{\"homeworkId\":\"91\",\"homework\":\"Exercise 4.2\",\"date\":\"2025-04-03\","
                + "\"assigned_date\":\"2025-04-02\",\"subjectName\":\"Mathematics\",\"subjectID\":\"802\",\"className\":\"VIII\","
                + "\"class_id\":\"8\",\"section\":\"A\",\"section_id\":\"81\",\"type\":\"text\",\"attach\":\"\","
                + "\"verified\":false,\"can_verify\":true}]}");
        View v = open(t, "Homework");
        waitForRequests(p, 1);
        // The Homework item opens ViewPreviousDataFragment, which sends the getlist method.
        assertTrue(currentFragment(t) instanceof ViewPreviousDataFragment);
        assertEquals("getlist", last(p, "method"));
        String shown = texts(v);
        assertTrue(shown, shown.contains("Exercise 4.2") && shown.contains("Mathematics"));
    }
}
