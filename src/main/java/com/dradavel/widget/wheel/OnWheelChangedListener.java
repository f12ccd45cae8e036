/*
 * Callback interface that receives a wheel together with its old and new values.
 */
package com.dradavel.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
