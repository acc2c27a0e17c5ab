/*
 * ConstraintLayout whose background is a GradientDrawable built from XML attributes: stroke,
 * corner radii, a solid fill and a gradient of up to three colours. init builds the drawable once,
 * and each public setter changes that same drawable and invalidates. The drawable becomes the view
 * background only when isSetBackground is true, so with it false the setters have no visible
 * effect.
 */
package com.zalvatec.tq.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvatec.tq.R;

import java.util.ArrayList;
import java.util.List;

public class GradientConstraintLayout extends ConstraintLayout {

    /* 圆角半径 itemCornerRadius*/
    private float cornerRadius = 0;
    /* 背景*/
    private GradientDrawable background;
    /* 默认描边宽度为0*/
    private int strokeWidth = 0;
    /* 默认为-1 四角统一圆角*/
    private int cornerMode = -1;
    /* 描边颜色  ItemStrokeColor*/
    private int strokeColor = getContext().getResources().getColor(R.color.gradient_stroke_default);
    /* 渐变色集合  GradientColor*/
    private int[] gradientColors;

    public GradientConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void refresh() {
        invalidate();
    }

    private void init(Context context, AttributeSet attrs) {
        // The drawable must exist before any setter runs, because every setter dereferences it;
        // only this constructor path creates it.
        background = (GradientDrawable) new GradientDrawable().mutate();
        boolean isSetBackground = true;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradientConstraintLayout);
            isSetBackground = ta.getBoolean(R.styleable.GradientConstraintLayout_isSetBackground, true);
            // The stroke width defaults to 0, so without gradientStrokeWidth no stroke is drawn
            // whatever the colour.
            strokeColor = ta.getColor(R.styleable.GradientConstraintLayout_gradientStrokeColor, context.getResources().getColor(R.color.gradient_stroke_default));
            strokeWidth = ta.getDimensionPixelSize(R.styleable.GradientConstraintLayout_gradientStrokeWidth, 0);
            background.setStroke(strokeWidth, strokeColor);
            // 获取圆角半径
            applyCornerRadii(ta);
            boolean setItemBackgroundWhite = ta.getBoolean(R.styleable.GradientConstraintLayout_setItemBackgroundWhite, false);
            /* 获取背景颜色值*/
            int itemBgColor = ta.getColor(R.styleable.GradientConstraintLayout_itemBgColor, -1);
            // hasValue is used instead of the -1 default because -1 is itself a valid colour
            // (opaque white). An explicit itemBgColor wins over setItemBackgroundWhite, and a
            // gradient set further down replaces either fill.
            if (ta.hasValue(R.styleable.GradientConstraintLayout_itemBgColor)) {
                background.setColor(itemBgColor);
            } else {
                if (setItemBackgroundWhite) {
                    background.setColor(Color.WHITE);
                }
            }
            /* 渐变色，数组赋值*/
            int[] gradientColor = new int[3];
            // Presence flags, not colour values, decide which slots count, so any colour,
            // including transparent, can be a gradient stop. Example: start and end set, centre
            // unset, gives realColors [start, end].
            boolean[] colorSet = {ta.hasValue(R.styleable.GradientConstraintLayout_itemStartColor), ta.hasValue(R.styleable.GradientConstraintLayout_itemCenterColor), ta.hasValue(R.styleable.GradientConstraintLayout_itemEndColor)};
            int startColor = ta.getColor(R.styleable.GradientConstraintLayout_itemStartColor, -1);
            int centerColor = ta.getColor(R.styleable.GradientConstraintLayout_itemCenterColor, -1);
            int endColor = ta.getColor(R.styleable.GradientConstraintLayout_itemEndColor, -1);
            // 1 selects TOP_BOTTOM at the setOrientation call below; the default 2 and any other
            // value give LEFT_RIGHT.
            int orientation = ta.getInt(R.styleable.GradientConstraintLayout_itemGradientOrientation, 2);
            // Every attribute has been read by now; nothing may touch ta after this.
            ta.recycle();
            //一定可以得到这三个值，判断有用的值，也可以说删除无用的值
            gradientColor[0] = startColor;
            gradientColor[1] = centerColor;
            gradientColor[2] = endColor;
            List<Integer> realColors = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                if (colorSet[i]) {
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
            // gradientColors stays null when no gradient attribute was given, leaving the solid
            // fill or stroke-only background in place.
            if (gradientColors != null && gradientColors.length > 0) {
                background.setColors(gradientColors);
            }
            background.setOrientation(orientation == 1 ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT);
        }
        if (isSetBackground) {
            setBackground(background);
        }
        refresh();
    }

    /**
     * Reads itemCornerRadius and itemCornerMode. Mode -1 rounds all four corners equally.
     * Otherwise it fills the 8-float GradientDrawable array, which holds x,y pairs for top-left,
     * top-right, bottom-right and bottom-left. Mode 1 rounds the left side, 2 the right, 3 the top
     * and 4 the bottom. Any other value leaves every entry 0, giving square corners.
     */
    private void applyCornerRadii(TypedArray ta) {
        cornerRadius = ta.getDimensionPixelSize(R.styleable.GradientConstraintLayout_itemCornerRadius, 0);
        cornerMode = ta.getInt(R.styleable.GradientConstraintLayout_itemCornerMode, -1);
        if (cornerMode != -1) {
            //直接设置背景上去就好,和shape设置圆角原理一样
            float[] radii = new float[8];
            switch (cornerMode) {
                case 1:
                    /** 左侧*/
                    radii[0] = cornerRadius;
                    radii[1] = cornerRadius;
                    radii[6] = cornerRadius;
                    radii[7] = cornerRadius;
                    /** 右侧*/
                    radii[2] = 0;
                    radii[3] = 0;
                    radii[4] = 0;
                    radii[5] = 0;
                    break;
                case 2:
                    /** 左侧*/
                    radii[0] = 0;
                    radii[1] = 0;
                    radii[6] = 0;
                    radii[7] = 0;
                    /** 右侧*/
                    radii[2] = cornerRadius;
                    radii[3] = cornerRadius;
                    radii[4] = cornerRadius;
                    radii[5] = cornerRadius;
                    break;
                case 3:
                    /** 左侧*/
                    radii[0] = cornerRadius;
                    radii[1] = cornerRadius;
                    radii[6] = 0;
                    radii[7] = 0;
                    /** 右侧*/
                    radii[2] = cornerRadius;
                    radii[3] = cornerRadius;
                    radii[4] = 0;
                    radii[5] = 0;
                    break;
                case 4:
                    /** 左侧*/
                    radii[0] = 0;
                    radii[1] = 0;
                    radii[6] = cornerRadius;
                    radii[7] = cornerRadius;
                    /** 右侧*/
                    radii[2] = 0;
                    radii[3] = 0;
                    radii[4] = cornerRadius;
                    radii[5] = cornerRadius;
                    break;
            }
            background.setCornerRadii(radii);
        } else {
            background.setCornerRadius(cornerRadius);
        }
    }

    /**
     * A uniform radius replaces any per-corner radii set from itemCornerMode.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        background.setCornerRadius(cornerRadius);
        refresh();
    }

    /**
     * Null or empty input is ignored. The caller's array is kept as given and replaces any solid
     * fill.
     */
    public void setGradientColorInt(int[] gradientColors) {
        if (gradientColors != null && gradientColors.length != 0) {
            this.gradientColors = gradientColors;
            background.setColors(gradientColors);
            refresh();
        }
    }

    /**
     * Takes colour resource ids, not colour values, and resolves each one before applying it; for
     * example {R.color.x, R.color.y} becomes two ARGB ints.
     */
    public void setGradientColorResources(int[] gradientColors) {
        if (gradientColors != null && gradientColors.length != 0) {
            this.gradientColors = new int[gradientColors.length];
            for (int i = 0; i < gradientColors.length; i++) {
                this.gradientColors[i] = getResources().getColor(gradientColors[i]);
            }
            background.setColors(this.gradientColors);
            refresh();
        }
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        background.setOrientation(orientation);
        refresh();
    }

    /**
     * setStroke needs both width and colour, so the other half comes from its field; the same
     * holds in setStrokeWidth.
     */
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
}
