package com.google.android.youtube.app.honeycomb.phone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.transfer.DownloadBinder;
import com.google.android.apps.youtube.core.transfer.UploadService;
import com.google.android.apps.youtube.core.utils.ServiceBinding;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;

/**
 * Uploads the video it is started with (the data uri, or the stream of a share) under the title
 * and privacy the user picks. The account signs in first: a cancel finishes, an error shows and
 * finishes. The upload is a transfer of the UploadService, which goes on after the activity.
 */
public class UploadActivity extends YouTubeActivity implements View.OnClickListener {

  ErrorHelper errorHelper;
  UserAuth userAuth;
  UploadController uploadController;
  private Uri videoUri;
  private TextView title;
  private Spinner privacy;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.upload_activity);
    YouTubeApplication application = (YouTubeApplication) getApplication();
    errorHelper = application.getErrorHelper();
    uploadController = new UploadController();
    videoUri = getIntent().getData() != null ? getIntent().getData()
        : (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
    title = (TextView) findViewById(R.id.upload_title);
    privacy = (Spinner) findViewById(R.id.upload_privacy);
    findViewById(R.id.upload_button).setOnClickListener(this);
    application.getUserAuthorizer().authorize(this, new AuthCallback(this, (byte) 0));
  }

  /** The account is known: it is shown, and the upload can start. */
  void onAuthenticated() {
    ((TextView) findViewById(R.id.upload_account))
        .setText(userAuth.username != null ? userAuth.username : userAuth.account);
  }

  @Override
  public void onClick(View view) {
    uploadController.upload();
  }

  @Override
  protected void onDestroy() {
    uploadController.stop();
    super.onDestroy();
  }

  /** Holds the upload service while the activity shows, and hands it the upload. */
  final class UploadController {

    private ServiceBinding binding;

    void start() {
      binding = new ServiceBinding();
      bindService(new Intent(UploadActivity.this, UploadService.class), binding, BIND_AUTO_CREATE);
      findViewById(R.id.upload_button).setEnabled(true);
    }

    void upload() {
      Bundle properties = new Bundle();
      properties.putString("upload_title", title.getText().toString().trim());
      properties.putString("privacy", ((Video.Privacy) privacy.getSelectedItem()).name());
      properties.putString("username", ((TextView) findViewById(R.id.upload_account)).getText()
          .toString());
      properties.putString("auth_token", userAuth.authToken);
      ((DownloadBinder) binding.getBinder()).addTransfer(videoUri.toString(),
          ((YouTubeApplication) getApplication()).getGDataClient().getRequestFactory()
              .uploads(userAuth).uri.toString(), properties);
      finish();
    }

    void stop() {
      if (binding != null) {
        binding.unbind(UploadActivity.this);
      }
    }
  }
}
