package name.iiii.qqdzzhelper;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for driving the screens as a user does. */
public final class TestUtil {

    private TestUtil() {
    }

    /** Collects a query's rows; made as an anonymous subclass ({@code new Rows<UserVO>() {}}) so the store knows the table. */
    public abstract static class Rows<T> extends FindListener<T> {
        /**
         * Stays null until onSuccess runs.
         */
        List<T> got;

        @Override
        public void onSuccess(List<T> list) {
            got = list;
        }

        @Override
        public void onError(int code, String msg) {
            // Any store error fails the test from inside the callback.
            fail(msg);
        }
    }

    /** The stored rows where each key (even places of where) equals the value after it. */
    public static <T> List<T> rows(Rows<T> r, Object... where) {
        // where must hold key/value pairs. An odd length throws at where[i + 1], and a key that is
        // not a String throws on the cast. No pairs queries every row.
        BmobQuery<T> q = new BmobQuery<>();
        for (int i = 0; i < where.length; i += 2) {
            q.addWhereEqualTo((String) where[i], where[i + 1]);
        }
        q.findObjects(RuntimeEnvironment.getApplication(), r);
        // Idling delivers the callback posted to the main looper. If it has not arrived by then,
        // null is returned.
        idle();
        return r.got;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (Volley answers arrive from other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 250 rounds with a 20 ms sleep give about five seconds before the test fails.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** The first TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        // A contains match, so a short text also matches a longer label. The first hit in
        // depth-first order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All the text shown under root, joined. */
    public static String allText(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView) {
            // Every TextView, buttons included, adds its text plus a newline, so a check like
            // "title\nbody" can match adjacent views.
            sb.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    public static String dialogText() {
        return allText(latestDialog().getWindow().getDecorView());
    }

    /** Clicks the view in the latest dialog that shows the given text. */
    public static void clickDialog(String text) {
        TextView view = findText(latestDialog().getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", view);
        view.performClick();
        idle();
    }

    /** A tap (or, with longPress, a long press) on the item at position of a laid-out RecyclerView, where it shows. */
    public static void tapItem(ViewGroup list, int position, boolean longPress) {
        idle();
        View child = list.getChildAt(position);
        // The child's centre in the list's visible coordinates, with any scroll offset taken off.
        float x = child.getLeft() - list.getScrollX() + child.getWidth() / 2f;
        float y = child.getTop() - list.getScrollY() + child.getHeight() / 2f;
        // Only the vertical position is checked.
        assertTrue("row " + position + " is out of view", y >= 0 && y < list.getHeight());
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // 600 ms is longer than the default long-press timeout, so the press counts as long.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        // The same down time ties this UP to the DOWN above as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Drags a list until it shows its last rows (bottom) or its first ones. */
    public static void scrollToEnd(View list, boolean bottom) {
        int direction = bottom ? 1 : -1;
        // Capped at 100 drags of 300 px. The assert after the loop fails if the end is still not
        // reached.
        for (int i = 0; i < 100 && list.canScrollVertically(direction); i++) {
            drag(list, -300 * direction);
        }
        assertFalse(list.canScrollVertically(direction));
    }

    /** Drags across a view by dy pixels (positive pulls down). */
    public static void drag(View view, float dy) {
        long down = SystemClock.uptimeMillis();
        // The start point keeps the whole drag at y >= 10. For dy = -300 it runs from 310 to 10.
        float y = dy > 0 ? 10 : 10 - dy;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A MOVE halfway lets the view see motion before the UP.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 10, y + dy, 0));
        idle();
    }
}
