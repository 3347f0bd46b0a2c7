/*
 * A Field that paints two overlays after the cells: a filled area from the top edge down to the
 * highest row, and a thin bar along the top whose length and color follow a progress value. The
 * bar stays hidden until setProgress is called.
 */
package ua.soltania.piano.game.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class GameFieldWithProggress extends Field {

    public GameFieldWithProggress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GameFieldWithProggress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameFieldWithProggress(Context context) {
        super(context);
    }

    private Paint finishPaint;
    private int defaultBackColor = Color.BLACK;

    /**
     * Built once with defaultBackColor, so setDefoultBackColor only takes effect when called
     * before the first draw.
     */
    public Paint getFinishPaint() {
        if (finishPaint == null) {
            finishPaint = new Paint();
            finishPaint.setColor(defaultBackColor);
        }
        return finishPaint;
    }

    public void setDefoultBackColor(int defaultColor) {
        defaultBackColor = defaultColor;
    }

    private Paint createProgressPaint() {
        Paint p = new Paint();
        // The color slides from red to green; progress 0.5 gives rgb(127, 127, 0).
        p.setColor(Color.rgb((int) ((1 - progress) * 255), (int) (progress * 255), 0));
        return p;
    }

    private void drawFinishArea(Canvas canvas) {
        // Covers from the top down to the highest row, and is skipped when that row sits at y 0.
        float fill = getUpperLinePos();
        if (fill != 0f)
            canvas.drawRect(0, 0, width, fill,
                    getFinishPaint());
    }

    private void drawProgress(Canvas canvas) {
        if (progress != -1)
            canvas.drawRect(0, 0, width * progress, getProgressHeight(), createProgressPaint());
    }

    private int getProgressHeight() {
        return 10;
    }

    /**
     * -1 means no bar; setProgress clamps to 0..1, so once set the bar is never hidden again.
     */
    private float progress = -1;

    public void setProgress(float value) {
        if (value > 1)
            value = 1;
        if (value < 0)
            value = 0;
        progress = value;
    }

    @Override
    protected void drawCells(Canvas canvas) {
        super.drawCells(canvas);

        drawFinishArea(canvas);
        drawProgress(canvas);

    }
}
