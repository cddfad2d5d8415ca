/*
 * The start: opens the app as a user does, with Robolectric as the Android host. It starts the
 * server stand-in with its data, lets Robolectric create the application from the manifest, creates
 * Picasso's provider as Android would from the manifest, starts the launcher activity Splash, lets
 * the splash's 3 s pass on the main looper and follows the activity that Splash started. Then it
 * prints the visible texts of the screen reached, on a phone-sized screen, and writes its
 * screenshot to target/start-screen.png. It asserts nothing. Run: mvn -B -Pstart test
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltefen.joinactivegroups.Splash;
import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.GroupsServer;

/**
 * The qualifiers give a 411 by 891 dp window, so the texts and the screenshot match a phone.
 * Native graphics mode makes draw produce real pixels for the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    private static GroupsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The data property can name other data. Port 8080 matches ApiClient's default base
        // address, since this run sets no api.url.
        server = new GroupsServer(System.getProperty("data", "stubs/server/groups.json"), 8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Lets time pass on the main looper as it passes for the server's answers. */
    private static void pass(int millis) throws InterruptedException {
        // Each step sleeps in real time and advances the looper by the same 100 ms, so answers
        // posted from network threads run in order. millis is rounded up to whole steps, e.g. 250
        // gives three.
        for (int i = 0; i < millis; i += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Walks the tree depth first in child order. A subtree that is not shown is skipped whole, and
     * empty texts are left out.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Clears the animation of every view in the tree, so the next drawing shows each row in its
     * final place.
     */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        // Set up before any activity, so Picasso is ready when the screens load images, under the
        // authority the manifest gives it.
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.video.status.activegrouplinks.com.squareup.picasso");
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // After the splash's three seconds, Splash must have started its next activity, or next is
        // null here.
        pass(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records the started intent, so the next screen is built from that
        // intent's class name.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        pass(2000);

        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(decor);
        Bitmap screenshot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The rows fall in by a layout animation that starts at the first drawing; Robolectric's
        // drawing time stands still, so the animations are ended before the drawing that is kept.
        decor.draw(new Canvas(screenshot));
        endAnimations(decor);
        // Wipes the first drawing, which is still mid-animation, so only the second one is saved.
        screenshot.eraseColor(0);
        decor.draw(new Canvas(screenshot));
        // FileOutputStream needs the target directory to exist. try-with-resources closes the
        // stream even if compressing fails.
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
