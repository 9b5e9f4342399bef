/*
 * An EditText that draws a tinted clear icon at its right edge, with an optional vertical divider.
 * Attributes read at construction set the display mode, whether a tap empties the text, and
 * whether the divider shows. Each onDraw picks the icon bounds from the mode. Building those
 * bounds also widens or restores the right padding, so text never runs under the icon. Touch
 * handling relies on that widened padding: an ACTION_UP inside it counts as a tap on the icon,
 * which clears the error, optionally empties the text and notifies a listener if one is set.
 */
package com.zenvenor.texi.driver.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zenvenor.taxi.driver.R;

public class EditTextField extends AppCompatEditText {
    /**
     * initAttributes maps the integer attribute values 0 to 3 to these modes in order.
     * UNLESSEDITING returns before any bounds are built, so the padding is left as it was.
     */
    public enum ClearButtonMode {

        NEVER,
        ALWAYS,
        WHILEEDITING,
        UNLESSEDITING
    }

    public enum DividerState {
        ENABLE, DISABLE
    }

    public enum ClearEnableState {
        ENABLE, DISABLE
    }

    public interface OnClearListener {
        void onClear(View v);
    }

    private OnClearListener clearListener;
    private Bitmap clearIcon;
    private ClearButtonMode clearButtonMode;
    private ClearEnableState clearEnable;
    private DividerState dividerState;
    /**
     * The gap in pixels is counted twice, both in the icon's right edge and in the extra padding.
     * The initializer calls getResources(), which works because field initializers run after the
     * super constructor.
     */
    private int buttonPadding = dpToPx(3);
    private Paint paint;

    /**
     * This is the layout's right padding before any icon space is added. setPadding(boolean) adds
     * to it, and onTouchEvent compares against it to tell whether the icon is showing.
     */
    private int originalPaddingRight;
    private Context context;

