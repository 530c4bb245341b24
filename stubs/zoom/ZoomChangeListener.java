package zoom;

/** Stand-in for the discrete zoom library's ZoomChangeListener: hears a pinch's whole-number levels. */
public interface ZoomChangeListener {
    void onZoomStart();

    void onZoomEnd(int zoomLevel);

    void onZoomChange(int zoomLevel);
}
