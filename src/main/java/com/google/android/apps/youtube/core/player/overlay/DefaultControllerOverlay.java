/*
 * Stacks the ad container, the loading spinner, the error text and, along the bottom, the control
 * bar, whose left-to-right order is the order of the add calls. The state methods set playing,
 * ended and canRetry; updatePlayButton turns them into the play button's icon, and onControlClick
 * turns them into onPlay, onPause or onReplay. updateButtons works out which controls show from
 * style and the has* flags, and runs again whenever one of those changes. hideRunnable is posted
 * on this view to hide the bar, but only while playing and when controls are not pinned; scrubbing
 * cancels it. Playback actions go to listener, and page-level events go to uiListener, which
 * defaults to a listener that does nothing.
 */
package com.google.android.apps.youtube.core.player.overlay;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.youtube.R;

import java.util.List;

/**
 * The player's controls: previous, play/pause (replay once ended), next, the times and time bar,
 * subtitles, quality, full screen, the caller's action views and a menu button, over a loading
 * spinner, an error message and the container the ad overlay draws into. A tap on the video shows
 * or hides the controls; while playing they hide by themselves after a few seconds.
 */
public class DefaultControllerOverlay extends FrameLayout implements ControllerOverlay,
    View.OnClickListener, SeekBar.OnSeekBarChangeListener {

  /**
   * With a delay of 3000 ms, the bar disappears 3 s after the last showControls, setPlaying or
   * scrub end while playing.
   */
  private static final int HIDE_DELAY_MILLIS = 3000;

  /**
   * The default for uiListener, so its calls need no null check.
   */
  private static final UiListener NO_UI_LISTENER = new UiListener() {
    @Override public void onControlsShown() {}
    @Override public void onControlsHidden() {}
    @Override public void onFullscreenRequested(boolean fullscreen) {}
    @Override public void onPlayRequested() {}
    @Override public void onReplayRequested() {}
    @Override public void onPrevious() {}
    @Override public void onNext() {}
    @Override public void onSettingsRequested() {}
  };

  private final LinearLayout controls;
  private final ImageButton previousButton;
  private final ImageButton playButton;
  private final ImageButton nextButton;
  private final TextView currentTimeText;
  private final SeekBar timeBar;
  private final TextView totalTimeText;
  private final TextView ccButton;
  private final TextView hqButton;
  private final TextView fullscreenButton;
  private final TextView learnMoreButton;
  private final LinearLayout actionViews;
  private final ImageButton menuButton;
  private final ProgressBar spinner;
  private final TextView errorText;
  private final FrameLayout adContainer;
  /**
   * The same instance is always removed before it is posted, so at most one hide is pending.
   */
  private final Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      hide();
    }
  };

  private ControlsOverlayListener listener;
  private UiListener uiListener = NO_UI_LISTENER;
  private AdActionsListener adActionsListener;
  private View.OnClickListener menuActionsListener;
  private Style style = Style.DEFAULT;
  /**
   * While true, hide does nothing and scheduleHide posts nothing.
   */
  private boolean alwaysShowControls;
  private boolean playing;
  private boolean ended;
  private boolean canRetry;
  /**
   * True from onStartTrackingTouch to onStopTrackingTouch; during that time setTimes leaves the
   * thumb and the current time alone, so playback updates don't fight the user's drag.
   */
  private boolean scrubbing;
  private boolean fullscreen;
  private boolean showFullscreen = true;
  private boolean hasNext;
  private boolean hasPrevious;
  private boolean hasCc;
  private boolean supportsQualityToggle;

  public DefaultControllerOverlay(Context context) {
    super(context);
    // A tap on an empty part of the overlay reaches onClick with view == this and toggles the bar.
    setOnClickListener(this);

    // Added first, so the ad panel is drawn beneath the spinner, the error text and the controls.
    adContainer = new FrameLayout(context);
    addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    spinner = new ProgressBar(context);
    spinner.setVisibility(GONE);
    addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));
    errorText = new TextView(context);
    errorText.setGravity(Gravity.CENTER);
    errorText.setTextColor(0xffffffff);
    errorText.setVisibility(GONE);
    // Tapping the error text is how a retry is asked for.
    errorText.setOnClickListener(this);
    addView(errorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));

    controls = new LinearLayout(context);
    controls.setGravity(Gravity.CENTER_VERTICAL);
    controls.setBackgroundColor(0x99000000);
    controls.setVisibility(GONE);
    addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM));
    previousButton = addImageButton(android.R.drawable.ic_media_previous, R.string.player_previous);
    playButton = addImageButton(android.R.drawable.ic_media_play, R.string.player_play);
    nextButton = addImageButton(android.R.drawable.ic_media_next, R.string.player_next);
    // Text id 0 gives a plain label with no click handler, used here for the two times.
    currentTimeText = addTextButton(0);
    timeBar = new SeekBar(context);
    timeBar.setOnSeekBarChangeListener(this);
    // Width 0 with weight 1 gives the time bar all the width left by the other controls.
    controls.addView(timeBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    totalTimeText = addTextButton(0);
    learnMoreButton = addTextButton(R.string.player_learn_more);
    ccButton = addTextButton(R.string.player_cc);
    hqButton = addTextButton(R.string.player_hq);
    fullscreenButton = addTextButton(R.string.player_fullscreen);
    actionViews = new LinearLayout(context);
    controls.addView(actionViews);
    menuButton = addImageButton(android.R.drawable.ic_menu_more, R.string.player_more);
    // Every control must exist before these calls, because updateButtons touches each one. With
    // the defaults, only play, the times, the time bar, full screen and the action views show; the
    // menu stays hidden because no menu listener is set yet.
    setInitial();
    updateButtons();
  }

  private ImageButton addImageButton(int iconId, int descriptionId) {
    ImageButton button = new ImageButton(getContext());
    button.setImageResource(iconId);
    button.setBackgroundColor(0);
    button.setContentDescription(getContext().getString(descriptionId));
    button.setOnClickListener(this);
    controls.addView(button);
    return button;
  }

  /** A text label; a clickable one when it has a text. */
  private TextView addTextButton(int textId) {
    TextView view = new TextView(getContext());
    view.setTextColor(0xffffffff);
    view.setPadding(8, 0, 8, 0);
    // With id 0 the view gets neither text nor a click listener.
    if (textId != 0) {
      view.setText(textId);
      view.setOnClickListener(this);
    }
    controls.addView(view);
    return view;
  }

  public void setUiListener(UiListener uiListener) {
    this.uiListener = uiListener;
  }

  public void setAdActionsListener(AdActionsListener adActionsListener) {
    this.adActionsListener = adActionsListener;
  }

  /** Receives the clicks on the menu button, which shows only when a listener is set. */
  public void setMenuActionsListener(View.OnClickListener menuActionsListener) {
    this.menuActionsListener = menuActionsListener;
    updateButtons();
  }

  public void setAlwaysShowControls(boolean alwaysShowControls) {
    this.alwaysShowControls = alwaysShowControls;
    // Setting it to false neither hides the bar nor restarts the timer; the bar goes at the next
    // hide.
    if (alwaysShowControls) {
      showControls();
    }
  }

  /** The container that the ad overlay draws into. */
  public FrameLayout getAdContainer() {
    return adContainer;
  }

  public void addActionView(View view) {
    actionViews.addView(view);
  }

  @Override
  public void setListener(ControlsOverlayListener listener) {
    this.listener = listener;
  }

  @Override
  public void setStyle(Style style) {
    this.style = style;
    updateButtons();
  }

  @Override
  public void setInitial() {
    playing = false;
    ended = false;
    spinner.setVisibility(GONE);
    errorText.setVisibility(GONE);
    // Resets the time bar and both labels to 0:00, unless the user is scrubbing.
    setTimes(0, 0, 0);
    updatePlayButton();
  }

  @Override
  public void setLoading() {
    errorText.setVisibility(GONE);
    // playing, ended and the play icon are left as they were.
    spinner.setVisibility(VISIBLE);
  }

  @Override
  public void setPlaying() {
    playing = true;
    ended = false;
    spinner.setVisibility(GONE);
    errorText.setVisibility(GONE);
    updatePlayButton();
    // Called after playing is set to true, so that the hide is actually posted.
    scheduleHide();
  }

  @Override
  public void setAndShowPaused() {
    playing = false;
    spinner.setVisibility(GONE);
    updatePlayButton();
    // showControls calls scheduleHide, which with playing false only cancels a pending hide, so
    // the paused bar stays up.
    showControls();
  }

  @Override
  public void setAndShowEnded() {
    playing = false;
    ended = true;
    spinner.setVisibility(GONE);
    updatePlayButton();
    showControls();
  }

  @Override
  public void setErrorAndShowMessage(String message, boolean canRetry) {
    this.canRetry = canRetry;
    playing = false;
    spinner.setVisibility(GONE);
    // When a retry is possible, the retry string goes on a second line under the message.
    errorText.setText(canRetry ? message + "\n" + getContext().getString(R.string.player_retry)
        : message);
    errorText.setVisibility(VISIBLE);
    updatePlayButton();
    showControls();
  }

  @Override
  public void setTimes(int currentTime, int totalTime, int bufferedTime) {
    // While scrubbing, the maximum, the progress and the current time are kept, but the buffered
    // and total times still update. For example, currentTime 75500 gives 75 s, shown as "01:15".
    if (!scrubbing) {
      timeBar.setMax(totalTime);
      timeBar.setProgress(currentTime);
      currentTimeText.setText(DateUtils.formatElapsedTime(currentTime / 1000));
    }
    timeBar.setSecondaryProgress(bufferedTime);
    totalTimeText.setText(DateUtils.formatElapsedTime(totalTime / 1000));
  }

  @Override
  public void setHasNext(boolean hasNext) {
    this.hasNext = hasNext;
    updateButtons();
  }

  @Override
  public void setHasPrevious(boolean hasPrevious) {
    this.hasPrevious = hasPrevious;
    updateButtons();
  }

  @Override
  public void setFullscreen(boolean fullscreen) {
    this.fullscreen = fullscreen;
    // Only the label and the field change; no listener is told.
    fullscreenButton.setText(fullscreen ? R.string.player_exit_fullscreen : R.string.player_fullscreen);
  }

  @Override
  public void setShowFullscreen(boolean showFullscreen) {
    this.showFullscreen = showFullscreen;
    updateButtons();
  }

  @Override
  public void setHasCc(boolean hasCc) {
    this.hasCc = hasCc;
    updateButtons();
  }

  @Override
  public void setCcEnabled(boolean ccEnabled) {
    ccButton.setSelected(ccEnabled);
  }

  @Override
  public void setHQ(boolean hq) {
    hqButton.setSelected(hq);
  }

  @Override
  public void setHQisHD(boolean hqIsHd) {
    hqButton.setText(hqIsHd ? R.string.player_hd : R.string.player_hq);
  }

  @Override
  public void setSupportsQualityToggle(boolean supportsQualityToggle) {
    this.supportsQualityToggle = supportsQualityToggle;
    updateButtons();
  }

  @Override
  public void setQualityList(List qualities) {
    // The quality button is enabled only when there are at least two entries; qualities must not
    // be null.
    hqButton.setEnabled(qualities.size() > 1);
  }

  @Override
  public void setScrubbingEnabled(boolean scrubbingEnabled) {
    timeBar.setEnabled(scrubbingEnabled);
  }

  @Override
  public void showControls() {
    // Called before the visibility check, so every call restarts the 3 s timer even when the bar
    // is already up.
    scheduleHide();
    if (controls.getVisibility() != VISIBLE) {
      controls.setVisibility(VISIBLE);
      if (listener != null) {
        // Both listeners are told only when the bar actually changes from hidden to shown.
        listener.onShowControls();
      }
      uiListener.onControlsShown();
    }
  }

  @Override
  public void hide() {
    // The pending hide is cancelled even when alwaysShowControls then keeps the bar up.
    removeCallbacks(hideRunnable);
    if (!alwaysShowControls && controls.getVisibility() == VISIBLE) {
      controls.setVisibility(GONE);
      if (listener != null) {
        listener.onHideControls();
      }
      uiListener.onControlsHidden();
    }
  }

  @Override
  public void clear() {
    setInitial();
    // setInitial runs first, so playing is false and hide is not scheduled again.
    hide();
  }

  @Override
  public void release() {
    // Only the playback listener and the pending hide are dropped; the view tree stays as it is.
    removeCallbacks(hideRunnable);
    listener = null;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The down event of centre or enter is consumed so that the action happens on the matching
    // key-up.
    return keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
      // Acts like a tap on play: it shows the controls and plays, pauses or replays.
      onClick(playButton);
      return true;
    }
    return false;
  }

  @Override
  public void onClick(View view) {
    if (view == this) {
      if (controls.getVisibility() == VISIBLE) {
        hide();
      } else {
        showControls();
      }
    } else if (view == errorText) {
      if (canRetry && listener != null) {
        errorText.setVisibility(GONE);
        listener.onRetry();
      }
    } else if (view == menuButton) {
      // The menu button is shown only when menuActionsListener is set (see updateButtons), so
      // clicks reach this line only then.
      menuActionsListener.onClick(view);
    } else if (view == learnMoreButton) {
      if (adActionsListener != null) {
        adActionsListener.onLearnMore();
      }
    } else if (view == hqButton) {
      // The quality button goes only to the page: it does not show the controls and needs no
      // playback listener.
      uiListener.onSettingsRequested();
    } else {
      onControlClick(view);
    }
  }

  /** The controls that drive playback; the page around the player is told of some of them. */
  private void onControlClick(View view) {
    // Shows the controls first, so a tap restarts the hide timer even when no listener is set.
    showControls();
    if (listener == null) {
      return;
    }
        if (view == playButton) {
      // ended is checked before playing, so after the end the button replays. Pause, unlike play,
      // is not reported to uiListener.
      if (ended) {
        listener.onReplay();
        uiListener.onReplayRequested();
      } else if (playing) {
        listener.onPause();
      } else {
        listener.onPlay();
        uiListener.onPlayRequested();
      }
    } else if (view == nextButton) {
      listener.onNext();
      uiListener.onNext();
    } else if (view == previousButton) {
      listener.onPrevious();
      uiListener.onPrevious();
    } else if (view == ccButton) {
      listener.onSubtitlesClicked();
    } else if (view == fullscreenButton) {
      // Asks for the opposite of the current state; the field itself changes only when
      // setFullscreen is called back.
      listener.onToggleFullscreen(!fullscreen);
      uiListener.onFullscreenRequested(!fullscreen);
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only drags update the label here; setTimes writes the label itself when playback moves the
    // bar.
    if (fromUser) {
      currentTimeText.setText(DateUtils.formatElapsedTime(progress / 1000));
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    scrubbing = true;
    // The bar must stay up while the user drags.
    removeCallbacks(hideRunnable);
    if (listener != null) {
      listener.onScrubbingStart();
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    scrubbing = false;
    scheduleHide();
    if (listener != null) {
      // The bar's maximum is the total time in ms, so its progress is already the seek position in
      // ms.
      listener.onSeekTo(seekBar.getProgress());
      listener.onScrubbingEnd();
    }
  }

  private void scheduleHide() {
    removeCallbacks(hideRunnable);
    if (playing && !alwaysShowControls) {
      postDelayed(hideRunnable, HIDE_DELAY_MILLIS);
    }
  }

  private void updatePlayButton() {
    // Icon: rotate when ended, pause while playing, play otherwise; the content description
    // follows the same choice.
    playButton.setImageResource(ended ? android.R.drawable.ic_menu_rotate
        : playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    playButton.setContentDescription(getContext().getString(
        ended ? R.string.player_replay : playing ? R.string.player_pause : R.string.player_play));
  }

  private void updateButtons() {
    // DEFAULT shows the optional controls whose flags are set; MINIMAL hides all of them; AD
    // replaces the time bar with learn more. The full-screen button depends only on
    // showFullscreen.
    boolean full = style == Style.DEFAULT;
    setShown(previousButton, full && hasPrevious);
    setShown(nextButton, full && hasNext);
    setShown(timeBar, style != Style.AD);
    setShown(learnMoreButton, style == Style.AD);
    setShown(ccButton, full && hasCc);
    setShown(hqButton, full && supportsQualityToggle);
    setShown(fullscreenButton, showFullscreen);
    setShown(actionViews, full);
    setShown(menuButton, full && menuActionsListener != null);
  }

  private static void setShown(View view, boolean shown) {
    view.setVisibility(shown ? VISIBLE : GONE);
  }
}
