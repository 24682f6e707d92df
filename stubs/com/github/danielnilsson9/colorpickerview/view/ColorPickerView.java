// Stands in for the ColorPickerView of the danielnilsson9 colour picker library (not served):
// a spectrum the user touches to choose a colour, read back with getColor().
package com.github.danielnilsson9.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.BLACK;
    private float markX = -1;
    private float markY = -1;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
        markPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        if (markX >= 0) {
            canvas.drawCircle(markX, markY, 12, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        markX = Math.max(0, Math.min(event.getX(), getWidth()));
        markY = Math.max(0, Math.min(event.getY(), getHeight()));
        float hue = getWidth() == 0 ? 0 : 360f * markX / getWidth();
        float value = getHeight() == 0 ? 1 : 1 - markY / getHeight();
        // Saturation is fixed at 1, so only fully saturated colours and their darker shades can be
        // picked; the library's view has a separate hue bar and a saturation-value square, and can
        // report changes to a listener.
        color = Color.HSVToColor(new float[]{Math.min(hue, 359.9f), 1f, value});
        invalidate();
        return true;
    }

    public int getColor() {
        return color;
    }
}
