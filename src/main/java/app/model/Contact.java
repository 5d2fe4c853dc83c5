package app.model;

/**
 * A contact row of the chat list and the blocked list: the last message of a room with the other
 * account. The fields keep the server's keys, since Gson carries a Contact in the "contact" extra.
 */
public class Contact {
    private String room;
    private String message;
    private String is_send;
    private String date_created;
    private String account_id;
    private String bop;
    private String fullname;
    private String fake_username;

    public Contact(String room, String message, String is_send, String date_created, String account_id, String bop, String fullname, String fake_username) {
        this.room = room;
        this.message = message;
        this.is_send = is_send;
        this.date_created = date_created;
        this.account_id = account_id;
        this.bop = bop;
        this.fullname = fullname;
        this.fake_username = fake_username;
    }

    public String getRoom() {
        return room;
    }

    public String getMessage() {
        return message;
    }

    public String getDateCreated() {
        return date_created;
    }

    public String getAccountId() {
        return account_id;
    }

    public String getBop() {
        return bop;
    }

    public String getFullName() {
        return fullname;
    }

    public String getFakeUsername() {
        return fake_username;
    }
}
