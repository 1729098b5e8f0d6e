package com.dorlalia.activity_kb_common;

/**
 * The styleable attribute arrays of the app's own views (declared in res/values/attrs.xml), read by
 * index in each view's constructor.
 */
public class StyleableAttrs {
    public static final int[] RATIO_ATTRS = R.styleable.RatioImageViewAttrs;
    public static final int[] NINE_YNZD_LAYOUT = R.styleable.NineYnzdLayoutAttrs;
    public static final int[] autoNewLineLayout = R.styleable.AutoNewLineLayoutAttrs;
    public static final int[] COLOR_TEXT_VIEW = R.styleable.ColorTextViewAttrs;
    public static final int[] PROGRESS_BAR_VIEW = R.styleable.ProgressBarViewAttrs;
    public static final int[] ROUND_PROGRESS_BAR = R.styleable.RoundProgressBarAttrs;
    public static final int[] ROUND_IMAGE_VIEW = R.styleable.RoundImageViewNAttrs;
    public static final int[] SEARCH_VIEW = R.styleable.SearchViewAttrs;
    public static final int[] marqueeViewAttrs = R.styleable.MarqueeViewAttrs;
    public static final int[] ARROW_RECTANGLE_VIEW = R.styleable.ArrowRectangleViewAttrs;
}
