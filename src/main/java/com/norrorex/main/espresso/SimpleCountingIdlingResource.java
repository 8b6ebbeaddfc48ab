/*
 * Implements Espresso's IdlingResource as a busy flag kept in an atomic counter. increment marks
 * it busy, decrement marks it idle and notifies the callback Espresso registered, and isIdleNow
 * reports whether the counter is zero.
 */
package com.norrorex.main.espresso;

import androidx.test.espresso.IdlingResource;

import com.google.gson.internal.$Gson$Preconditions;

import java.util.concurrent.atomic.AtomicInteger;

public final class SimpleCountingIdlingResource implements IdlingResource
{
    private final String mResourceName;

    private final AtomicInteger counter = new AtomicInteger(0);

    /**
     * Volatile so that a callback set on one thread is seen by decrement running on another.
     */
    private volatile ResourceCallback resourceCallback;

    public SimpleCountingIdlingResource(final String resourceName) {
        mResourceName = $Gson$Preconditions.checkNotNull(resourceName);
    }

    @Override
    public String getName() {
        return mResourceName;
    }

    @Override
    public boolean isIdleNow() {
        return counter.get() == 0;
    }

    @Override
    public void registerIdleTransitionCallback(final ResourceCallback resourceCallback) {
        this.resourceCallback = resourceCallback;
    }

    /**
     * Only a 0-to-1 step ever happens, so the counter never exceeds 1. Two increments followed by
     * one decrement already leave it idle.
     */
    public void increment() {
        if (counter.get() == 0) {
            counter.getAndIncrement();
        }
    }

    public void decrement() {
        // Skipping at zero keeps the counter from going negative and avoids a second idle
        // notification.
        if (counter.get() != 0) {
            int res = counter.decrementAndGet();
            if (res == 0) {
                // we've gone from non-zero to zero. That means we're idle now! Tell espresso.
                if (null != resourceCallback) {
                    resourceCallback.onTransitionToIdle();
                }
            }
        }
    }
}
