/*
 * Stand-in for SeparatedEditText (com.kenny.separatededittext, JitPack only, not served here): a
 * code field drawn as a row of boxes, one character in each. Its length is android:maxLength
 * (six when none is given). Every change is reported through textChanged; once every box is
 * filled, textCompleted follows. Password input types show a dot in place of each character.
 */
package com.kenny.separatededittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

public class SeparatedEditText extends EditText {
    private static final int DEFAULT_LENGTH = 6;
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private TextChangedListener textChangedListener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // android:maxLength itself: a text field may already hold the platform's own length limit
        int length = attrs == null ? -1 : attrs.getAttributeIntValue(ANDROID, "maxLength", -1);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length < 0 ? DEFAULT_LENGTH : length)});
        if (attrs == null || attrs.getAttributeValue(ANDROID, "inputType") == null) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setCursorVisible(false);
        setBackground(null);
        setLongClickable(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedListener == null) {
                    return;
                }
                String text = s.toString();
                textChangedListener.textChanged(text);
                if (text.length() == getMaxLength()) {
                    textChangedListener.textCompleted(text);
                }
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        textChangedListener = listener;
    }

    /** The length of the code: android:maxLength, which the constructor always sets. */
    private int getMaxLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return -1;
    }

    /**
     * This stub draws only outlined boxes in a fixed colour, gap and corner, while the library
     * also offers solid and underline styles set through its own layout attributes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getMaxLength();
        if (count <= 0 || getWidth() == 0) {
            return;
        }
        float gap = dp(8);
        float size = Math.min((getWidth() - gap * (count - 1)) / count, getHeight() - boxPaint.getStrokeWidth());
        float start = (getWidth() - size * count - gap * (count - 1)) / 2;
        float top = (getHeight() - size) / 2;
        String text = getText() == null ? "" : getText().toString();
        boolean password = (getInputType() & (InputType.TYPE_NUMBER_VARIATION_PASSWORD
                | InputType.TYPE_TEXT_VARIATION_PASSWORD)) != 0;
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            float left = start + i * (size + gap);
            box.set(left, top, left + size, top + size);
            canvas.drawRoundRect(box, dp(4), dp(4), boxPaint);
            if (i < text.length()) {
                if (password) {
                    canvas.drawCircle(box.centerX(), box.centerY(), dp(5), textPaint);
                } else {
                    float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2;
                    canvas.drawText(text.substring(i, i + 1), box.centerX(), baseline, textPaint);
                }
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        void textCompleted(CharSequence text);
    }
}
