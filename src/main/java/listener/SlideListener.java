package listener;

/**
 * Touch callbacks of the sliding option views (CkxxOption, MySlideTextView): a horizontal slide
 * (1 or -1 for its direction) or a plain tap.
 */
public interface SlideListener {
    void onSlide(int direction);

    void onClick();
}
