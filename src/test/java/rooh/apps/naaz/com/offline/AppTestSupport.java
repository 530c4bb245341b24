package rooh.apps.naaz.com.offline;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solraNia.AdViewPool;

import consent.ConsentHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import translation.AppSettings;

/**
 * Robolectric keeps the app's static state from one test to the next; reset() gives each test a
 * fresh one, as a new process would.
 */
public final class AppTestSupport {

    public static void reset() throws Exception {
        setStatic(AppSettings.class, "preferences", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(InterstitialAdHolder.class, "instance", null);
        setStatic(ConsentHelper.class, "instance", null);
        Method stopTimer = InterstitialAdScheduler.class.getDeclaredMethod("stopTimer");
        stopTimer.setAccessible(true);
        stopTimer.invoke(null);
        Method releaseAll = AdViewPool.class.getDeclaredMethod("releaseAll");
        releaseAll.setAccessible(true);
        releaseAll.invoke(null);
        AdViewPool.ForegroundTracker.startedCount = 0;
        InterstitialAdScheduler.InterstitialLifecycleTracker.isVisible = false;
        // AsyncTask work runs on the calling thread, so a test sees its result after idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen; its background load runs at once and its result is delivered. */
    public static ActivityController<QuranActivity> startMain() {
        ActivityController<QuranActivity> controller =
                Robolectric.buildActivity(QuranActivity.class).setup();
        idle();
        return controller;
    }
}
