/*
 * handle runs on the HttpServer's threads and passes each authorised POST to answer, which is
 * synchronized like the public setup and inspection methods, so requests and test calls do not
 * interleave on the in-memory maps. answer decodes the parameters and counts the request by name
 * only once they parse. It then dispatches on the name and turns a Refusal into an error reply,
 * while an unknown name yields null and so a 404. One counter, sequence, numbers both messages and
 * blocks, so message ids and the order that ranks contacts newest first share one scale. Each
 * account id is 700000 plus the user id from userSequence; for example, the third user gets
 * 700003. get_contacts and get_messages lists are cut by page() into pages of PAGE_SIZE, starting
 * at page 1 when the parameter is missing or unreadable.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stands in for the app's API server, which can't be reached from here. It serves every path
 * RemoteApi posts to (base + "api/" + name + "/") on 127.0.0.1: it checks the mypass header, reads
 * the JSON body whose "data" is the Base64 JSON parameter map, and answers the Base64 JSON
 * {status, msg, data}. Users, messages, blocks, reports and profiles are kept in memory and every
 * answer is computed from them. GET /ip answers the caller's address as text.
 *
 * Runs on a plain JVM (no Android classes): main starts it on the given port (0 or none: a free
 * one) and prints its base URL (README: mvn -q compile exec:java@stub-server -Dstubserver.port=N). The mypass value comes from the system property
 * stubserver.password, by default the app's own.
 */
public class StubApiServer {

    public static final String DEFAULT_PASSWORD = "text-app-pass";
    public static final String API_PATH = "api/";
    public static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final String password;
    private final Gson gson = new Gson();

    private final Map<String, Account> users = new LinkedHashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    /** Blocks as blocker account id to (blocked account id to the order it was made in). */
    private final Map<String, Map<String, Long>> blocks = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final Map<String, Integer> requestCounts = new HashMap<>();
    private String androidVersion = "1.0";
    private long sequence;
    private int userSequence;

    private static final class Account {
        String id, accountId, login, phone, email, passHash, displayName, registered;
        String emailVerified = "N", phoneVerified = "N";
        // The profile.
        String gender = "", fullname = "", description = "", modified;
    }

    private static final class Msg {
        String id, from, to, subject, text, date;
        long order;
    }

    /** A refusal: its msg is shown by the app. */
    private static final class Refusal extends Exception {
        Refusal(String msg) {
            super(msg);
        }
    }

    public StubApiServer(int port) throws IOException {
        this(port, System.getProperty("stubserver.password", DEFAULT_PASSWORD));
    }

