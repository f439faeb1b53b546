package com.valralix;

import static com.github.tomakehurst.wiremock.client.WireMock.aResponse;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static com.github.tomakehurst.wiremock.core.WireMockConfiguration.options;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.RenvoRia.MyFirebaseMessagingService;
import com.github.tomakehurst.wiremock.WireMockServer;
import com.github.tomakehurst.wiremock.client.MappingBuilder;
import com.github.tomakehurst.wiremock.verification.LoggedRequest;
import com.squareup.picasso.PicassoProvider;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What every test of the app shares: the web service stand-in (WireMock on 127.0.0.1, which the app's
 * address setting points at), Picasso's provider, the permissions the screens ask for, signing in through
 * the splash form as a user does, and waiting for the app's requests to come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected WireMockServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = new WireMockServer(options().bindAddress("127.0.0.1").dynamicPort());
        server.start();
        System.setProperty("valralix.server", "http://127.0.0.1:" + server.port());
        System.setProperty("valralix.portal", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // FileProvider keeps each authority's roots in a static cache; every test has its own storage folders
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app keeps push and sign-in state in statics; each test starts from a fresh start. */
    @Before
    public void clearStatics() {
        MyFirebaseMessagingService.finalTag = "";
        for (String f : new String[] {"class_id", "section_id", "student_id", "Schoolid"}) {
            ReflectionHelpers.setStaticField(MyFirebaseMessagingService.class, f, "");
        }
        for (String c : new String[] {"com.valralix.SplashActivity", "com.valralix.NotifcationActvity"}) {
            for (String f : new String[] {"notifcationfiontype", "student_id", "section_id", "Schoolid", "class_id"}) {
                ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), c), f, "");
            }
        }
        ReflectionHelpers.setStaticField(com.valralix.parents.ParentsActivity.class, "notifcationfiontype", "");
        ReflectionHelpers.setStaticField(com.valralix.student.StudentActivity.class, "notifcationfiontype", "");
        com.utility.SingleTon.setPaymentStatus(null);
        // screens opened from an alert keep the alert's ids in statics, which later plain opens read
        for (String c : new String[] {"schoolAdmin.ViewmessageAdminFragment", "CalenderFragment",
                "parents.ViewNoticeFragment", "parents.ViewFeeReportsFragment", "parents.ViewresultFragment",
                "parents.ViewresultmarksFragment", "parents.ViewresultgradeFragment", "parents.ViewattendenceFragment",
                "teacher.ApproveRequisitionRequestFragment", "teacher.ViewmessageFragment",
                "teacher.ComplaintsViewFragment", "student.AttendenceFragment", "student.HomeworkFragment",
                "student.NoticeFragment", "student.ResultFragment"}) {
            for (java.lang.reflect.Field f : ReflectionHelpers.loadClass(getClass().getClassLoader(),
                    "com.valralix." + c).getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == String.class
                        && java.util.Arrays.asList("student_id", "Schoolid", "class_id", "section_id")
                                .contains(f.getName())) {
                    ReflectionHelpers.setStaticField(f, "");
                }
            }
        }
    }

    @After
    public void stopServer() {
        // no request of this test may answer into the next one
        waitForTasks();
        server.stop();
    }

    /** A file of the web service stand-in (stubs/webservice/__files). */
    protected static String file(String name) {
        try {
            return new String(Files.readAllBytes(new File("stubs/webservice/__files/" + name).toPath()),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Answers a POST to the script (path under the server, e.g. "/webservice/homeWork.php") with body. */
    protected void answer(String path, String body) {
        server.stubFor(post(urlPathEqualTo(path)).willReturn(aResponse().withStatus(200).withBody(body)));
    }

    /** Answers a POST to /webservice.php whose form field method equals method. */
    protected void answerMethod(String method, String body) {
        MappingBuilder m = post(urlPathEqualTo("/webservice.php")).withFormParam("method", equalTo(method));
        server.stubFor(m.willReturn(aResponse().withStatus(200).withBody(body)));
    }

    /** The requests that reached the script so far. */
    protected List<LoggedRequest> requests(String path) {
        return server.findAll(com.github.tomakehurst.wiremock.client.WireMock.postRequestedFor(urlPathEqualTo(path)));
    }

    /** Lets the main looper run until the condition holds (the app's AsyncTasks answer on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until n requests have reached the script and their answers have been handled. */
    protected void waitForRequests(String path, int n) {
        waitFor(() -> requests(path).size() >= n);
        waitForTasks();
    }

    /** Waits until the app's AsyncTasks have done their work and their answers have been handled. */
    protected static void waitForTasks() {
        java.util.concurrent.ThreadPoolExecutor pool =
                (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /**
     * Signs in through the splash form as a user does, with the login answer from the stand-in's file
     * (login-ROLE.json) and returns the role's home screen the app opened.
     */
    protected Activity signIn(String user, String password, String loginFile, String loginPath) {
        return signInWith(user, password, file(loginFile), loginPath).get();
    }

    /** Signs in as signIn does, the login script answering loginAnswer; the home screen's lifecycle is kept. */
    @SuppressWarnings("unchecked")
    protected ActivityController<? extends Activity> signInWith(String user, String password, String loginAnswer,
            String loginPath) {
        answer("/webservice/checkAppversion.php", file("checkAppversion.json"));
        answer(loginPath, loginAnswer);
        // the form shows only when no session is saved (as after a log out); else the splash signs in by itself
        com.utility.SingleTon.saveshareprefrence(app, "loginid", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // after 3 s the splash shows its form (a session saved later would otherwise sign in again then)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        ((EditText) splash.findViewById(R.id.editText_signin_emailid)).setText(user);
        ((EditText) splash.findViewById(R.id.editText_signin_password)).setText(password);
        splash.findViewById(R.id.button_signin_signin).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        try {
            ActivityController<? extends Activity> home = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return home;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity startActivity(Intent intent) {
        try {
            Class<? extends Activity> c =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a screen shows, in order, joined by newlines. */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && !(v instanceof EditText && ((TextView) v).length() == 0)) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer row with that title, as a user does (the role activities' drawer list). */
    protected static void clickDrawerRow(Activity a, String title) {
        android.widget.ListView list = a.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.valralix.slidingmenu.model.NavDrawerItem
                    && title.equals(((com.valralix.slidingmenu.model.NavDrawerItem) item).getTitle())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no drawer row " + title);
    }

    /** Taps the dashboard tile with that label (DashboardView's grid R.id.student_grid). */
    protected static void clickTile(Activity a, String label) {
        android.widget.GridView grid = a.findViewById(R.id.student_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView t = cell.findViewById(R.id.db_text);
            if (t != null && label.contentEquals(t.getText())) {
                grid.performItemClick(cell, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no tile " + label);
    }

    /** The screen (platform fragment) shown in the role activity's R.id.frame_container. */
    protected static android.app.Fragment currentFragment(Activity a) {
        a.getFragmentManager().executePendingTransactions();
        return a.getFragmentManager().findFragmentById(R.id.frame_container);
    }
}
