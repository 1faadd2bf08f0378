/*
 * Exercises the pusher and complication screens of MainActivity through its real views. A screen
 * is reached via its guide fragment. Behaviours are placed either by a long press followed by a
 * release over a target, or by tapping a drop container and then a grid item. The watch provider's
 * slot types and the StandInWatch's complication modes are then read back. Every interaction is
 * followed by idling the main looper, so fragment transactions and drag handling finish before the
 * asserts.
 */
package com.ixlanor.secondo.screens.pushers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.date.Date;
import com.ixlanor.secondo.behaviour.empty.EmptyPlugin;
import com.ixlanor.secondo.behaviour.findphone.FindPhone;
import com.ixlanor.secondo.behaviour.mutephone.MutePhone;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.ComplicationsGuideFragment;
import com.ixlanor.secondo.screens.PushersGuideFragment;
import com.ixlanor.secondo.screens.complications.ComplicationsFragment;
import com.ixlanor.secondo.screens.details.DetailsFragment;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;
import com.ixlanor.watch.BaseWatchProviderListener;
import com.ixlanor.watch.WatchProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushersTest {

    /**
     * Looks for a grid child by its label text. Only children currently laid out are searched, so
     * the item must be on screen, and the test fails when none matches.
     */
    private static View gridItem(MainActivity main, String name) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.source_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = (TextView) grid.getChildAt(i).findViewById(R.id.drag_item_name);
            // contentEquals compares against the CharSequence the label holds, which need not be a
            // String.
            if (label != null && name.contentEquals(label.getText())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name + " in the grid");
    }

    /** The dashboard's button opens the guide, and the guide's button the screen. */
    private static void openThroughGuide(MainActivity main, int button, Class<?> guide, Class<?> screen) {
        main.findViewById(button).performClick();
        idle();
        assertTrue(guide.isInstance(current(main)));
        main.findViewById(R.id.rl_button).performClick();
        idle();
        assertTrue(screen.isInstance(current(main)));
    }

    /** Lifts the finger that holds an item over the middle of the view. */
    private static void releaseOver(View held, View target) {
        // 100 ms of looper time lets the long press start the drag before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // The ACTION_UP lands at the target's centre in screen coordinates. For a 200 by 100
        // target at (40, 300), the event is at (140, 350).
        held.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
        idle();
    }

    @Test
    public void pushersAreSetByDragAndTapAndCleared() {
        Screens.signedInAndPaired();
        // Every trigger the provider reports is collected as 'slot:type', so the order of
        // assignments can be checked later.
        List<String> triggers = new ArrayList<>();
        ProviderFactory.getWatch().registerListener(new BaseWatchProviderListener() {
            @Override
            public void onTriggerSet(int slot, Behaviour behaviour) {
                triggers.add(slot + ":" + behaviour.getType());
            }
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        openThroughGuide(main, R.id.dashboard_pushers, PushersGuideFragment.class, PushersFragment.class);
        // The first visit shows a three-page mini onboarding, and three clicks on next must remove
        // it.
        DialogFragment onboarding = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first_pushers_mini_onboarding");
        assertNotNull(onboarding);
        for (int page = 0; page < 3; page++) {
            onboarding.getView().findViewById(R.id.mini_onboarding_next).performClick();
            idle();
        }
        assertNull(main.getSupportFragmentManager().findFragmentByTag("first_pushers_mini_onboarding"));

        // Dropping an item on the first drop container writes slot 4.
        View findPhone = gridItem(main, main.getString(R.string.behaviour_name_find_phone));
        findPhone.performLongClick();
        releaseOver(findPhone, main.findViewById(R.id.drop_container_1));
        assertEquals(FindPhone.TYPE, ProviderFactory.getWatch().getBehaviourTypeForSlot(4));

        // Tapping a container and then a grid item assigns that item; the second container is slot
        // 5.
        main.findViewById(R.id.drop_container_2).performClick();
        gridItem(main, main.getString(R.string.behaviour_name_mute_phone)).performClick();
        idle();
        assertEquals(MutePhone.TYPE, ProviderFactory.getWatch().getBehaviourTypeForSlot(5));
        // Exactly two triggers, in this order: the drag and then the tap. Opening the screen adds
        // none.
        assertEquals(List.of("4:" + FindPhone.TYPE, "5:" + MutePhone.TYPE), triggers);

        // Dragging a pusher onto the remove area puts EmptyPlugin's type back in slot 4.
        View topPusher = main.findViewById(R.id.drop_container_1);
        topPusher.performLongClick();
        releaseOver(topPusher, main.findViewById(R.id.draganddroptargetlayout_remove_layout_container));
        assertEquals(new EmptyPlugin().getType(), ProviderFactory.getWatch().getBehaviourTypeForSlot(4));

        main.findViewById(R.id.drop_container_1).performClick();
        // Camera asks for CAMERA first. Once that is granted, the next request is for external
        // storage, so the two are asked one after the other.
        gridItem(main, main.getString(R.string.behaviour_name_camera)).performClick();
        idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        Screens.grantRequestedPermissions(main);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Tapping an assigned container opens its details, where mute phone's hint about not being
        // on a pusher must be hidden.
        main.findViewById(R.id.drop_container_2).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.revealed_fragment_container) instanceof DetailsFragment);
        assertEquals("mute phone knows it is on a pusher", View.GONE, main.findViewById(R.id.mute_unset_textview).getVisibility());

        // Two back presses leave the details and the pushers screen. Reopening from the dashboard
        // must go straight to PushersFragment, without the guide, and the mini onboarding must not
        // come back.
        main.onBackPressed();
        idle();
        main.onBackPressed();
        idle();
        main.findViewById(R.id.dashboard_pushers).performClick();
        idle();
        assertTrue(current(main) instanceof PushersFragment);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("first_pushers_mini_onboarding"));
    }

    @Test
    public void complicationsAreSetFromTheirScreen() {
        // The returned watch gives access to the complication modes it has received.
        StandInWatch watch = Screens.signedInAndPaired();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        openThroughGuide(main, R.id.dashboard_complications, ComplicationsGuideFragment.class, ComplicationsFragment.class);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first_complications_mini_onboarding")).dismiss();
        idle();

        main.findViewById(R.id.drop_container_1).performClick();
        gridItem(main, main.getString(R.string.behaviour_name_date)).performClick();
        idle();
        // The crown slot gets Date, and the mode the watch holds at index 0 must equal that
        // behaviour's device complication mode.
        assertEquals(Date.TYPE, ProviderFactory.getWatch().getBehaviourTypeForSlot(WatchProvider.SLOT_CROWN));
        assertEquals(ProviderFactory.getWatch().getBehaviourCloneForSlot(WatchProvider.SLOT_CROWN).getDeviceComplicationMode(), watch.getComplicationModes()[0]);

        // The dial's type and the watch's mode at index 1 are read before trying the timer, so the
        // refusal can be checked: both must stay unchanged.
        String dial = ProviderFactory.getWatch().getBehaviourTypeForSlot(WatchProvider.SLOT_COMPLICATION);
        int dialMode = watch.getComplicationModes()[1];
        main.findViewById(R.id.drop_container_2).performClick();
        gridItem(main, main.getString(R.string.behaviour_name_timer)).performClick();
        idle();
        assertEquals("the crown's timer does not fit the dial", dial, ProviderFactory.getWatch().getBehaviourTypeForSlot(WatchProvider.SLOT_COMPLICATION));
        assertEquals(dialMode, watch.getComplicationModes()[1]);
    }
}
