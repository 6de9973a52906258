// Stand-in for a cast device session, written for this project: no cast device or sender SDK can
// be had here, so a session only keeps the media it was asked to play.
package cast;

public class CastSession {
    public final String deviceName;
    public String loadedUrl;
    public String loadedTitle;

    public CastSession(String deviceName) {
        this.deviceName = deviceName;
    }

    /** Asks the device to play the stream at url. */
    public void loadMedia(String url, String title) {
        loadedUrl = url;
        loadedTitle = title;
    }
}
