/*
 * A view that paints a background colour everywhere except a central circular hole, and animates a
 * wedge that fills clockwise from the top. onSizeChanged must run before onDraw: it creates the
 * offscreen bitmap, sets the hole radius and builds the oval rect around it. The clip used for the
 * background also limits the bitmap, so the wedge shows only as a ring between the hole and the
 * oval. runFocusAnimation times the fill and registers an update listener built with this view.
 */
package com.zenvenor.texi.driver.custom_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenvenor.taxi.driver.R;

import java.util.concurrent.TimeUnit;

public class FocusView extends View {
    private Paint clearPaint,holePaint,arcPaint,ovalPaint;

    Bitmap bitmap;
    Canvas bitmapCanvas;
    private Path path = new Path();

    /**
     * The radius is replaced by a width-based value on every size change.
     */
    private int radius=50;
    RectF rect;
    float sweepAngle;
    private int bgColor=Color.parseColor("#FFFFFFFF");
    private int viewHeight=0,viewWidth=0;
    ValueAnimator animator;

    public FocusView(Context context) {
        super(context);
        initPaints(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * The half-size is the radius plus 3% of the width. With the radius from onSizeChanged this is
     * exactly half the width: for width 1000, radius 470 + 30 gives a rect from 0 to 1000
     * horizontally.
     */
    private void updateRect() {
        float size = getWidth() * 0.03F;
        rect = new RectF(viewWidth / 2 - (radius + size),
                viewHeight / 2 - (radius + size),
                viewWidth / 2 + (radius + size), viewHeight / 2 + (radius + size));
        invalidate();
    }

    /**
     * angle is a fraction of a full turn, so 0.25 gives a 90-degree sweep.
     */
    void setProgress(float angle){
        sweepAngle=360*angle;
        invalidate();
    }

    private void initPaints(Context context) {
        clearPaint=new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setStrokeWidth(10);

        holePaint=new Paint();
        holePaint.setColor(Color.TRANSPARENT);
        holePaint.setStrokeWidth(10);

        arcPaint=new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(context.getResources().getColor(R.color.colorPrimary));

        ovalPaint=new Paint();
        ovalPaint.setAntiAlias(true);
        ovalPaint.setColor(context.getResources().getColor(R.color.divider_color));
    }

    /**
     * The animator runs from 0 to 1 over the given seconds, and linear interpolation keeps
     * progress proportional to elapsed time.
     */
    public void runFocusAnimation(int seconds) {
        animator=ValueAnimator.ofFloat(0,1);
        animator.setDuration(TimeUnit.SECONDS.toMillis(seconds));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new FocusViewAnimationListener(this));
        animator.start();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.addCircle(viewWidth / 2, viewHeight / 2, radius, Path.Direction.CW);
        // INVERSE_EVEN_ODD makes the path cover everything outside the circle. The clip below
        // therefore limits all later drawing to that area, and the hole stays unpainted.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, clearPaint);
        canvas.drawPath(path, holePaint);
        canvas.clipPath(path);
        canvas.drawColor(bgColor);
        // The arc starts at 270 degrees, which is the top, and sweeps clockwise. useCenter true
        // makes it a wedge, but the clip leaves only the band outside the hole visible.
        bitmapCanvas.drawOval(rect, ovalPaint);
        if(sweepAngle>0)
            bitmapCanvas.drawArc(rect,270,sweepAngle,true,arcPaint);
        canvas.drawBitmap(bitmap,0,0,null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmap is recreated only when the size actually changes.
        if(w!=oldw||h!=oldh){
            bitmap=Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            bitmapCanvas=new Canvas(bitmap);
        }
        this.viewHeight = h;
        this.viewWidth = w;
        // The hole radius is 47% of the width; for example, 1000 px wide gives 470.
        radius = (int) (viewWidth / 2 - viewWidth * 0.03F);
        super.onSizeChanged(w, h, oldw, oldh);
        updateRect();
    }

    public void setBgColor(int bgColor) {
        try{
            this.bgColor = bgColor;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This replaces the radius until the next size change. The oval rect is not rebuilt here.
     */
    public void setRadios(int radios){
        radius=radios;
    }

}
