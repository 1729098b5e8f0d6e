package event;

/**
 * EventBus message: either a result code (phone binding posts 1 on success) or a type with a
 * value (e.g. "bjxs", "1" when a class's student list changed).
 */
public class MessageEvent {
    private int code;
    private String type = "";
    private String value = "";

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
