/*
 * Holds ready-made references to the views of one detail layout: a root ConstraintLayout, two
 * MaterialButtons, three icons, a Chronometer and three TextViews. The constructor receives every
 * view already resolved and stores it in a public final field, and getRoot hands back the root
 * container that ViewBinding callers place on screen. Nothing here looks views up or changes them;
 * it only keeps them together.
 */
package app.chat;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class AppointmentDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final Chronometer timer;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Each argument is stored as given, with no lookup or check, so the caller must pass views
     * that belong to the same inflated layout, all non-null as annotated.
     */
    public AppointmentDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull AppCompatImageView firstIcon,
            @NonNull AppCompatImageView secondIcon,
            @NonNull Chronometer timer,
            @NonNull AppCompatImageView thirdIcon,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText
    ) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.timer = timer;
        this.thirdIcon = thirdIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The root ConstraintLayout is the view a caller attaches or sets as content; the other
        // fields are its descendants.
        return rootView;
    }
}
