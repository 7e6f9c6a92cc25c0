/*
 * Re-exports the styleable attribute arrays of four custom widgets as public constants for code
 * that reads their XML attributes.
 */
package com.velritia.panda;

/**
 * 自定义控件读取的资源
 */
public class AppResources {

    /**
     * 自定义控件的属性组（下标按属性名字母序）
     */
    public static class AttrResources {
        public static final int[] ratioAttrs = R.styleable.RatioImageView;
        public static final int[] pointIndicatorAttrs = R.styleable.PointIndicatorView;
        public static final int[] pandaCheckBoxAttrs = R.styleable.PandaCheckBox;
        public static final int[] pandaRadioButtonAttrs = R.styleable.PandaRadioButton;
    }
}
