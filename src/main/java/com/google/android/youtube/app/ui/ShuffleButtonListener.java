/*
 * Toggles the owner's shuffle button between selected and unselected and reports the new state to
 * the shuffle listener; clicks from any other view are ignored.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

final class ShuffleButtonListener implements View.OnClickListener {
  final PlaylistHeaderController owner;

  ShuffleButtonListener(PlaylistHeaderController owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (v.equals(owner.shuffleButton)) {
      owner.shuffleButton.setSelected(!owner.shuffleButton.isSelected());
      owner.shuffleListener.onShuffleChanged(owner.shuffleButton.isSelected());
    }
  }
}
