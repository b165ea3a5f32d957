/*
 * Reads the code and name fields when Pair is tapped and asks the screen connector to pair the TV
 * with that code under that name. On success the paired screen becomes the remote control
 * manager's screen and a PairingActionListener takes over. On error a long toast shows and the
 * fields keep what was typed, so the user can try again. setPaired sets the activity result,
 * RESULT_OK or RESULT_CANCELED, for the caller that started it.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.YouTubeTvScreen;
import com.google.android.ytremote.model.PairingCode;

/**
 * Pairs the TV showing the typed code, under the typed name or a generated one, and connects to
 * it.
 */
public class ScreenPairingActivity extends YouTubeActivity {

  private EditText pairingCode;
  private EditText screenName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.screen_pairing_activity);
    pairingCode = (EditText) findViewById(R.id.pairing_code);
    screenName = (EditText) findViewById(R.id.screen_name);
    findViewById(R.id.pair).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        pair();
      }
    });
  }

  private void pair() {
    final YouTubeApplication application = (YouTubeApplication) getApplication();
    // Both inputs are trimmed, so spaces around the code or name never reach the connector.
    application.getScreenConnector().pairScreen(screenName.getText().toString().trim(),
        new PairingCode(pairingCode.getText().toString().trim()),
        ActivityCallbacks.wrap(this, new AsyncCallback() {
          @Override
          public void onResult(Object code, Object screen) {
            // The screen is set on the manager first, so the manager already has it when
            // PairingActionListener acts.
            application.getRemoteControlManager().setScreen((YouTubeTvScreen) screen);
            new PairingActionListener(ScreenPairingActivity.this).onAction();
          }

          @Override
          public void onError(Object code, Exception error) {
            Toast.makeText(ScreenPairingActivity.this, R.string.pairing_error_message,
                Toast.LENGTH_LONG).show();
          }
        }));
  }

  static void setPaired(ScreenPairingActivity activity, boolean paired) {
    // Only the result code is set; no data intent goes with it.
    activity.setResult(paired ? RESULT_OK : RESULT_CANCELED);
  }
}
