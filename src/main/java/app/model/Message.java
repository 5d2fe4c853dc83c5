/*
 * Holds one message as strings from the server plus an int count. No method here changes a field
 * after the constructor, and seven getters expose what the adapters read. Gson writes every field,
 * including the ones without getters, so all of them survive the trip through an extra.
 */
package app.model;

/**
 * A message of the inbox, sent and chat lists. The fields keep the server's keys, since Gson
 * carries a Message in the "message" extra; total is the list's message count when it was read.
 */
public class Message {
    private String id;
    private String from_account_id;
    private String from_bop;
    private String from_fullname;
    private String from_fake_username;
    private String to_account_id;
    private String to_bop;
    private String to_fullname;
    private String to_fake_username;
    private String room;
    private String subject;
    private String message;
    private String is_send;
    private String date_created;
    private int total;

    /**
     * There are fifteen positional arguments, fourteen of them strings. Two swapped arguments
     * still compile, so the order must match the field list.
     */
    public Message(String id, String from_account_id, String from_bop, String from_fullname, String from_fake_username, String to_account_id, String to_bop, String to_fullname, String to_fake_username, String room, String subject, String message, String is_send, String date_created, int total) {
        this.id = id;
        this.from_account_id = from_account_id;
        this.from_bop = from_bop;
        this.from_fullname = from_fullname;
        this.from_fake_username = from_fake_username;
        this.to_account_id = to_account_id;
        this.to_bop = to_bop;
        this.to_fullname = to_fullname;
        this.to_fake_username = to_fake_username;
        this.room = room;
        this.subject = subject;
        this.message = message;
        this.is_send = is_send;
        this.date_created = date_created;
        this.total = total;
    }

    public String getId() {
        return id;
    }

    /**
     * The adapters compare this with the signed-in account id to tell sent messages from received
     * ones, so it must not be null.
     */
    public String getFromAccountId() {
        return from_account_id;
    }

    public String getSenderName() {
        return from_fullname;
    }

    public String getRecipientName() {
        return to_fullname;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is the server's raw text; the adapters format it with PayloadCodec.formatDate.
     */
    public String getDateCreated() {
        return date_created;
    }
}
