/*
 * Robolectric tests of RatingDialog's five rating buttons, its cancel button and its title. A
 * button with its own listener runs that listener and leaves the dialog open, while a button
 * without one closes the dialog once the main looper has had a second of time. Each listener
 * setter returns the dialog, so all six setters are chained onto one call.
 */
package cn.pedant.SweetAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    /**
     * Listed in the same order as the setters below, so clicking them in turn must record the
     * labels in that order.
     */
    private static final int[] BUTTONS = {
            R.id.first_bn, R.id.second_bn, R.id.third_bn, R.id.fourth_bn, R.id.fifth_bn, R.id.cancel_bn};

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RatingDialog show() {
        RatingDialog dialog = new RatingDialog(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void eachButtonRunsItsOwnListener() {
        RatingDialog dialog = show();
        List<String> ran = new ArrayList<>();
        dialog.setFirstButtonClickListener(d -> ran.add("1"))
                .setSecondButtonClickListener(d -> ran.add("2"))
                .setThirdButtonClickListener(d -> ran.add("3"))
                .setFourthButtonClickListener(d -> ran.add("4"))
                .setFifthButtonClickListener(d -> ran.add("5"))
                .setCancelButtonClickListener(d -> ran.add("cancel"));
        for (int id : BUTTONS) {
            dialog.findViewById(id).performClick();
        }
        // Flushes delayed work before the checks, so a close queued by any click would already
        // have taken effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "cancel"), ran);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void eachButtonWithoutListenerClosesTheDialog() {
        // A fresh dialog for each button, since every click here is expected to close the dialog
        // it belongs to.
        for (int id : BUTTONS) {
            RatingDialog dialog = show();
            dialog.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The button's resource entry name is the failure message, naming the button that left
            // the dialog open.
            assertFalse(activity.getResources().getResourceEntryName(id), dialog.isShowing());
        }
    }

    @Test
    public void titleSetAfterShowIsShown() {
        RatingDialog dialog = show();
        // Set after show, so this checks that the title view of an already shown dialog is
        // updated.
        dialog.setTitleText("Rate this app");
        assertEquals("Rate this app", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
    }
}
