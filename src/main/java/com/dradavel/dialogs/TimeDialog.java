/*
 * Plain Dialog with a caller-chosen theme and no content of its own.
 */
package com.dradavel.dialogs;

import android.app.Dialog;
import android.content.Context;

public class TimeDialog extends Dialog {


    public TimeDialog(Context context, int theme) {
        super(context, theme);
    }
}
