// Stands in for the home-media broker SDK: a video receiver of the place (named by the app, never created).
package android.support.place.picker;

public final class VideoReceiver {
}