    public EditTextField(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * With hideClear true, the icon is centred vertically with its right edge two paddings inside
     * the visible right edge; scroll is added because the canvas scrolls with the text. For
     * example, width 400, scroll 0, padding 8, icon 48x48 and height 100 give Rect(336, 26, 384,
     * 74). With false it returns an empty Rect, which drawIcon skips. Either way the right padding
     * is set to match during draw.
     */
    private Rect buildClearRect(boolean hideClear) {
        int right = hideClear ? getMeasuredWidth() + getScrollX() - buttonPadding - buttonPadding : 0;
        int left = hideClear ? right - clearIcon.getWidth() : 0;
        int top = hideClear ? (getMeasuredHeight() - clearIcon.getHeight()) / 2 : 0;
        int bottom = hideClear ? top + clearIcon.getHeight() : 0;
        setPadding(hideClear);
        return new Rect(left, top, right, bottom);
    }

    /**
     * This picks the themed getDrawable overload on newer API levels and the one-argument form
     * otherwise. It uses the context field, which is assigned at the top of initAttributes.
     */
    private Drawable loadDrawable(int resId) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(resId, context.getTheme());
        } else {
            return getResources().getDrawable(resId);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        this.context = context;

        // Indexes 0 to 4 below are positions in the EditTextField styleable array, so they depend
        // on the attribute order declared there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextField);

        // A missing attribute or any value outside 1 to 3 falls through to NEVER.
        int mode = typedArray.getInteger(2, 0);

        switch (mode) {
            case 3:
                clearButtonMode = ClearButtonMode.UNLESSEDITING;
                break;
            case 2:
                clearButtonMode = ClearButtonMode.WHILEEDITING;
                break;
            case 1:
                clearButtonMode = ClearButtonMode.ALWAYS;
                break;
            case 0:
            default:
                clearButtonMode = ClearButtonMode.NEVER;
                break;
        }

        int clearEnableState = typedArray.getInteger(3, 0);

        // Only the value 1 disables emptying the text on tap; any other value, including the
        // default 0, leaves it enabled.
        clearEnable = clearEnableState == 1 ? ClearEnableState.DISABLE : ClearEnableState.ENABLE;

        int state = typedArray.getInteger(4, 0);

        // The divider is drawn only when this attribute is exactly 1.
        dividerState = state == 1 ? DividerState.ENABLE : DividerState.DISABLE;

        // Without an icon attribute, the platform delete icon is used.
        int buttonIconId = typedArray.getResourceId(0, android.R.drawable.ic_delete);

        int buttonColorId = typedArray.getResourceId(1, R.color.colorPrimaryDark);

        typedArray.recycle();


        // The cast requires the resource to load as a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        clearIcon = ((BitmapDrawable) loadDrawable(buttonIconId)).getBitmap();

        paint = new Paint();

        // SRC_IN recolours the icon's opaque pixels with this colour and keeps their alpha. The
        // divider line is drawn with the same paint.
        if (buttonColorId > 0) {
            final int color = ContextCompat.getColor(context, buttonColorId);
            PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            paint.setColorFilter(filter);
        }


        paint.setAntiAlias(true);

        // This is read after the super constructor has applied layout padding and before any icon
        // padding is added.
        originalPaddingRight = getPaddingRight();
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, 3 dp at density 2.625
     * gives 7.875 + 0.5 = 8.375, so 8 px.
     */
    public int dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * WHILEEDITING shows the icon only while the field has focus and non-empty text. The padding
     * therefore toggles on the draw after focus or text changes.
     */
    private void drawClearButton(Canvas canvas) {
        final Rect bounds;
        switch (clearButtonMode) {
            case ALWAYS:
                bounds = buildClearRect(true);
                break;
            case WHILEEDITING: {
                if (hasFocus() && getText().length() > 0) {
                    bounds = buildClearRect(true);
                } else {
                    bounds = buildClearRect(false);
                }
                break;
            }
            case UNLESSEDITING:
                return;
            case NEVER:
            default:
                bounds = buildClearRect(false);
                break;
        }
        drawIcon(canvas, bounds);
    }

    private void drawIcon(Canvas canvas, Rect bounds) {
        // A hidden icon has empty bounds, and then neither it nor the divider is drawn.
        if (bounds != null && !bounds.isEmpty()) {
            canvas.drawBitmap(clearIcon, null, bounds, paint);
            if (dividerState == DividerState.ENABLE) {
                int height = getHeight();
                // The divider x is width + scroll - (padding + height). For example, width 400,
                // height 100 and padding 8 put it at x 292, left of an icon starting at 336.
                float startX = getWidth() + getScrollX() - (buttonPadding + height);
                float startY = 0;
                float stopX = getWidth() + getScrollX() - (buttonPadding + height);
                float stopY = getHeight();
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }
        }
    }

    /**
     * The extra space is added to the original padding rather than the current one, so repeated
     * calls don't accumulate. For example, 16 + 48 + 8 + 8 gives a right padding of 80.
     */
    private void setPadding(boolean isShowing) {
        int right = originalPaddingRight + (isShowing ? clearIcon.getWidth() + buttonPadding + buttonPadding : 0);
        setPadding(getPaddingLeft(), getPaddingTop(), right, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep any canvas state changed while drawing the icon from reaching
        // later drawing.
        canvas.save();
        drawClearButton(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The clear button sits inside the right padding, which is widened only while it shows
            float clearButtonStart = (getMeasuredWidth() - getPaddingRight());

            // The padding check makes a tap count only while the icon is showing. Any x from the
            // start of the widened padding to the right edge counts, not just the icon's bounds.
            if (getPaddingRight() > originalPaddingRight && (event.getX() - clearButtonStart) >= 0) {
                this.setError(null);
                if (clearEnable != null && clearEnable == ClearEnableState.ENABLE)
                    setText("");
                if (clearListener != null) {
                    clearListener.onClear(this);
                    // With a listener set, this returns false and skips the superclass handling
                    // for this ACTION_UP. Without a listener, normal EditText handling runs after
                    // the clear.
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * This takes dp and stores pixels. The new value is used from the next draw, when the bounds
     * and padding are rebuilt.
     */
    public void setButtonPadding(int padding) {
        buttonPadding = dpToPx(padding);
    }
    /**
     * No invalidate is issued here, so the new mode shows on the next draw.
     */
    public void setClearButtonMode(ClearButtonMode mode) {
        clearButtonMode = mode;
    }

    public void setClearEnable(ClearEnableState clearEnable) {
        this.clearEnable = clearEnable;
    }


}
