package com.norrorex.main.activities

/** A screen with bottom tabs that others can switch: position is the tab's index. */
interface OnBottomNavigationBar {
    fun goToPosition(position: Int)
}
