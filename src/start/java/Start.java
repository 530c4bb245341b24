/*
 * The launcher class is looked up through the package manager instead of being named, then driven
 * through create, start and resume by setup. The wait for the verses is bounded, and rows are
 * bound by hand rather than read from the laid-out list. As a result every verse is printed,
 * including rows that never appear on screen.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.verses.VersesAdapter;
import rooh.apps.naaz.com.offline.QuranActivity;

/**
 * The start: does the host's part under Robolectric. It opens the app through its launcher
 * intent, waits for the verses to load, draws the window to target/screens/main.png and prints
 * each verse row's text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest declares as launcher; the package manager returns
        // null when there is none.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // The cast assumes the launcher is QuranActivity.
        RecyclerView list = ((QuranActivity) activity).verseList;
        // Runs at most 100 rounds of 50 ms, about 5 seconds, and each round drains the main looper
        // so a finished background load can post its result.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more drain delivers anything posted during the last round.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        // The window must already have a positive width and height, because createBitmap rejects
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File screen = new File("target/screens/main.png");
        screen.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screen)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to " + screen.getAbsolutePath());

        VersesAdapter adapter = (VersesAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of view type 0, so the list's own recycling plays no
            // part.
            VersesAdapter.VerseViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            // Translations joined by blank lines are printed on one line, separated by " | ".
            System.out.println(row.arabicView.getText() + " | " + row.transliterationView.getText()
                    + " | " + row.translationView.getText().toString().replace("\n\n", " | "));
        }
    }
}
