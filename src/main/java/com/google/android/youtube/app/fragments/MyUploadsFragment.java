/*
 * Shows the signed-in account's uploaded videos, with rows for unfinished transfers from the
 * upload service at the top of the same adapter. onCreateView builds the two row menus and the
 * adapter, creates an UploadManager that both pages the uploads feed and listens to the service,
 * and binds to UploadService. onDestroyView removes that listener and unbinds. The resumed flag,
 * kept by onResume and onPause, lets a completed transfer reload the feed only while the pane is
 * in front and an account is known. The delete and edit dialogs target this fragment and reach
 * back into its client, account and manager.
 */
package com.google.android.youtube.app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.transfer.DownloadBinder;
import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.transfer.TransferListener;
import com.google.android.apps.youtube.core.transfer.UploadService;
import com.google.android.apps.youtube.core.ui.PagedController;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.apps.youtube.core.utils.ServiceBinding;
import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.TransferAdapter;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.app.ui.PrivacySpinner;
import com.google.android.youtube.app.ui.VideoOrTransferItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's uploads, loaded once the account is signed in, below the uploads that the upload
 * service still holds. A video's menu deletes it after the user confirms; a transfer's menu
 * retries it.
 */
public class MyUploadsFragment extends PaneFragment {

  WatchWhileActivity activity;
  /** The app's GData client. */
  GDataClient gdataClient;
  ErrorHelper notifier;
  UserAuthorizer userAuthorizer;
  UserAuth userAuth;
  /**
   * True between onResume and onPause; read by onTransferStatusChanged.
   */
  boolean resumed;
  TransferAdapter videoAdapter;
  UploadManager uploadManager;
  /**
   * One dialog is made per fragment and reused; deleteUpload reads the video given through
   * setVideo.
   */
  DeleteUploadDialogFragment deleteDialog;
  /**
   * Created in onCreateView and unbound in onDestroyView; its binder is null until the service
   * connects.
   */
  private ServiceBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = host;
    gdataClient = getYouTubeApplication().getGDataClient();
    notifier = getYouTubeApplication().getErrorHelper();
    userAuthorizer = getYouTubeApplication().getUserAuthorizer();
    deleteDialog = new DeleteUploadDialogFragment();
    deleteDialog.setTargetFragment(this, 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.account_list_fragment, container, false);
    YouTubeApplication app = getYouTubeApplication();
    AnchoredPopupMenu videoMenu = new AnchoredPopupMenu(host);
    videoMenu.addItem(R.string.edit, new EditMetadataListener(this));
    videoMenu.addItem(R.string.delete, new DeleteUploadListener(this));
    AnchoredPopupMenu transferMenu = new AnchoredPopupMenu(host);
    transferMenu.addItem(R.string.retry, new TransferRetryListener(this));
    videoAdapter = AdapterFactory.createHeaderAdapter(host, app.getImageClient(),
        app.getPrefetchManager(), videoMenu, transferMenu);
    // Must follow the videoAdapter assignment, since the UploadManager constructor passes
    // videoAdapter, gdataClient and notifier to its superclass and would otherwise pass a null
    // adapter.
    uploadManager = new UploadManager((PagedListView) view.findViewById(R.id.account_list));
    binding = new ServiceBinding() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        // A host that runs no service (a test) connects with no binder: no transfers to show.
        if (service != null) {
          ((DownloadBinder) service).addListener(uploadManager);
        }
      }
    };
    // BIND_AUTO_CREATE starts the service if it is not running, and the binding keeps it alive
    // until onDestroyView unbinds.
    host.bindService(new Intent(host, UploadService.class), binding, Context.BIND_AUTO_CREATE);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    // Runs on every resume, so the account is asked for again each time the pane returns to the
    // front.
    userAuthorizer.authorize(host, new UploadsAuthCallback(this, (byte) 0));
  }

  @Override
  public void onPause() {
    // Cleared first, so from here on a completed transfer only redraws the rows instead of loading
    // the feed.
    resumed = false;
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    // Removing the listener before unbinding stops the service from calling the manager once the
    // view is gone; if the service never connected, there is nothing to remove.
    if (binding.getBinder() != null) {
      ((DownloadBinder) binding.getBinder()).removeListener(uploadManager);
    }
    binding.unbind(host);
    super.onDestroyView();
  }

  @Override
  public String getTitle() {
    return getYouTubeApplication().getString(R.string.guide_uploads);
  }

  /**
   * Pages the uploads feed into the list as video rows, after a row for each transfer of the
   * upload service that has not completed; a completed one shows as a video once loaded again.
   */
  final class UploadManager extends PagedController implements TransferListener {

    /**
     * As an inner class it reads host, videoAdapter, gdataClient and notifier from the enclosing
     * fragment at construction, so those must already be set.
     */
    UploadManager(PagedListView listView) {
      super(host, listView, videoAdapter, gdataClient.getAuthenticatedVideoPageRequester(),
          notifier);
    }

    /**
     * Callers must reach this only after the service has connected, since the binder is used
     * directly; it hands the transfer's file path, network URI and properties back to the service.
     */
    void retryTransfer(Transfer transfer) {
      ((DownloadBinder) binding.getBinder()).addTransfer(transfer.filePath, transfer.networkUri,
          transfer.properties);
    }

    @Override
    public void load(GDataRequest[] requests) {
      super.load(requests);
      // Re-adds the service's transfers right after the request starts, so whatever super.load did
      // to the adapter, the unfinished transfers are inserted again.
      onSnapshotRestored();
    }

    @Override
    public void onPageLoaded(GDataRequest request, Page page) {
      // Each video entry is wrapped as a VideoOrTransferItem so videos and transfers share one
      // adapter; the page is rebuilt with the same totals, size, start index and links, and only
      // the entries change, so 20 videos give 20 wrapped rows.
      List rows = new ArrayList();
      for (Object video : page.entries) {
        rows.add(VideoOrTransferItem.fromVideo((Video) video));
      }
      super.onPageLoaded(request, new Page(page.totalResults, page.elementsPerPage,
          page.startIndex, page.previousUri, page.nextUri, rows));
    }

    @Override
    public void onSnapshotRestored() {
      if (binding.getBinder() != null) {
        // Each current transfer goes through onTransferAdded, so completed ones are dropped and
        // the rest are placed at the top.
        for (Transfer transfer : ((DownloadBinder) binding.getBinder()).getTransfers().values()) {
          onTransferAdded(transfer);
        }
      }
    }

    @Override
    public void onTransferAdded(Transfer transfer) {
      VideoOrTransferItem row = VideoOrTransferItem.fromTransfer(transfer);
      // The old row for this transfer is removed first so the same transfer does not show twice.
      videoAdapter.removeItem(row);
      if (transfer.status != Transfer.Status.COMPLETED) {
        // Only a transfer that is not COMPLETED is inserted, at index 0, so each new one lands
        // above the earlier ones: with A added and then B, B sits at 0 and A at 1.
        videoAdapter.insert(0, row);
      }
    }

    @Override
    public void onTransferRemoved(Transfer transfer) {
      videoAdapter.removeItem(VideoOrTransferItem.fromTransfer(transfer));
    }

    @Override
    public void onTransferStatusChanged(Transfer transfer) {
      // A completion reloads the uploads feed only while resumed and with an account, and load
      // then re-adds the remaining transfers; otherwise, including a completion while paused, the
      // rows are only redrawn.
      if (transfer.status == Transfer.Status.COMPLETED && resumed && userAuth != null) {
        load(new GDataRequest[] {gdataClient.getRequestFactory().uploads(userAuth)});
      } else {
        videoAdapter.notifyDataSetChanged();
      }
    }

    @Override
    public void onTransferUpdated(Transfer transfer) {
      videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTransferProgress(Transfer transfer) {
      // Progress goes to updateTransfer with the transfer itself, while the status and update
      // events redraw the whole list.
      videoAdapter.updateTransfer(transfer);
    }
  }

  /** Asks whether to delete the video; OK deletes it. */
  public static class DeleteUploadDialogFragment extends DialogFragment {

    private Video video;

    void setVideo(Video video) {
      this.video = video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Rebuilt by the system, as after a rotation, the dialog has lost its video: it closes.
      if (video == null) {
        // Turning off showsDialog before dismiss keeps the rebuilt fragment from building a dialog
        // with no video.
        setShowsDialog(false);
        dismiss();
      }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new AlertDialog.Builder(getActivity()).setMessage(R.string.delete_upload_confirm)
          .setPositiveButton(android.R.string.ok, new DeleteUploadClickListener(this))
          .setNegativeButton(android.R.string.cancel, null).create();
    }

    static void deleteUpload(DeleteUploadDialogFragment dialog) {
      MyUploadsFragment fragment = (MyUploadsFragment) dialog.getTargetFragment();
      // Authorization runs before the delete; the wrapped callback gets a VideoMatchFilter made
      // from the dialog's video.
      fragment.userAuthorizer.authorize(fragment.activity, new DeleteVideoRequest(fragment,
          dialog.video, ActivityCallbacks.wrap(fragment.activity,
              new DeleteUploadCallback(fragment, new VideoMatchFilter(dialog.video)))));
    }
  }

  /** Edits an upload's title and privacy; Save puts them to the server and reloads the uploads. */
  public static class EditVideoDialogFragment extends DialogFragment {

    /** For the system, which rebuilds the dialog from its arguments. */
    public EditVideoDialogFragment() {
    }

    /**
     * Stores the edit URI, title and privacy in the arguments, which the system keeps when it
     * rebuilds the dialog through the no-argument constructor.
     */
    public EditVideoDialogFragment(Video video) {
      Bundle args = new Bundle();
      args.putParcelable("edit_uri", video.editUri);
      args.putString("title", video.title);
      // Privacy is kept by ordinal, and onCreateDialog selects the spinner item with that number,
      // so the spinner must list the values in enum order; ordinal 1 selects the second item.
      args.putInt("privacy", video.privacy.ordinal());
      setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      LinearLayout form = new LinearLayout(getActivity());
      form.setOrientation(LinearLayout.VERTICAL);
      final EditText title = new EditText(getActivity());
      title.setText(getArguments().getString("title"));
      final PrivacySpinner privacy = new PrivacySpinner(getActivity(), null);
      privacy.setSelection(getArguments().getInt("privacy"));
      form.addView(title);
      form.addView(privacy);
      return new AlertDialog.Builder(getActivity()).setView(form)
          .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // The selected item is cast to Video.Privacy, so the spinner's items must be Privacy
              // values; unlike the playlist title, this title is sent untrimmed.
              save(title.getText().toString(), (Video.Privacy) privacy.getSelectedItem());
            }
          })
          .setNegativeButton(android.R.string.cancel, null).create();
    }

    private void save(String title, Video.Privacy privacy) {
      // The cast assumes the dialog's target was set to the uploads fragment before it was shown.
      final MyUploadsFragment fragment = (MyUploadsFragment) getTargetFragment();
      fragment.gdataClient.updateVideo((Uri) getArguments().getParcelable("edit_uri"), title,
          privacy, fragment.userAuth,
          ActivityCallbacks.wrap(fragment.activity, new AsyncCallback() {
            @Override
            public void onResult(Object request, Object result) {
              // Success reloads the uploads through the manager, whose load also re-adds the
              // unfinished transfers.
              fragment.uploadManager.load(new GDataRequest[] {
                  fragment.gdataClient.getRequestFactory().uploads(fragment.userAuth)});
            }

            @Override
            public void onError(Object request, Exception error) {
              // A failed update is reported through the error helper, and the list is left
              // unchanged.
              fragment.notifier.showError(error);
            }
          }));
    }
  }
}
