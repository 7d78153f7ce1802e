/*
 * Stub: a small working stand-in for the CustomGauge view of the library
 * pl.pawelkleczkowski.customgauge (not served by any registry). It keeps a value between 0 and an
 * end value and draws it as an arc over a grey track. It reads no XML attributes.
 */
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomGauge extends View {

    /** The arc starts at the lower left and sweeps clockwise to the lower right. */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int value;
    private int endValue = 100;

    public CustomGauge(Context context) {
        this(context, null);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getValue() {
        return value;
    }

    /**
     * Sets the shown value and redraws; values past 0 or the end value draw an empty or full arc.
     */
    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    public int getEndValue() {
        return endValue;
    }

    /**
     * Sets the value that fills the whole arc and redraws.
     */
    public void setEndValue(int endValue) {
        this.endValue = endValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width is fixed at a twelfth of the shorter side, where the library sets it from
        // the gaugeStrokeWidth attribute.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        rect.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        paint.setStrokeWidth(stroke);

        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint);

        float fraction = Math.max(0f, Math.min(1f, (float) value / endValue));
        paint.setColor(Color.BLUE);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * fraction, false, paint);
    }
}
