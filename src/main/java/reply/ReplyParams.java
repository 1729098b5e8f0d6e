package reply;

/**
 * A reply just posted under a list item: its text, the item's position, the author's name and,
 * where the screen has them, the topic id and the code of the reply answered.
 */
public class ReplyParams {
    private String content;
    private String position;
    private String name;
    private String topicId;
    private String replyCode;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setReplyCode(String replyCode) {
        this.replyCode = replyCode;
    }
}
