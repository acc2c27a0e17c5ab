/*
 * TextView with a GradientDrawable background built from XML attributes, set up like
 * GradientConstraintLayout but simpler. It supports only a uniform corner radius and a fixed
 * LEFT_RIGHT gradient. A colour attribute equal to 0 counts as unset. When isUseTextColor is on,
 * the stroke colour follows the text colour, both at inflation and through setTextColor.
 */
package com.zalvatec.tq.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalvatec.tq.R;

import java.util.ArrayList;
import java.util.List;

public class GradientTextView extends androidx.appcompat.widget.AppCompatTextView {

    /* 圆角半径 itemCornerRadius*/
    private float cornerRadius = 0;
    /* 背景*/
    private GradientDrawable background;
    /* 默认描边宽度为0*/
    private int strokeWidth = 0;
    /* 描边颜色  ItemStrokeColor*/
    private int strokeColor = getResources().getColor(R.color.gradient_stroke_default);
    /* 是否使用文字的颜色 isUseTextColor*/
    private boolean useTextColor;
    /* 渐变色集合  GradientColor*/
    private int[] gradientColors;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void refresh() {
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        background = (GradientDrawable) new GradientDrawable().mutate();
        boolean isSetBackground = true;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
            isSetBackground = ta.getBoolean(R.styleable.GradientTextView_isSetBackground, true);
            useTextColor = ta.getBoolean(R.styleable.GradientTextView_isUseTextColor, false);
            // The super constructor has already applied the XML text colour, so its default colour
            // can seed the stroke.
            if (useTextColor) strokeColor = getTextColors().getDefaultColor();
            else
                strokeColor = ta.getColor(R.styleable.GradientTextView_gradientStrokeColor, getResources().getColor(R.color.gradient_stroke_default));
            strokeWidth = ta.getDimensionPixelSize(R.styleable.GradientTextView_gradientStrokeWidth, 0);
            background.setStroke(strokeWidth, strokeColor);
            // 获取圆角半径
            cornerRadius = ta.getDimensionPixelSize(R.styleable.GradientTextView_itemCornerRadius, 0);
            background.setCornerRadius(cornerRadius);
            /* 获取背景颜色值*/
            int shapeBgColor = ta.getColor(R.styleable.GradientTextView_itemBgColor, 0);
            // 0 is the default passed above, so a fully transparent background colour is treated
            // as not given and no solid fill is set.
            if (shapeBgColor != 0)
                background.setColor(shapeBgColor);
            /* 渐变色，数组赋值*/
            int[] gradientColor = new int[3];
            int startColor = ta.getColor(R.styleable.GradientTextView_itemStartColor, 0);
            int centerColor = ta.getColor(R.styleable.GradientTextView_itemCenterColor, 0);
            int endColor = ta.getColor(R.styleable.GradientTextView_itemEndColor, 0);
            ta.recycle();
            //一定可以得到这三个值，判断有用的值，也可以说删除无用的值
            gradientColor[0] = startColor;
            gradientColor[1] = centerColor;
            gradientColor[2] = endColor;
            List<Integer> realColors = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                // Unlike the layout class, the filter here is on value, not presence. Example:
                // start red, centre unset (0) and end blue give realColors [red, blue]; only one
                // non-zero colour c gives [c, c].
                if (gradientColor[i] !=0) {
                    realColors.add(gradientColor[i]);
                }
            }
            if (!realColors.isEmpty()) {
                //不空的渐变颜色如果大于1个 则取有用的颜色
                if (realColors.size() > 1) {
                    gradientColors = new int[realColors.size()];
                    for (int i = 0; i < realColors.size(); i++) {
                        gradientColors[i] = realColors.get(i);
                    }
                } else {
                    //如果用户只输入了一个颜色值，则自动补上，必须有两个值才能作为渐变色
                    gradientColors = new int[2];
                    for (int i = 0; i < gradientColors.length; i++) {
                        gradientColors[i] = realColors.get(0);
                    }
                }
            }
            if (gradientColors != null && gradientColors.length > 0) {
                background.setColors(gradientColors);
            }
            // The orientation is fixed here at inflation; only setOrientation changes it
            // afterwards.
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        }
        if (isSetBackground) {
            setBackgroundDrawable(background);
        }
        refresh();
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        background.setOrientation(orientation);
        refresh();
    }

    public void setShapeBgColor(int color) {
        background.setColor(color);
        refresh();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(strokeWidth, strokeColor);
        refresh();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        background.setStroke(strokeWidth, strokeColor);
        refresh();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Keeps the stroke in step with this overload of setTextColor, but only when
        // isUseTextColor was set in XML.
        if (useTextColor) setStrokeColor(color);
    }
}
