/*
 * A back-button title bar built on the blue layout: init inflates it and shows the back button,
 * and the two setTitle overloads write a string or a string resource into its title view.
 */
package com.norrorex.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norrorex.main.R;
import com.norrorex.main.views.base.BaseTitleBar;

public class BlueBackTitleBar extends BaseTitleBar {

	public BlueBackTitleBar(Context context, String title) {
		super(context);
		init();
		setTitle(title);
	}

	public BlueBackTitleBar(Context context) {
		super(context);
		init();
	}

	public BlueBackTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BlueBackTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Only the back button's visibility is set here; any other button in the blue layout keeps
		// the visibility the layout gives it.
		inflate(getContext(), R.layout.layout_blue_title_bar, this);
		findViewById(R.id.back_button).setVisibility(View.VISIBLE);

	}

	@Override
	public void setTitle(String title) {
		((TextView) findViewById(R.id.title)).setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		((TextView) findViewById(R.id.title)).setText(titleId);
	}

}
