/*
 * Radio button that, while checked, draws an extra drawable under the standard radio drawing; the
 * drawable is read from the first entry of its styled attributes.
 */
package com.velritia.panda.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.velritia.panda.AppResources;

public class PandaRadioButton extends AppCompatRadioButton {

    Drawable checkedDrawable;
    Paint paint;

    public PandaRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AppResources.AttrResources.pandaRadioButtonAttrs);
        checkedDrawable = array.getDrawable(0);
        array.recycle();
        paint = new Paint();
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable is placed at the top-left corner at its intrinsic size, before
        // super.onDraw, so the standard button and text are painted on top. The attribute must
        // supply it for the checked state to draw.
        if (isChecked()) {
            checkedDrawable.setBounds(0, 0, checkedDrawable.getIntrinsicWidth(), checkedDrawable.getIntrinsicHeight());
            checkedDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
