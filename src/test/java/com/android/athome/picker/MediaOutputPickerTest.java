/*
 * Drives the media-output picker dialog under Robolectric against two screens registered with the
 * broker, a kitchen and a bedroom. Before each test, setUp builds a WatchWhileActivity and adds
 * both screens. openPicker inflates a media-route button, installs it, clicks it and returns the
 * dialog that appears. The helpers row, names and drag read and act on the dialog's lists and
 * sliders through their adapters and change listeners, and each action is followed by idle so that
 * work posted to the main looper runs before the next assertion. The two playback tests also start
 * a GData server on port 8080 and stop it in a finally block.
 */
package com.android.athome.picker;

import static com.google.android.youtube.app.WatchTest.label;
import static com.google.android.youtube.app.remote.TvRemoteTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaRouter;
import android.os.Looper;
import android.support.place.connector.Broker;
import android.support.place.connector.StandInScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.android.athome.picker.media.MediaRouteButtons;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.stub.GDataServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/** The media-output picker, opened from the app's media-route button, against the stand-in screens of the place. */
@RunWith(RobolectricTestRunner.class)
public class MediaOutputPickerTest {

  /**
   * Shared by every test and by openPicker, which inflates the route button from this activity's
   * context; a fresh one is built in each setUp.
   */
  private Activity activity;
  /**
   * Screen objects that the tests read back through getVolume, getVideoId and getPosition to check
   * what the picker and player sent them.
   */
  private StandInScreen kitchen;
  private StandInScreen bedroom;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(WatchWhileActivity.class).setup().get();
    // Each screen gets an id and a display name. The names are what the picker lists, and the
    // ordering assertion in selectsOutputsAndGroupsAndSetsVolumes depends on them.
    kitchen = new StandInScreen("kitchen", "Kitchen", 4, 4);
    bedroom = new StandInScreen("bedroom", "Bedroom", 4, 4);
    Broker.get(activity).addScreen(kitchen);
    Broker.get(activity).addScreen(bedroom);
    // Runs any main-looper work that the two additions queued, so that the screens are known
    // before a test opens the picker.
    idle();
  }

  /** The media-route button (installed as WatchFragment does, through MediaRouteButtons.install) opens the picker. */
  @Test
  public void mediaRouteButtonOpensThePicker() {
    Dialog dialog = openPicker();
    assertTrue(dialog.isShowing());
    // Three rows means the two broker screens plus the local device.
    assertEquals(3, ((ListView) dialog.findViewById(R.id.picker_output_list)).getAdapter().getCount());
  }

  /** Outputs listed default first then by name; select one, make a group, set each volume, mute, group slider. */
  @Test
  public void selectsOutputsAndGroupsAndSetsVolumes() {
    Dialog dialog = openPicker();
    ListView list = (ListView) dialog.findViewById(R.id.picker_output_list);
    SeekBar slider = (SeekBar) dialog.findViewById(R.id.picker_volume_slider);
    // Bedroom comes before Kitchen even though Kitchen was added first, so the list is sorted by
    // name after the default entry rather than kept in insertion order.
    assertEquals(Arrays.asList("This device", "Bedroom", "Kitchen"), names(list));

    // Row 2 is Kitchen. row builds a new view for that position, so the background check below
    // asks the adapter for another fresh view and then reads its state.
    row(list, 2).performClick();
    assertEquals(R.drawable.picker_selected, shadowOf(row(list, 2).getBackground()).getCreatedFromResId());
    // Right after Kitchen is selected, the shared slider reads 50. Dragging it to 30 must then
    // reach the kitchen screen as volume 30.
    assertEquals(50, slider.getProgress());
    drag(slider, 30);
    assertEquals(30, kitchen.getVolume());

    // Opens group creation and ticks the Bedroom (row 1) and Kitchen (row 2) check boxes. After
    // the picker_clear_group click, exactly one group named Group 1 is expected.
    dialog.findViewById(R.id.picker_new_group).performClick();
    row(list, 1).findViewById(R.id.picker_member_check_box).performClick();
    row(list, 2).findViewById(R.id.picker_member_check_box).performClick();
    dialog.findViewById(R.id.picker_clear_group).performClick();
    ListView groups = (ListView) dialog.findViewById(R.id.picker_group_list);
    assertEquals(Arrays.asList("Group 1"), names(groups));
    row(groups, 0).performClick();
    // Choosing the group narrows the output list to its two members, so row indexes below now mean
    // 0 for Bedroom and 1 for Kitchen.
    assertEquals(Arrays.asList("Bedroom", "Kitchen"), names(list));
    assertEquals(50, slider.getProgress());

    // Per-row sliders set one member only: Bedroom goes to 80 while the group slider stays where
    // it was.
    drag((SeekBar) row(list, 0).findViewById(R.id.picker_row_volume_slider), 80);
    assertEquals(80, bedroom.getVolume());
    // The volume icon on Kitchen's row mutes it. idle lets the posted change reach the screen
    // before the zero is checked.
    row(list, 1).findViewById(R.id.picker_row_volume_icon).performClick();
    idle();
    assertEquals(0, kitchen.getVolume());
    // From 50 down to 25 halves the unmuted member (0.8 -> 0.4); the muted one stays at 0.
    drag(slider, 25);
    assertEquals(40, bedroom.getVolume());
    assertEquals(0, kitchen.getVolume());
    // A drag that starts at the top and ends there keeps the volume.
    drag(slider, 100);
    // The first drag to 100 raises the group from 25. The second drag starts and ends at 100, and
    // after it Bedroom must read 100.
    drag(slider, 100);
    assertEquals(100, bedroom.getVolume());
  }

  /** A screen picked becomes the app's remote screen, and the watch then plays there. */
  @Test
  public void pickedScreenPlaysTheWatch() throws Exception {
    // Binds port 8080 for the watch page's data. The finally block stops the server even when
    // waitFor fails, so later tests can bind the same port.
    GDataServer server = GDataServer.start(8080);
    try {
      // Picks Kitchen (row 2) from a freshly opened picker; idle lets the route change settle
      // before the watch starts.
      row((ListView) openPicker().findViewById(R.id.picker_output_list), 2).performClick();
      idle();
      ((WatchWhileActivity) activity).getNavigator()
          .watchVideo("aliPasta001", false, WatchFeature.RELATED);
      // Polls until the kitchen screen reports the requested video id.
      waitFor(() -> "aliPasta001".equals(kitchen.getVideoId()));
    } finally {
      server.stop();
    }
  }

  /** A screen picked from the player's route button while the phone plays takes the video over there. */
  @Test
  public void screenPickedDuringWatchTakesItOver() throws Exception {
    GDataServer server = GDataServer.start(8080);
    List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    // Every source gets a 60000 ms duration, so the local player can prepare and play. Each
    // created MediaPlayer is recorded, and the last one in the list is treated as the current
    // player.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    try {
      ((WatchWhileActivity) activity).getNavigator()
          .watchVideo("aliBread003", false, WatchFeature.RELATED);
      // Waits until the phone itself is playing. Only then does advancing the clock 2 seconds give
      // the player a position to hand over.
      waitFor(() -> !players.isEmpty() && players.get(players.size() - 1).isPlaying());
      shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
      // Clicks the control labelled Play on a screen inside the player view. The dialog that
      // appears is the latest one, and row 2 in its output list is Kitchen.
      label(activity.findViewById(R.id.player_view), "Play on a screen").performClick();
      idle();
      row((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.picker_output_list), 2)
          .performClick();
      waitFor(() -> "aliBread003".equals(kitchen.getVideoId()));
      // The handoff must carry the position on (at least the 2 seconds idled above) and stop the
      // phone's own latest player.
      assertTrue(kitchen.getPosition() >= 2);
      assertFalse(players.get(players.size() - 1).isPlaying());
    } finally {
      server.stop();
    }
  }

  /**
   * Inflated without a parent, so the button is never attached to the activity's views. Clicking
   * it still makes the picker open a dialog, and the test returns the latest dialog the shadow
   * recorded.
   */
  private Dialog openPicker() {
    View button = LayoutInflater.from(activity).inflate(R.layout.media_route_button, null);
    // Installed with both live-audio and user route types, the combination the picker is expected
    // to list screens for.
    MediaRouteButtons.install(button, MediaRouter.ROUTE_TYPE_LIVE_AUDIO | MediaRouter.ROUTE_TYPE_USER);
    button.performClick();
    idle();
    return ShadowDialog.getLatestDialog();
  }

  /**
   * Passes a null convertView, so each call returns a newly built row for that position, not the
   * view shown on screen. Clicks on the returned view go through whatever listeners the adapter
   * attaches.
   */
  private static View row(ListView list, int position) {
    return list.getAdapter().getView(position, null, list);
  }

  /**
   * Collects toString of every adapter item in order; an empty adapter gives an empty list.
   */
  private static List<String> names(ListView list) {
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      names.add(list.getAdapter().getItem(i).toString());
    }
    return names;
  }

  /** The user drags the slider to the value. */
  private static void drag(SeekBar seekBar, int progress) {
    // Replays a touch in the order a real drag produces: start tracking, change progress with
    // fromUser true, then stop tracking. Picker code that acts on stop sees the final value.
    SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
    listener.onStartTrackingTouch(seekBar);
    seekBar.setProgress(progress);
    listener.onProgressChanged(seekBar, progress, true);
    listener.onStopTrackingTouch(seekBar);
    idle();
  }

  /**
   * Runs the main-looper tasks that are already due, without moving the clock forward.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
