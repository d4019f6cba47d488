/*
 * EditText that accepts up to six numeric password digits and reports the full entry to a
 * listener. It draws its own box grid with one dot per entered digit in place of the text and
 * background.
 */
package me.quaralin.wawa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input of a six-digit password, drawn as six boxes with a dot for each digit entered.
 */
public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;

    /**
     * Told when all six digits have been entered.
     */
    public interface OnPasswordChangedListener {
        void onInputFinish(String psw);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangedListener listener;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The numeric password type brings up a digit keyboard. The length filter rejects a
        // seventh digit, so the text never exceeds LENGTH.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // The cursor is hidden because the text it would mark is not drawn.
        setCursorVisible(false);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The listener fires each time the length becomes six, including after the last digit is
        // deleted and typed again, or when setText puts in six characters. TextView may call this
        // method before any listener is set, which the null check covers.
        if (listener != null && text.length() == LENGTH) {
            listener.onInputFinish(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits themselves are never drawn.
        float boxWidth = getWidth() / (float) LENGTH;
        // Each box is a sixth of the width; a 360 px wide view gives dividers 60 px apart.
        float height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The white fill covers the whole view, and super.onDraw is never called, so the normal
        // background is replaced.
        canvas.drawRect(0, 0, getWidth(), height, paint);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        // The border stops one pixel short so that its right and bottom edges fall inside the view
        // and are not clipped.
        canvas.drawRect(0, 0, getWidth() - 1, height - 1, paint);
        // Five dividers at i × boxWidth split the view into six boxes.
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < length(); i++) {
            // One dot per character, centred in its box. The radius is an eighth of the box's
            // shorter side, so 60 × 48 px boxes give a 6 px radius.
            canvas.drawCircle(boxWidth * i + boxWidth / 2, height / 2, Math.min(boxWidth, height) / 8, paint);
        }
    }
}
