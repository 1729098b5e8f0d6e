package pickerview;

/**
 * An entry of a wheel picker: the text the wheel shows.
 */
public interface SelectItem2 {
    String getText();
}
