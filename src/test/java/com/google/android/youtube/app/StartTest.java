/*
 * Starts WatchWhileActivity against a local GData server and checks that the application exposes
 * its GData client, authorizer, prefetch manager and remote control manager. It then waits for the
 * first pane's list and for its first row's thumbnail to arrive, and only afterwards stops the
 * server, because the images come from that server. Finally it prints the decor view tree to
 * standard output and renders the decor view to target/screen.png. Native graphics mode makes
 * Bitmap and Canvas draw real pixels, which the written picture depends on.
 */
package com.google.android.youtube.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.youtube.R;
import com.google.android.youtube.stub.GDataServer;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: also the README's start command, which prints the view tree and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

  @Test
  public void appStarts() throws Exception {
    GDataServer server = GDataServer.start(8080);
    WatchWhileActivity activity = Robolectric.buildActivity(WatchWhileActivity.class).setup().get();
    assertTrue(activity.isResumed());
    YouTubeApplication app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    assertNotNull(app.getGDataClient());
    assertNotNull(app.getUserAuthorizer());
    assertNotNull(app.getPrefetchManager());
    assertNotNull(app.getRemoteControlManager());
    // The first pane loads on the app's own threads; the window is shown once it is in.
    for (int i = 0; i < 100 && text(activity.getWindow().getDecorView(), "Loading\u2026"); i++) {
      // Each round sleeps and then idles the looper, for at most 100 rounds, roughly 5 s, while
      // any shown TextView still reads the loading text. If the text never clears, the loop simply
      // ends and the later waits decide the outcome.
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    // A row's thumbnail is the picture the stand-in serves for its video.
    ListView list = ListRows.paneList(activity);
    ListRows.waitFor(() -> list.getChildCount() > 0);
    // attachedRow selects position 0 and idles, so the row is the child the list actually shows
    // rather than a fresh inflation. Only that child's thumbnail gets the loaded picture.
    View row = ListRows.attachedRow(list, 0);
    ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
    // The cast assumes that the thumbnail's drawable is a BitmapDrawable once a picture is set.
    ListRows.waitFor(() -> ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null);
    server.stop();

    View root = activity.getWindow().getDecorView();
    print(root, "");
    // The bitmap takes the decor view's laid-out size, so this relies on the window having been
    // measured with a nonzero width and height.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory. Try-with-resources closes the stream even if
    // compress throws.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static boolean text(View view, String text) {
    // isShown is true only when the view and all its ancestors are visible, so a hidden loading
    // label does not keep the loop waiting.
    if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (text(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  private static void print(View view, String indent) {
    // Only TextViews get their quoted text appended; every other view prints just its simple class
    // name, indented two spaces per level of depth.
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + text);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
