/*
 * A home-screen title bar that inflates its layout and then lets callers set the title and its
 * size, plus three optional controls: an action button, a context menu button and a leading icon.
 * Showing the icon hides the layout's spacer view, so icon and spacer take turns in the same slot.
 */
package com.norrorex.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrorex.main.R;
import com.norrorex.main.views.base.BaseTitleBar;

public class HomeTitleBar extends BaseTitleBar {

	public HomeTitleBar(Context context, String title) {
		super(context);
		init();
		setTitle(title);
	}

	public HomeTitleBar(Context context, int title) {
		super(context);
		init();
		setTitle(title);
	}

	public HomeTitleBar(Context context) {
		super(context);
		init();
	}

	public HomeTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HomeTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.layout_home_title_bar, this);
	}

	@Override
	public void setTitle(String title) {
		((TextView) findViewById(R.id.title)).setText(title);
	}

	@Override
	public void setTitle(int title) {
		((TextView) findViewById(R.id.title)).setText(title);
	}

	/**
	 * The drawable is set before the button is made visible, so it never appears with its old
	 * image.
	 */
	public void showActionButton(int drawable) {
		((ImageView) findViewById(R.id.home_titlebar_action_button)).setImageResource(drawable);
		findViewById(R.id.home_titlebar_action_button).setVisibility(View.VISIBLE);
	}

	public void hideActionButton() {
		// GONE also removes the button from layout, so the other views can take its space.
		findViewById(R.id.home_titlebar_action_button).setVisibility(View.GONE);
	}

	public void setOnActionButtonClickListener(View.OnClickListener listener) {
		findViewById(R.id.home_titlebar_action_button).setOnClickListener(listener);
	}

	/**
	 * Giving a listener also shows the button; this class has no method that hides it again.
	 */
	public void setOnContextMenuButtonClickListener(View.OnClickListener listener) {
		findViewById(R.id.home_titlebar_context_menu_button).setOnClickListener(listener);
		findViewById(R.id.home_titlebar_context_menu_button).setVisibility(VISIBLE);
	}

	/**
	 * Hiding the spacer lets the icon take its place in the row.
	 */
	public void setIcon(int drawable){
		((ImageView) findViewById(R.id.home_titlebar_icon)).setImageResource(drawable);
		findViewById(R.id.home_titlebar_icon).setVisibility(VISIBLE);
		findViewById(R.id.home_titlebar_space).setVisibility(GONE);
	}
	
	/**
	 * The filter tints whatever drawable the icon holds and does not change its visibility, so
	 * call setIcon or setOnIconButtonClickListener for it to be seen.
	 */
	public void setIconColor(int color){
		((ImageView) findViewById(R.id.home_titlebar_icon)).setColorFilter(color);
	}

	/**
	 * Performs the same icon and spacer swap as setIcon, so the icon appears with the layout's own
	 * drawable if setIcon was never called.
	 */
	public void setOnIconButtonClickListener(View.OnClickListener listener) {
		findViewById(R.id.home_titlebar_icon).setVisibility(VISIBLE);
		findViewById(R.id.home_titlebar_space).setVisibility(GONE);
		findViewById(R.id.home_titlebar_icon).setOnClickListener(listener);
	}

	/**
	 * TextView.setTextSize(float) reads the value as scaled pixels, and a null Float fails when it
	 * is unboxed.
	 */
	public void setTitleSize(Float value) {
		((TextView) findViewById(R.id.title)).setTextSize(value);
	}
}
