package model.pair;

/**
 * Holds four strings. The getters return them exactly as passed to the constructor, including
 * null.
 */
public class ValuePair {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;


    public ValuePair(String firstValue, String secondValue, String thirdValue, String fourthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getFourthValue() {
        return fourthValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }
}
