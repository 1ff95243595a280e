/*
 * Starts two local servers on ports 8181 and 8182 and launches MainActivity with a launcher
 * intent. It then pumps the main looper for about five seconds so that server replies can reach
 * the UI. Next it draws the window into a 720 by 1280 bitmap and walks the view tree to collect
 * the texts it shows.
 */
package tr.com.cyriro.scaniaportal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import tr.com.cyriro.scaniaportal.scenes.main.MainActivity;
import tr.com.cyriro.stubs.backend.BackendServer;
import tr.com.cyriro.stubs.turkuaz.TurkuazServer;

/**
 * The start command (README): starts both stand-in servers on the ports the app's settings name,
 * launches the manifest's launcher activity in Robolectric as a new user would, then saves a
 * screenshot to target/start/screen.png and the texts shown to target/start/texts.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer(8181);
        TurkuazServer turkuaz = new TurkuazServer(8182);
        backend.start();
        turkuaz.start();
        // The finally block stops both servers even if the launch or the drawing throws, which
        // frees the ports for the next run.
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
            // setup() drives the activity through create, start and resume, so the first screen
            // exists before the wait begins.
            Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            // The backend answers on OkHttp's threads; its callbacks then wait on the main looper.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            // 720 by 1280 pixels is 360 by 640 dp at xhdpi's density of 2, which matches the
            // configured qualifiers.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/start");
            // If the folder already exists, mkdirs returns false and the run continues.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            try (PrintWriter texts = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
                // The peek leaves the recorded intent in the queue; Robolectric only records the
                // start, so just the class name is reported.
                Intent next = shadowOf(activity).peekNextStartedActivity();
                texts.println("Screen: " + activity.getClass().getSimpleName()
                        + (next != null ? " (started on top: " + next.getComponent().getShortClassName() + ")" : ""));
                printTexts(root, texts);
            }
        } finally {
            turkuaz.stop();
            backend.stop();
        }
    }

    private static void printTexts(View view, PrintWriter out) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Subclasses such as Button match too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first in index order, so texts appear in tree order.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), out);
            }
        }
    }
}
