/*
 * Animates a view's layout height to open or close it vertically. Each method builds an anonymous
 * Animation whose applyTransformation rewrites the height on every frame and requests a new
 * layout. The view and its LayoutParams are mutated directly, so the caller's view must already
 * have layout params.
 */
package com.norrorex.main.helpers;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimationHelper {
    public static void expandViewVertically(View view, final int targetHeight, int duration) {
        view.measure(-1, -2);
        // Shrinks the view to one pixel before making it visible, so it does not appear at full
        // height before the first frame.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly with interpolated time, e.g. targetHeight 200 at time 0.5
                // gives 100.
                view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    public static void collapseViewVertically(View view, int duration) {
        // Uses the last measured height; a view that was never measured yields 0.
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden with GONE instead of being set to height
                // 0.
                if (interpolatedTime == 1.0f) {
                    view.setVisibility(View.GONE);
                    return;
                }
                // Subtracts the elapsed share from the start height, e.g. 300 at time 0.25 gives
                // 300 - 75 = 225.
                view.getLayoutParams().height = initialHeight - ((int) (initialHeight * interpolatedTime));
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
