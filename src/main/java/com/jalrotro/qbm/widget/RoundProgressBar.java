/*
 * Draws a grey full ring and, over it, an accent-coloured arc whose sweep is progress percent of
 * 360 degrees. setProgress stores the value at once or runs a ValueAnimator whose every update
 * stores a step and redraws.
 */
package com.jalrotro.qbm.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jalrotro.qbm.R;

/**
 * A ring whose coloured arc covers progress percent of it, starting at the top.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Percent read by onDraw; it is 0 at creation, so the first animated call starts from 0.
     */
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** progress from 0 to 100; animate runs the arc there from the current value. */
    public void setProgress(int progress, boolean animate) {
        if (animate) {
            ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RoundProgressBar.this.progress = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side, and the oval shrinks by one stroke so the
        // half stroke on each side stays inside: 200x200 gives stroke 20 and an oval from 10 to
        // 190.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2,
                (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // -90 degrees is the top. Progress 25 sweeps 90 degrees clockwise to the right side, and
        // 33 gives 118.8 because the product is taken as a float.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
