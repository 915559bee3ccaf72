package com.valmevia.transithop.framework.enginecomponent.core.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws shapes and bitmaps on the canvas of the current frame. Shapes use the colour given to
 * setColor; bitmaps use the alpha given to setAlpha.
 */
public class Painter {
    private Canvas canvas;
    private final Paint shapePaint = new Paint();
    private final Paint bitmapPaint = new Paint();

    /**
     * Called once per frame, before any drawing.
     */
    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Sets the whole ARGB colour of the shapes that follow, alpha included.
     */
    public void setColor(int color) {
        shapePaint.setColor(color);
    }

    /**
     * Sets the alpha (0-255) of the bitmaps that follow.
     */
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
    }

    public void fillRect(RectF rect) {
        shapePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, shapePaint);
    }

    public void drawRect(RectF rect) {
        shapePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rect, shapePaint);
    }

    /**
     * Draws the source section of the bitmap scaled into the destination; a null or recycled
     * bitmap draws nothing.
     */
    public void drawBitmap(Bitmap bitmap, Rect source, RectF destination) {
        if (bitmap == null || bitmap.isRecycled()) return;
        canvas.drawBitmap(bitmap, source, destination, bitmapPaint);
    }
}