    public StubApiServer(int port, String password) throws IOException {
        this.password = password;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base the app's app.base_url names, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Forgets every user, message, block, report and request count. */
    public synchronized void reset() {
        users.clear();
        messages.clear();
        blocks.clear();
        reports.clear();
        requestCounts.clear();
        androidVersion = "1.0";
        sequence = 0;
        userSequence = 0;
    }

    /** The newest app version check_last_version reports. */
    public synchronized void setAndroidVersion(String version) {
        androidVersion = version;
    }

    /** How many requests reached the named API path. */
    public synchronized int requestCount(String name) {
        return requestCounts.getOrDefault(name, 0);
    }

    /** Registers a user as register does and gives the user's fields (ID, account_id, ...). */
    public synchronized Map<String, String> addUser(String login, String phone, String email, String password) {
        try {
            return toStrings(userJson(createUser(login, phone, email, password)));
        } catch (Refusal refusal) {
            throw new IllegalArgumentException(refusal.getMessage());
        }
    }

    /** The fields of the user with this account id or phone, or null. */
    public synchronized Map<String, String> findUser(String accountIdOrPhone) {
        for (Account account : users.values()) {
            if (account.accountId.equals(accountIdOrPhone) || account.phone.equals(accountIdOrPhone)) {
                return toStrings(userJson(account));
            }
        }
        return null;
    }

    /** Stores a message as save_message does (blocks not checked) and gives its id. */
    public synchronized String addMessage(String fromAccountId, String toAccountId, String subject, String text) {
        return storeMessage(fromAccountId, toAccountId, subject, text).id;
    }

    public synchronized int messageCount() {
        return messages.size();
    }

    public synchronized void block(String blockerAccountId, String blockedAccountId) {
        blocks.computeIfAbsent(blockerAccountId, k -> new LinkedHashMap<>()).put(blockedAccountId, ++sequence);
    }

    public synchronized boolean isBlocked(String blockerAccountId, String blockedAccountId) {
        return blocks.getOrDefault(blockerAccountId, Map.of()).containsKey(blockedAccountId);
    }

    /** The reports received, each with its kind ("message" or "user") and parameters. */
    public synchronized List<Map<String, String>> getReports() {
        return new ArrayList<>(reports);
    }

    // The HTTP side.

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String prefix = "/" + API_PATH;
        int status = 200;
        String body;
        if (exchange.getRequestMethod().equals("GET") && path.equals("/ip")) {
            body = exchange.getRemoteAddress().getAddress().getHostAddress();
        } else if (exchange.getRequestMethod().equals("POST") && path.startsWith(prefix) && path.endsWith("/")) {
            String name = path.substring(prefix.length(), path.length() - 1);
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JsonObject reply;
            if (!password.equals(exchange.getRequestHeaders().getFirst("mypass"))) {
                status = 403;
                reply = refusal("Access denied.");
            } else {
                reply = answer(name, new String(raw, StandardCharsets.UTF_8));
                if (reply == null) {
                    status = 404;
                    reply = refusal("Unknown request: " + name);
                }
            }
            body = Base64.getEncoder().encodeToString(gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } else {
            status = 404;
            body = "Not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String name, String body) {
        JsonObject p;
        try {
            JsonObject wrapper = JsonParser.parseString(body).getAsJsonObject();
            String data = new String(Base64.getDecoder().decode(wrapper.get("data").getAsString()), StandardCharsets.UTF_8);
            p = JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return refusal("The request could not be read.");
        }
        requestCounts.merge(name, 1, Integer::sum);
        try {
            switch (name) {
                case "register": return success("Your account was created.", userJson(createUser(
                        str(p, "user_login"), str(p, "phone"), str(p, "email"), str(p, "password"))));
                case "login": return login(p);
                case "logout": return success("You signed out.", new JsonObject());
                case "verify_email": return verifyEmail(p);
                case "check_last_version": return checkLastVersion(p);
                case "delete_account": return deleteAccount(p);
                case "delete_messages": return deleteMessages(p);
                case "forgot": return forgot(p);
                case "get_account": return success("", userJson(account(str(p, "uid"))));
                case "get_contact": return getContact(p);
                case "get_contacts": return getContacts(p);
                case "get_messages": return getMessages(p);
                case "get_profile": return success("", profileJson(account(str(p, "uid"))));
                case "report_message": return report(p, "message", "message_id");
                case "report_user": return report(p, "user", "account_id");
                case "save_account": return saveAccount(p);
                case "save_blocked_user": return saveBlockedUser(p);
                case "save_unblocked_user": return saveUnblockedUser(p);
                case "save_message": return saveMessage(p);
                case "save_profile": return saveProfile(p);
                default: return null;
            }
        } catch (Refusal refusal) {
            return refusal(refusal.getMessage());
        }
    }

    // The API.

    private Account createUser(String login, String phone, String email, String password) throws Refusal {
        if (login.isEmpty() || phone.isEmpty() || password.isEmpty()) {
            throw new Refusal("Username, phone number and password are required.");
        }
        for (Account other : users.values()) {
            if (other.phone.equals(phone)) {
                throw new Refusal("This phone number is already registered.");
            }
            if (other.login.equalsIgnoreCase(login)) {
                throw new Refusal("This username is already taken.");
            }
        }
        Account account = new Account();
        account.id = String.valueOf(++userSequence);
        account.accountId = String.valueOf(700000 + Integer.parseInt(account.id));
        account.login = login;
        account.phone = phone;
        account.email = email;
        account.passHash = hash(password);
        account.displayName = login;
        account.registered = now();
        account.modified = account.registered;
        users.put(account.id, account);
        return account;
    }

    private JsonObject login(JsonObject p) throws Refusal {
        for (Account account : users.values()) {
            if (account.phone.equals(str(p, "phone")) && account.passHash.equals(hash(str(p, "password")))) {
                return success("Welcome back.", userJson(account));
            }
        }
        throw new Refusal("Wrong phone number or password.");
    }

    private JsonObject verifyEmail(JsonObject p) throws Refusal {
        Account account = account(str(p, "uid"));
        if (account.email.isEmpty()) {
            throw new Refusal("There is no email to verify.");
        }
        account.emailVerified = "Y";
        JsonObject data = new JsonObject();
        data.addProperty("email_verified", account.emailVerified);
        return success("Your email " + account.email + " is verified.", data);
    }

    private JsonObject checkLastVersion(JsonObject p) {
        Account account = users.get(str(p, "uid"));
        JsonObject data = new JsonObject();
        data.addProperty("android_version", androidVersion);
        data.addProperty("is_valid_user", account != null);
        if (account != null) {
            data.add("user", userJson(account));
        }
        return success("", data);
    }

    private JsonObject deleteAccount(JsonObject p) throws Refusal {
        Account account = account(str(p, "uid"));
        if (!account.passHash.equals(str(p, "password"))) {
            throw new Refusal("The password is wrong.");
        }
        users.remove(account.id);
        messages.removeIf(m -> m.from.equals(account.accountId) || m.to.equals(account.accountId));
        blocks.remove(account.accountId);
        blocks.values().forEach(blocked -> blocked.remove(account.accountId));
        return success("Your account was deleted.", new JsonObject());
    }

    private JsonObject deleteMessages(JsonObject p) {
        String me = str(p, "account_id");
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(str(p, "ids").split(",")));
        String room = str(p, "room");
        int before = messages.size();
        messages.removeIf(m -> (m.from.equals(me) || m.to.equals(me))
                && (ids.contains(m.id) || (!room.isEmpty() && room(m.from, m.to).equals(room))));
        JsonObject data = new JsonObject();
        data.addProperty("deleted", before - messages.size());
        return success("Deleted.", data);
    }

    private JsonObject forgot(JsonObject p) throws Refusal {
        String email = str(p, "email");
        for (Account account : users.values()) {
            if (!email.isEmpty() && account.email.equalsIgnoreCase(email)) {
                return success("We sent a link to reset your password to " + email + ".", new JsonObject());
            }
        }
        throw new Refusal("No account uses this email.");
    }

    private JsonObject getContact(JsonObject p) throws Refusal {
        Account contact = byAccountId(str(p, "text_id"));
        if (contact == null) {
            throw new Refusal("This contact doesn't exist.");
        }
        return success("", contactJson(str(p, "account_id"), contact));
    }

    private JsonObject getContacts(JsonObject p) {
        String me = str(p, "account_id");
        Map<String, Long> mine = blocks.getOrDefault(me, Map.of());
        List<String> others = new ArrayList<>();
        Map<String, Long> order = new HashMap<>();
        if (Boolean.parseBoolean(str(p, "is_blocked_contact"))) {
            for (Map.Entry<String, Long> entry : mine.entrySet()) {
                others.add(entry.getKey());
                order.put(entry.getKey(), entry.getValue());
            }
        } else {
            for (Msg m : messages) {
                String other = m.from.equals(me) ? m.to : m.to.equals(me) ? m.from : null;
                if (other != null && !mine.containsKey(other)) {
                    if (!order.containsKey(other)) {
                        others.add(other);
                    }
                    order.merge(other, m.order, Math::max);
                }
            }
        }
        others.sort((a, b) -> Long.compare(order.get(b), order.get(a)));
        List<JsonObject> items = new ArrayList<>();
        for (String other : others) {
            Account account = byAccountId(other);
            if (account != null) {
                items.add(contactJson(me, account));
            }
        }
        return success("", page(items, p));
    }

    private JsonObject getMessages(JsonObject p) {
        String from = str(p, "from");
        String to = str(p, "to");
        List<JsonObject> items = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            boolean match = from.isEmpty() ? m.to.equals(to)
                    : to.isEmpty() ? m.from.equals(from)
                    : (m.from.equals(from) && m.to.equals(to)) || (m.from.equals(to) && m.to.equals(from));
            if (match) {
                items.add(messageJson(m, !from.isEmpty() && m.from.equals(from)));
            }
        }
        return success("", page(items, p));
    }

