/*
 * Draws a single vertical dashed line down the view, with 10 px dashes, 20 px gaps and a 5 px
 * stroke in a text colour.
 */
package com.zenvenor.texi.driver.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenvenor.taxi.driver.R;

public class MyView extends View {
    Paint paint;
    /**
     * The dash pattern is 10 on and 20 off, starting at phase 0.
     */
    DashPathEffect dashEffect=new DashPathEffect(new float[]{10,20},0);

    float strokeWidth=5;
    public MyView(Context context) {
        super(context);
        initPaint(context);
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public MyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint=new Paint();
        paint.setColor(context.getResources().getColor(R.color.colorTextDark));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setPathEffect(dashEffect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits half a stroke right of the integer centre. For example, width 20 draws at
        // x 12.5, so the 5 px stroke covers 10 to 15.
        canvas.drawLine(getWidth()/2+strokeWidth/2,0,getWidth()/2+strokeWidth/2,getHeight(),paint);
    }
}
