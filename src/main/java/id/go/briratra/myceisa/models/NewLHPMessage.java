package id.go.briratra.myceisa.models;

/**
 * One chat message as the chat room reads it from Messages/<sender>/<receiver>/<pushId>: text,
 * type ("text"), sender id and the time and date it was sent.
 */
public class NewLHPMessage {
    String message, type, from, time, date;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }
}