    private JsonObject report(JsonObject p, String kind, String key) throws Refusal {
        String target = str(p, key);
        boolean known = kind.equals("user") ? byAccountId(target) != null
                : messages.stream().anyMatch(m -> m.id.equals(target));
        if (!known) {
            throw new Refusal("There is nothing to report.");
        }
        Map<String, String> entry = new LinkedHashMap<>(toStrings(p));
        entry.put("kind", kind);
        reports.add(entry);
        return success("Thank you, your report was sent.", new JsonObject());
    }

    private JsonObject saveAccount(JsonObject p) throws Refusal {
        Account account = account(str(p, "uid"));
        if (!account.passHash.equals(hash(str(p, "password")))) {
            throw new Refusal("The current password is wrong.");
        }
        String email = str(p, "email");
        String phone = str(p, "phone");
        for (Account other : users.values()) {
            if (other != account && !phone.isEmpty() && other.phone.equals(phone)) {
                throw new Refusal("This phone number is already registered.");
            }
        }
        if (!email.isEmpty() && !email.equalsIgnoreCase(account.email)) {
            account.email = email;
            account.emailVerified = "N";
        }
        if (!phone.isEmpty() && !phone.equals(account.phone)) {
            account.phone = phone;
            account.phoneVerified = "N";
        }
        JsonObject user = userJson(account);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"user_pass", "user_nicename", "user_email", "email_verified", "user_phone", "phone_verified"}) {
            data.add(key, user.get(key));
        }
        return success("Your account was saved.", data);
    }

    private JsonObject saveBlockedUser(JsonObject p) throws Refusal {
        Account account = account(str(p, "uid"));
        String blocked = str(p, "block_account_id");
        if (byAccountId(blocked) == null || blocked.equals(account.accountId)) {
            throw new Refusal("This contact can't be blocked.");
        }
        block(account.accountId, blocked);
        return success("The contact is blocked.", new JsonObject());
    }

    private JsonObject saveUnblockedUser(JsonObject p) throws Refusal {
        Account account = account(str(p, "uid"));
        Map<String, Long> mine = blocks.getOrDefault(account.accountId, new HashMap<>());
        if (mine.remove(str(p, "unblock_account_id")) == null) {
            throw new Refusal("This contact isn't blocked.");
        }
        return success("The contact is unblocked.", new JsonObject());
    }

    private JsonObject saveMessage(JsonObject p) throws Refusal {
        Account sender = account(str(p, "uid"));
        Account recipient = byAccountId(str(p, "to"));
        if (recipient == null || recipient == sender) {
            throw new Refusal("This contact doesn't exist.");
        }
        if (isBlocked(recipient.accountId, sender.accountId)) {
            throw new Refusal("You can't send messages to this contact.");
        }
        Msg m = storeMessage(sender.accountId, recipient.accountId, str(p, "subject"), str(p, "message"));
        return success("Your message was sent.", messageJson(m, true));
    }

    private JsonObject saveProfile(JsonObject p) throws Refusal {
        Account account = account(str(p, "uid"));
        account.fullname = str(p, "fullname");
        account.description = str(p, "description");
        account.gender = str(p, "gender");
        account.modified = now();
        return success("Your profile was saved.", profileJson(account));
    }

    // The store.

    private Account account(String uid) throws Refusal {
        Account account = users.get(uid);
        if (account == null) {
            throw new Refusal("This account doesn't exist.");
        }
        return account;
    }

    private Account byAccountId(String accountId) {
        for (Account account : users.values()) {
            if (account.accountId.equals(accountId)) {
                return account;
            }
        }
        return null;
    }

    private Msg storeMessage(String from, String to, String subject, String text) {
        Msg m = new Msg();
        m.order = ++sequence;
        m.id = String.valueOf(m.order);
        m.from = from;
        m.to = to;
        m.subject = subject;
        m.text = text;
        m.date = now();
        messages.add(m);
        return m;
    }

    /** One conversation's id: the two account ids, lower first. */
    private static String room(String a, String b) {
        return a.compareTo(b) < 0 ? a + "_" + b : b + "_" + a;
    }

    // The answers.

    private JsonObject userJson(Account a) {
        JsonObject user = new JsonObject();
        user.addProperty("ID", a.id);
        user.addProperty("account_id", a.accountId);
        user.addProperty("user_pass", a.passHash);
        user.addProperty("display_name", fullname(a));
        user.addProperty("avatar", "");
        user.addProperty("user_email", a.email);
        user.addProperty("user_nicename", a.login);
        user.addProperty("user_phone", a.phone);
        user.addProperty("email_verified", a.emailVerified);
        user.addProperty("phone_verified", a.phoneVerified);
        user.addProperty("user_verified", a.emailVerified.equals("Y") && a.phoneVerified.equals("Y") ? "Y" : "N");
        user.addProperty("user_type", "user");
        user.addProperty("user_status", "0");
        user.addProperty("user_registered", a.registered);
        user.addProperty("ptemp", "");
        return user;
    }

    private static JsonObject profileJson(Account a) {
        JsonObject profile = new JsonObject();
        profile.addProperty("gender", a.gender);
        profile.addProperty("fullname", a.fullname);
        profile.addProperty("description", a.description);
        profile.addProperty("date_modified", a.modified);
        return profile;
    }

    private static String fullname(Account a) {
        return a.fullname.isEmpty() ? a.displayName : a.fullname;
    }

    /** The contact seen by the account "me", with their newest message if there is one. */
    private JsonObject contactJson(String me, Account contact) {
        Msg last = null;
        for (Msg m : messages) {
            if ((m.from.equals(me) && m.to.equals(contact.accountId)) || (m.to.equals(me) && m.from.equals(contact.accountId))) {
                last = m;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("room", room(me, contact.accountId));
        item.addProperty("message", last == null ? "" : last.text);
        item.addProperty("is_send", last != null && last.from.equals(me) ? "Y" : "N");
        item.addProperty("date_created", last == null ? contact.registered : last.date);
        item.addProperty("account_id", contact.accountId);
        item.addProperty("bop", contact.phone);
        item.addProperty("fullname", fullname(contact));
        item.addProperty("fake_username", contact.login);
        return item;
    }

    /** is_send is "Y" for a message sent by the account the list is asked for. */
    private JsonObject messageJson(Msg m, boolean sent) {
        Account from = byAccountId(m.from);
        Account to = byAccountId(m.to);
        JsonObject item = new JsonObject();
        item.addProperty("id", m.id);
        item.addProperty("from_account_id", m.from);
        item.addProperty("from_bop", from == null ? "" : from.phone);
        item.addProperty("from_fullname", from == null ? "" : fullname(from));
        item.addProperty("from_fake_username", from == null ? "" : from.login);
        item.addProperty("to_account_id", m.to);
        item.addProperty("to_bop", to == null ? "" : to.phone);
        item.addProperty("to_fullname", to == null ? "" : fullname(to));
        item.addProperty("to_fake_username", to == null ? "" : to.login);
        item.addProperty("room", room(m.from, m.to));
        item.addProperty("subject", m.subject);
        item.addProperty("message", m.text);
        item.addProperty("is_send", sent ? "Y" : "N");
        item.addProperty("date_created", m.date);
        return item;
    }

    /** The page asked for (from 1) of the items, with total and page_size. */
    private static JsonObject page(List<JsonObject> items, JsonObject p) {
        int page = 1;
        try {
            page = Math.max(1, p.get("page").getAsInt());
        } catch (RuntimeException ignored) {
        }
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            array.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("items", array);
        data.addProperty("total", items.size());
        data.addProperty("page_size", PAGE_SIZE);
        return data;
    }

    private static JsonObject success(String msg, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    /** A refusal carries data too: RemoteApi shows the msg only when there is data. */
    private static JsonObject refusal(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("msg", msg);
        reply.add("data", new JsonObject());
        return reply;
    }

    private static String str(JsonObject p, String key) {
        JsonElement value = p.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> toStrings(JsonObject object) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String key : object.keySet()) {
            map.put(key, str(object, key));
        }
        return map;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the server on the port given as the argument or the system property stubserver.port
     * (none or 0: a free one) and prints its base URL.
     */
    public static void main(String[] args) throws Exception {
        String port = args.length > 0 ? args[0] : System.getProperty("stubserver.port", "0");
        StubApiServer server = new StubApiServer(Integer.parseInt(port));
        server.start();
        System.out.println("Stub API server at " + server.getBaseUrl() + " (API under " + server.getBaseUrl() + API_PATH + ")");
        Thread.currentThread().join();
    }
}
