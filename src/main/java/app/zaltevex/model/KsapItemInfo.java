/*
 * Holds one entry's code, name, start and end times, place and title as read-only strings with no
 * setters.
 */
package app.zaltevex.model;

public class KsapItemInfo {

    private String altName;
    private String code;
    private String name;
    private String startTime;
    private String endTime;
    private String place;
    private String title;

    /**
     * Falls back from name to altName to an empty string, so it never returns null. Name "" with
     * altName "X" gives "X", and both null gives "".
     */
    public String getName() {
        if (name != null && !name.isEmpty())
            return name;
        return altName != null && !altName.isEmpty() ? altName : "";
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPlace() {
        return place;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
