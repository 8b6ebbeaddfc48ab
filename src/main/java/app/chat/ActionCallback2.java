/*
 * Callback contract that receives a no-argument Kotlin function to run.
 */
package app.chat;

import kotlin.jvm.functions.Function0;

public interface ActionCallback2 {
    public void invoke(Function0 action);
}
