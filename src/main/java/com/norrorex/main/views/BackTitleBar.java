/*
 * A title bar with a back button: it inflates the shared default title-bar layout into itself,
 * hides that layout's menu button and shows its back button. Every constructor runs init before
 * any setTitle call, because the title view exists only after inflation.
 */
package com.norrorex.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norrorex.main.R;
import com.norrorex.main.views.base.BaseTitleBar;

public class BackTitleBar extends BaseTitleBar {

	public BackTitleBar(Context context, String title) {
		super(context);
		init();
		setTitle(title);
	}

	public BackTitleBar(Context context, int titleId) {
		super(context);
		init();
		setTitle(titleId);
	}

	public BackTitleBar(Context context) {
		super(context);
		init();
	}

	public BackTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BackTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Inflating with this view as the root attaches the layout's children here, so the
		// findViewById lookups below search inside this bar.
		inflate(getContext(), R.layout.layout_default_title_bar, this);

		findViewById(R.id.menu_button).setVisibility(View.GONE);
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
