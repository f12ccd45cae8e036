// Replacement for AigeStudio DatePicker's DPDecor (no registry serves the library): own code.
// DatePicker calls drawDecorBG for each day registered with DPCManager.setDecorBG.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DPDecor {

    /** draws the background of a decorated day inside its cell rect */
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
    }
}
