/*
 * Callback interface that receives the wheel and the index of the item that was clicked.
 */
package com.dradavel.widget.wheel;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
