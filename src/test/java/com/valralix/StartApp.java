package com.valralix;

import static com.github.tomakehurst.wiremock.core.WireMockConfiguration.options;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import com.github.tomakehurst.wiremock.WireMockServer;
import com.squareup.picasso.PicassoProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user does, against the web service stand-in in stubs/webservice, signs in with
 * -Dvalralix.user / -Dvalralix.password and prints what the first screen shows; the screen is saved as
 * target/screenshots/USER.png. Not a test (the name does not end in Test): run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dvalralix.user=USER -Dvalralix.password=PASS
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("valralix.user", "student");
        String password = System.getProperty("valralix.password", "student123");
        WireMockServer server = new WireMockServer(options().bindAddress("127.0.0.1").dynamicPort()
                .usingFilesUnderDirectory("stubs/webservice"));
        server.start();
        try {
            String address = "http://127.0.0.1:" + server.port();
            System.setProperty("valralix.server", address);
            System.setProperty("valralix.portal", address);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Robolectric.setupContentProvider(PicassoProvider.class);

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // the version check comes back; after 3 s the splash shows its sign-in form
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            settle(500);
            ((EditText) splash.findViewById(R.id.editText_signin_emailid)).setText(user);
            ((EditText) splash.findViewById(R.id.editText_signin_password)).setText(password);
            splash.findViewById(R.id.button_signin_signin).performClick();
            AppTestBase.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null
                    || ShadowToast.getTextOfLatestToast() != null);

            Activity shown = splash;
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            } else {
                shown = AppTestBase.startActivity(next);
                settle(3000);
            }
            System.out.println("Screen " + shown.getClass().getSimpleName() + " shows:");
            System.out.print(AppTestBase.texts(shown.getWindow().getDecorView()));
            screenshot(shown, new File("target/screenshots/" + user + ".png"));
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for ms milliseconds, so that answers (requests, images) come back. */
    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // the clock moves on too: image loads hand their results over after a short delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void screenshot(Activity a, File out) throws Exception {
        View root = a.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            DisplayMetrics dm = a.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Screenshot: " + out.getPath());
    }
}
