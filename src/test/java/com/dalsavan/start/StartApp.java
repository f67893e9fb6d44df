/*
 * Boots the app and follows where it navigates for a fixed time, then records the last screen.
 * start() drives a polling loop that moves the main looper on in 100 ms steps. Whenever the
 * application or the current activity has started another activity with an explicit component, the
 * loop builds that activity through launch(). dump() then renders and lists the texts of whichever
 * activity was launched last.
 */
package com.dalsavan.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the server stand-in, boots the manifest's Application under Robolectric, launches the launcher activity, lets
 * the main looper run while the app routes on (following the activities it starts, as Android would), and writes what
 * the resumed screen shows to target/start/: screen.txt (activity and visible texts) and screen.png.
 * Not part of the test run; it is run alone with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Run length in wall-clock milliseconds, taken from -Dstart.millis with 6000 as the default;
     * at about 100 ms per round the default gives about 60 polling rounds.
     */
    private static final long RUN_MILLIS = Long.getLong("start.millis", 6000);

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Binds the session service before the launcher activity starts, the same step
        // SignedInTest takes before each test.
        DeviceServices.bindSessionService(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = launch(launch);
        long end = System.currentTimeMillis() + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            // Sleeping lets background threads (socket, network) run in real time while idleFor
            // below moves the looper's clock by the same 100 ms, keeping the two clocks roughly in
            // step.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // An activity started from the application context is recorded on the application's
            // shadow, and one started from an activity is recorded on that activity's shadow, so
            // both are polled; at most one intent is followed per round.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            // Intents without a component are dropped, since launch() needs a class name to build
            // the target.
            if (next != null && next.getComponent() != null) current = launch(next);
        }
        dump(current);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class type = Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible; the idle then runs
        // work that those callbacks posted.
        ActivityController controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (Activity) controller.get();
    }

    private static void dump(Activity activity) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // The same phone size that Screens.layOut uses.
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        try (PrintWriter w = new PrintWriter(new File(dir, "screen.txt"), StandardCharsets.UTF_8)) {
            w.println("activity: " + activity.getClass().getName());
            for (String t : texts) w.println("text: " + t);
        }
        System.out.println("Resumed " + activity.getClass().getName() + ", texts " + texts + "; see target/start/");
    }

    private static void collectTexts(View view, List<String> out) {
        // Hidden or gone views are skipped with all their children, so only texts on screen are
        // listed, in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
