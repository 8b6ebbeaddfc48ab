// Stand-in for the MediaPipe Android framework classes that this app imports from the package named
// "$", for this app's tests and local runs: the registry does not serve them. No native code or GL
// runs here.
// An EGL manager shares its parent's context; its native context is a handle that a
// FrameProcessor is given to find it again.
package $;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class EglManager {

    private static final Map<Long, EglManager> BY_HANDLE = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private final Object context;
    private final long nativeContext;

    public EglManager(Object parentContext, int[] additionalConfigAttributes) {
        context = parentContext;
        nativeContext = NEXT_HANDLE.getAndIncrement();
        BY_HANDLE.put(nativeContext, this);
    }

    /** The context frames are drawn in: the parent's, which this manager shares. */
    public Object getContext() {
        return context;
    }

    public long getNativeContext() {
        return nativeContext;
    }

    static EglManager forNativeContext(long nativeContext) {
        return BY_HANDLE.get(nativeContext);
    }
}
