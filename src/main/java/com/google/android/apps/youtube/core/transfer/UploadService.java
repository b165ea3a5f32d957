package com.google.android.apps.youtube.core.transfer;

import android.net.Uri;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.LocalApiHttpClient;
import com.google.android.apps.youtube.core.converter.http.GDataRequestConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * Uploads, held and run as the {@link DownloadService} holds and runs downloads, the other way: a
 * transfer's file (the uri in filePath) goes to its networkUri, the account's uploads feed, in
 * one GData upload request (an Atom entry with the title and privacy, then the video). The
 * properties hold "upload_title", "privacy" (a Video.Privacy name) and "auth_token". Its binder
 * is a {@link DownloadBinder}.
 */
public final class UploadService extends DownloadService {

  private static final String BOUNDARY = "upload-boundary-f8a1";

  private final HttpClient httpClient = new LocalApiHttpClient();

  @Override
  String snapshotName() {
    return "uploads";
  }

  /** Runs on the transfer thread: sends the file, and the transfer completes once it is created. */
  @Override
  void download(final Transfer transfer) {
    if (binder.transfers.get(transfer.filePath) != transfer) {
      return;
    }
    try {
      transfer.bytesTransferred = 0;
      post(DownloadBinder.STATUS_CHANGED, transfer, Transfer.Status.RUNNING);
      Uri file = Uri.parse(transfer.filePath);
      InputStream in = getContentResolver().openInputStream(file);
      HttpResponse response;
      try {
        // The stream of a file (as the picker's uris give) holds its size; a pipe tells nothing.
        transfer.totalBytes = in.available();
        post(DownloadBinder.UPDATED, transfer, null);
        HttpPost request = new HttpPost(transfer.networkUri);
        request.setHeader("Authorization",
            "GoogleLogin auth=" + transfer.properties.getString("auth_token"));
        request.setHeader("Slug", file.getLastPathSegment());
        request.setEntity(new UploadEntity(transfer, in));
        response = httpClient.execute(request);
      } finally {
        in.close();
      }
      int status = response.getStatusLine().getStatusCode();
      EntityUtils.consume(response.getEntity());
      if (status != HttpStatus.SC_CREATED) {
        throw new IOException("HTTP " + status + " for " + transfer.networkUri);
      }
      post(DownloadBinder.STATUS_CHANGED, transfer, Transfer.Status.COMPLETED);
    } catch (IOException e) {
      L.warn("Upload failed: " + transfer.filePath, e);
      post(DownloadBinder.STATUS_CHANGED, transfer, Transfer.Status.FAILED);
    }
  }

  /** The upload body: the entry, then the file, read as it is sent. */
  private final class UploadEntity extends AbstractHttpEntity {

    private final Transfer transfer;
    private final InputStream in;

    UploadEntity(Transfer transfer, InputStream in) {
      this.transfer = transfer;
      this.in = in;
      setContentType("multipart/related; boundary=\"" + BOUNDARY + "\"");
      setChunked(true);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
      String privacy = transfer.properties.getString("privacy");
      out.write(("--" + BOUNDARY + "\r\nContent-Type: application/atom+xml; charset=UTF-8\r\n\r\n"
          + "<?xml version='1.0' encoding='UTF-8'?>"
          + GDataRequestConverter.videoEntry(transfer.properties.getString("upload_title"), privacy)
          + "\r\n--" + BOUNDARY + "\r\nContent-Type: video/*\r\n\r\n").getBytes("UTF-8"));
      byte[] buffer = new byte[8192];
      for (int n, chunks = 1; (n = in.read(buffer)) != -1; chunks++) {
        out.write(buffer, 0, n);
        transfer.bytesTransferred += n;
        if (chunks % 16 == 0) {
          post(DownloadBinder.PROGRESS, transfer, null);
        }
      }
      out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
    }

    @Override
    public boolean isRepeatable() {
      return false;
    }

    @Override
    public long getContentLength() {
      return -1;
    }

    @Override
    public InputStream getContent() {
      throw new UnsupportedOperationException();
    }

    @Override
    public boolean isStreaming() {
      return true;
    }
  }
}
