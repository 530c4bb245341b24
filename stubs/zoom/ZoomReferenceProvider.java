package zoom;

/** Stand-in for the discrete zoom library's ZoomReferenceProvider: the level a pinch starts from. */
public interface ZoomReferenceProvider {
    int getReferenceValue();
}
