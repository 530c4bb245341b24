/*
 * Tests pinch zoom over the verse list and the fast scroller beside it, using MotionEvents built
 * by hand. The pinch test puts one finger down on the zoom view, then a second, and then spreads
 * them. It checks that the static zoom level rises while the stored font size only changes when
 * the second finger lifts. The scroller test touches the middle of the scroller and checks the
 * list position and the number bubble.
 */
package rooh.apps.naaz.com.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rooh.apps.naaz.com.offline.AppTestSupport.idle;
import static rooh.apps.naaz.com.offline.AppTestSupport.startMain;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rooh.apps.quran.mishary.yaseen.one.R;
import translation.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ZoomAndScrollerTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the expected stored size of 38 relies on the settings being at
        // their starting values.
        AppTestSupport.reset();
    }

    /**
     * Places two pointers, ids 0 and 1, at x = 160 ∓ spread and y 200. For example, a spread of
     * 100 gives x 60 and 260, 200 pixels apart. The remaining arguments are zero meta, button,
     * device, edge, source and flags, with a precision of 1.
     */
    private static MotionEvent twoFingers(int action, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 160 + (i == 0 ? -spread : spread);
            coords[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static MotionEvent oneFinger(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Single pointer at x 4 and the given y.
        return MotionEvent.obtain(now, now, action, 4, y, 0);
    }

    @Test
    public void aPinchChangesTheTextSizeLiveAndStoresTheLastLevel() {
        QuranActivity activity = startMain().get();
        View zoom = activity.findViewById(R.id.zoom);
        long now = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // Encodes pointer index 1 into the action, so the view sees the second finger go down.
        zoom.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        // Ten moves take the gap from 220 to 400 pixels, a widening pinch that raises the zoom
        // level.
        for (int spread = 110; spread <= 200; spread += 10) {
            zoom.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, spread));
        }
        idle();
        int level = QuranActivity.zoomValue;
        assertTrue(level > 60);
        // While the fingers are still down, the stored size stays at 38; only the live level has
        // changed.
        assertEquals(38, AppSettings.getFontSize());

        // Lifting the second finger stores the live level as the font size.
        zoom.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
        assertEquals(level, AppSettings.getFontSize());
        TextView arabic = activity.verseList.getChildAt(0).findViewById(R.id.arabic);
        // A row the list already shows has its Arabic text resized to the same level, converted by
        // scaledDensity.
        assertEquals(level * activity.getResources().getDisplayMetrics().scaledDensity, arabic.getTextSize(), 0.01);
    }

    @Test
    public void draggingTheScrollerMovesTheListAndShowsTheVerseNumber() {
        QuranActivity activity = startMain().get();
        FastScroller scroller = activity.findViewById(R.id.fastscroll);
        TextView bubble = (TextView) scroller.getChildAt(0);

        // Touching half the scroller's height jumps the list to position 41, and the bubble shows
        // verse 42.
        scroller.dispatchTouchEvent(oneFinger(MotionEvent.ACTION_DOWN, scroller.getHeight() / 2f));
        idle();
        assertEquals(41, ((LinearLayoutManager) activity.verseList.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("42", bubble.getText().toString());

        // Lifting the finger hides the bubble.
        scroller.dispatchTouchEvent(oneFinger(MotionEvent.ACTION_UP, scroller.getHeight() / 2f));
        assertEquals(View.GONE, bubble.getVisibility());
    }
}
