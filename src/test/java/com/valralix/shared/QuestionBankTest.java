/*
 * Tests the question-paper picker opened from the teacher dashboard, where every request is a form
 * POST to mocktests.php told apart by its action and class_id fields. answerAction registers the
 * answers, open waits for the paper levels and general papers requests the screen sends on
 * arrival, and settle lets spinners lay out before their selection is read. Switching the category
 * radio between general and class papers changes which class_id is asked for and whether the class
 * row shows.
 */
package com.valralix.shared;

import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.ok;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import com.valralix.QuestionBankFragment;
import com.valralix.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The teacher picks a question paper (level, general or class paper) from the dashboard's Question Bank tile. */
public class QuestionBankTest extends SharedBase {

    private static final String MOCK = "/webservice/mocktests.php";

    private void answerAction(String action, String classId, String body) {
        // Matches on action, and on class_id only when one is given; with none, the stub answers
        // any class.
        com.github.tomakehurst.wiremock.client.MappingBuilder m =
                post(urlPathEqualTo(MOCK)).withFormParam("action", equalTo(action));
        // WireMock prefers the most recently added matching stub, so a class "G" answer registered
        // after a class-less one wins for G, while other classes fall back to the class-less one.
        server.stubFor((classId == null ? m : m.withFormParam("class_id", equalTo(classId))).willReturn(ok(body)));
    }

    private static String papers(String id, String name) {
        // Builds a one-paper list; the spinner shows its PAPER_NAME.
        return "{\"type\":\"1\",\"papers\":[{\"PAPER_ID\":\"" + id + "\",\"PAPER_NAME\":\"" + name
                + "\",\"TOT_QUESTIONS\":\"20\",\"DURATION\":\"30\",\"DESCRIPTION\":\"d\"}]}";
    }

    private View open(Activity a) {
        clickTile(a, "Question Bank");
        assertTrue(currentFragment(a) instanceof QuestionBankFragment);
        waitForRequests(MOCK, 2);
        settle();
        return currentFragment(a).getView();
    }

    /** Lets the screen lay out, which is when spinners report what they show as selected. */
    private static void settle() {
        // Runs main-looper tasks due within 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void pickAQuestionPaper() {
        Activity a = teacher();
        answerAction("paperLevels", null, "{\"type\":\"1\",\"levels\":[{\"LEVEL_ID\":\"1\",\"NAME\":\"Easy\"},"
                + "{\"LEVEL_ID\":\"2\",\"NAME\":\"Hard\"}]}");
        answerAction("paperName", null, papers("12", "Fractions Test"));
        answerAction("paperName", "G", papers("9", "General Aptitude"));
        View screen = open(a);
        // Joining both bodies makes the check hold whichever was logged first; fields go school,
        // class_id, action, with class_id G for general papers.
        String sent = requests(MOCK).get(0).getBodyAsString() + "&" + requests(MOCK).get(1).getBodyAsString();
        assertTrue(sent, sent.contains("school=1042&action=paperLevels") && sent.contains("school=1042&class_id=G&action=paperName"));
        // Each spinner starts on its first item.
        assertEquals("Easy", ((Spinner) screen.findViewById(R.id.spinner_level_paper)).getSelectedItem());
        assertEquals("General Aptitude", ((Spinner) screen.findViewById(R.id.spinner_paper)).getSelectedItem());
        // general papers only: the hidden class row asks for nothing
        assertEquals(2, requests(MOCK).size());
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spinner_paper)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_class).getVisibility());
        // Clearing toasts first means a null lastToast after submit shows no warning was raised.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.button_submit));
        assertNull(lastToast());
        // a class paper: the class's papers are asked for and listed
        ((RadioGroup) screen.findViewById(R.id.select_category)).check(R.id.cate_class);
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_class).getVisibility());
        Spinner classes = screen.findViewById(R.id.spinner_class);
        Spinner paper = screen.findViewById(R.id.spinner_paper);
        waitFor(() -> paper.getAdapter() != null);
        settle();
        assertEquals("VIII", classes.getSelectedItem());
        // The class spinner starts on VIII and asks with class_id 8, which the class-less
        // paperName stub answers.
        assertEquals("school=1042&class_id=8&action=paperName", requests(MOCK).get(2).getBodyAsString());
        assertEquals("Fractions Test", paper.getSelectedItem());
        tap(screen.findViewById(R.id.button_submit));
        assertNull(lastToast());
    }

    // A class's papers that arrive after the teacher went back to general papers stay out of the general list.
    @Test
    public void classPapersArrivingAfterGoingBackToGeneral() {
        Activity a = teacher();
        answerAction("paperLevels", null, "{\"type\":\"0\",\"msg\":\"No paper levels\"}");
        answerAction("paperName", "G", papers("9", "General Aptitude"));
        // The class 8 answer matches any action and is held back 500 ms, so it can arrive after
        // the switch back.
        server.stubFor(post(urlPathEqualTo(MOCK)).withFormParam("class_id", equalTo("8"))
                .willReturn(ok(papers("12", "Fractions Test")).withFixedDelay(500)));
        View screen = open(a);
        RadioGroup category = screen.findViewById(R.id.select_category);
        category.check(R.id.cate_class);
        settle();
        category.check(R.id.cate_general);
        waitForRequests(MOCK, 3);
        settle();
        Spinner paper = screen.findViewById(R.id.spinner_paper);
        // The late list must not replace the general one.
        assertEquals(1, paper.getAdapter().getCount());
        assertEquals("General Aptitude", paper.getSelectedItem());
    }

    @Test
    public void nothingToPick() {
        Activity a = teacher();
        answerAction("paperLevels", null, "{\"type\":\"0\",\"msg\":\"No paper levels\"}");
        answerAction("paperName", null, "{\"type\":\"0\",\"msg\":\"No papers found\"}");
        View screen = open(a);
        // Each type-0 answer's msg is toasted.
        assertTrue(ShadowToast.showedToast("No paper levels"));
        assertTrue(ShadowToast.showedToast("No papers found"));
        // With no papers the paper spinner never gets an adapter.
        assertNull(((Spinner) screen.findViewById(R.id.spinner_paper)).getAdapter());
        tap(screen.findViewById(R.id.button_submit));
        // Submitting with nothing picked toasts about the missing level.
        assertEquals("Please Select Paper Level", lastToast());
    }
}
