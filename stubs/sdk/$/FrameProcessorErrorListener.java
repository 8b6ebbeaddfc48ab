// Stand-in for the MediaPipe Android framework classes that this app imports from the package named
// "$", for this app's tests and local runs: the registry does not serve them. No native code or GL
// runs here.
package $;

public interface FrameProcessorErrorListener {
    void onError(RuntimeException exception);
}
