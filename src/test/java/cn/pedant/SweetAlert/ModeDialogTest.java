/*
 * Robolectric tests of ModeDialog that build a real dialog on a started activity, show it, and
 * read its text views and buttons. Each test goes through show, which constructs and shows a
 * dialog of the given type, and text, which reads a view's text by id. A button without a listener
 * closes the dialog only after main-looper time passes, so the tests advance the paused looper by
 * a second before checking whether the dialog is still showing.
 */
package cn.pedant.SweetAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModeDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so a dialog shown on it
        // has a running window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ModeDialog show(int type) {
        ModeDialog dialog = new ModeDialog(activity, type);
        dialog.show();
        return dialog;
    }

    /**
     * The cast is unchecked, so the id must name a TextView in the dialog's layout.
     */
    private static String text(ModeDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void eachModeShowsItsTitleBrightnessAndTimeout() {
        ModeDialog sleep = show(ModeDialog.SLEEP_MODE);
        assertEquals(activity.getString(R.string.mode_sleep), text(sleep, R.id.title_text));
        assertEquals("10%", text(sleep, R.id.screenBrightness));
        assertEquals("30s", text(sleep, R.id.screenTimeout));

        ModeDialog saving = show(ModeDialog.SAVING_MODE);
        assertEquals(activity.getString(R.string.mode_saving), text(saving, R.id.title_text));
        assertEquals("25%", text(saving, R.id.screenBrightness));
        assertEquals("15s", text(saving, R.id.screenTimeout));

        // A type that is neither mode is expected to fall back to the default title and to the
        // plain brightness and timeout labels instead of values.
        ModeDialog other = show(7);
        assertEquals(activity.getString(R.string.dialog_default_title), text(other, R.id.title_text));
        assertEquals(activity.getString(R.string.screen_brightness), text(other, R.id.screenBrightness));
        assertEquals(activity.getString(R.string.screen_timeout), text(other, R.id.screenTimeout));
    }

    @Test
    public void aButtonRunsItsListenerAndElseClosesAfterTheFadeOut() {
        ModeDialog dialog = show(ModeDialog.SLEEP_MODE);
        ModeDialog[] clicked = new ModeDialog[1];
        dialog.setFirstButtonClickListener(d -> clicked[0] = d);
        dialog.findViewById(R.id.okay_button).performClick();
        // Runs any delayed main-looper work; with a listener set, the click hands the dialog to
        // the listener and leaves the dialog open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(dialog, clicked[0]);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dismiss_button).performClick();
        // The dismiss button has no listener, so it closes the dialog, but not at once: the dialog
        // is still showing until the looper runs the delayed close.
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }
}
