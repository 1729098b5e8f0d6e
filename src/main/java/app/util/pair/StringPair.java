/*
 * Holds two strings given to the constructor and returns them unchanged through getFirst and
 * getSecond.
 */
package app.util.pair;

public class StringPair {
    private String firtst;
    private String second;


    public StringPair(String firtst, String second){
        this.firtst = firtst;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }
    public String getFirst() {
        return firtst;
    }

}
