/*
 * Acquires the wake lock when passed true and releases it when passed false. It does nothing if
 * the lock is null.
 */
package app.chat

import android.os.PowerManager

internal class WakeLockToggle(
    private val wakeLock: PowerManager.WakeLock?
) : (Boolean) -> Unit {

    override fun invoke(bool: Boolean) {
        if (bool) {
            wakeLock?.let {
                if (!it.isHeld) {
                    // 15 * 60 * 1000 = 900,000 ms, so the system releases the lock after 15
                    // minutes even if false never arrives.
                    it.acquire(15 * 60 * 1000L)
                }
            }
        } else if (!bool) {
            wakeLock?.let {
                // The isHeld check skips releasing a lock that is not held.
                if (it.isHeld) {
                    it.release()
                }
            }
        }
    }
}
