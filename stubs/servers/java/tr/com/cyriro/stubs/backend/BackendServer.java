/*
 * Requests are dispatched by path: handle sends /files/ paths to serveFile and looks up every
 * other path in routes. It parses the body, turning anything but a JSON object into an empty
 * object, and runs the route while holding this object's monitor, which lastSmsCode also takes.
 * Routes read and change the parsed seed in store and the pending-code maps in place, and report a
 * failed check by throwing Failure, whose code and message fill the reply. Parse, state, null and
 * unsupported-operation errors become HAS_EXCEPTION. Sign-up must come before member-verification,
 * and password before password-verification, because each verification removes the code the
 * earlier call stored.
 */
package tr.com.cyriro.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.imageio.ImageIO;

import tr.com.cyriro.scaniaportal.common.NetworkConstants;

/**
 * Stands in for the app's own backend (the server RemoteProcedureProxy calls) and for the SMS
 * gateway it sends verification codes through: the codes are logged and kept for lastSmsCode.
 * Data lives in memory, seeded from backend-seed.json; "{base}" there becomes this server's URL,
 * which also serves the images (PNG), brochures (PDF) and videos under files/.
 * Replies are {"code", "message", "data"}; a failed check answers with its NetworkConstants code.
 */
public class BackendServer {

    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final String baseUrl;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<JsonObject, JsonElement>> routes = new HashMap<>();
    private final JsonObject store;
    private final JsonArray forms = new JsonArray();
    private final JsonArray vehicles = new JsonArray();
    private final Map<String, JsonObject> devices = new HashMap<>();
    /** Sign-up codes waiting for member verification, by GSM. */
    private final Map<String, String> signUpCodes = new HashMap<>();
    /** Password changes waiting for their SMS code, by user id: {password, code}. */
    private final Map<String, String[]> passwordChanges = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    /** Notification ids each user deleted (general notifications are shared). */
    private final Map<String, Set<Long>> deletedNotifications = new HashMap<>();

    /** Thrown by a route when a check fails. */
    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** @param port 0 takes any free port. */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            String seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            store = JsonParser.parseString(seed).getAsJsonObject();
        }
        routeLists();
        routeAccount();
        routeUserData();
    }

    public void start() {
        server.start();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code "sent" to this GSM, or null. */
    public synchronized String lastSmsCode(String gsm) {
        return lastSms.get(gsm);
    }

    private void routeLists() {
        routes.put("/api/home-slider", b -> list("homeSlider"));
        routes.put("/api/campaigns", b -> list("campaigns"));
        routes.put("/api/equipment-packages", b -> list("equipmentPackages"));
        routes.put("/api/accessories", b -> list("accessories"));
        routes.put("/api/news", b -> list("news"));
        routes.put("/api/brochures", b -> list("brochures"));
        routes.put("/api/services", b -> list("services"));
        routes.put("/api/dealers", b -> list("dealers"));
        routes.put("/api/stopovers", b -> list("stopovers"));
        routes.put("/api/guide-categories", b -> list("guideCategories"));
        routes.put("/api/why-videos", b -> list("whyVideos"));
        routes.put("/api/campaign", b -> {
            JsonObject found = byId("campaigns", b);
            return found != null ? found : orFail(byId("equipmentPackages", b), NetworkConstants.MODEL_NOT_FOUND, "No such campaign");
        });
        routes.put("/api/accessory", b -> orFail(byId("accessories", b), NetworkConstants.MODEL_NOT_FOUND, "No such accessory"));
        routes.put("/api/news-detail", b -> orFail(byId("news", b), NetworkConstants.MODEL_NOT_FOUND, "No such news"));
        routes.put("/api/why-video", b -> orFail(byId("whyVideos", b), NetworkConstants.MODEL_NOT_FOUND, "No such video"));
        routes.put("/api/dealer", b -> orFail(byId("dealers", b), NetworkConstants.DEALER_NOT_FOUND, "No such dealer"));
    }

    private void routeAccount() {
        routes.put("/api/login", b -> {
            String email = required(b, "email", NetworkConstants.CUSTOMER_EMAIL_NOT_EMPTY, "E-mail is required");
            String password = required(b, "password", NetworkConstants.CUSTOMER_PASSWORD_NOT_EMPTY, "Password is required");
            JsonObject user = findUser("email", email);
            if (user == null) {
                throw new Failure(NetworkConstants.CUSTOMER_EMAIL_NOT_FOUND, "No account with this e-mail");
            }
            if (!password.equals(str(user, "password"))) {
                throw new Failure(NetworkConstants.CUSTOMER_PASSWORD_FAILED, "Wrong password");
            }
            if (!user.get("active").getAsBoolean()) {
                throw new Failure(NetworkConstants.CUSTOMER_NOT_FOUND, "The account is not verified yet");
            }
            return publicUser(user);
        });
        routes.put("/api/signup", b -> {
            String email = required(b, "email", NetworkConstants.CUSTOMER_EMAIL_NOT_EMPTY, "E-mail is required");
            String password = required(b, "password", NetworkConstants.CUSTOMER_PASSWORD_NOT_EMPTY, "Password is required");
            String gsm = required(b, "gsm", NetworkConstants.CUSTOMER_PHONE_NOT_EMPTY, "Phone is required");
            if (findUser("email", email) != null) {
                throw new Failure(NetworkConstants.CUSTOMER_EMAIL_ALREADY_EXISTING, "This e-mail is already registered");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(nextUserId()));
            user.addProperty("userName", str(b, "name"));
            user.addProperty("userSurName", str(b, "surname"));
            user.addProperty("email", email);
            user.addProperty("gsm", gsm);
            user.addProperty("company", str(b, "company"));
            user.addProperty("userType", str(b, "userType"));
            user.addProperty("marketingAllowed", b.has("marketingAllowed") && b.get("marketingAllowed").getAsBoolean());
            user.addProperty("password", password);
            user.addProperty("active", false);
            store.getAsJsonArray("users").add(user);
            signUpCodes.put(gsm, sendSms(gsm));
            return publicUser(user);
        });
        routes.put("/api/member-verification", b -> {
            String gsm = str(b, "gsm");
            checkCode(signUpCodes.get(gsm), str(b, "code"));
            signUpCodes.remove(gsm);
            for (JsonElement e : store.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (gsm.equals(str(user, "gsm")) && !user.get("active").getAsBoolean()) {
                    user.addProperty("active", true);
                }
            }
            return new JsonPrimitive(true);
        });
        routes.put("/api/password", b -> {
            JsonObject user = user(b);
            String password = required(b, "password", NetworkConstants.CUSTOMER_PASSWORD_NOT_EMPTY, "Password is required");
            passwordChanges.put(str(user, "id"), new String[]{password, sendSms(str(user, "gsm"))});
            return new JsonPrimitive(true);
        });
        routes.put("/api/password-verification", b -> {
            JsonObject user = user(b);
            String[] change = passwordChanges.get(str(user, "id"));
            checkCode(change == null ? null : change[1], str(b, "code"));
            passwordChanges.remove(str(user, "id"));
            user.addProperty("password", change[0]);
            return new JsonPrimitive(true);
        });
        routes.put("/api/profile", b -> {
            JsonObject user = orFail(findUser("id", str(b, "id")), NetworkConstants.CUSTOMER_NOT_FOUND, "No such user");
            String email = required(b, "email", NetworkConstants.CUSTOMER_EMAIL_NOT_EMPTY, "E-mail is required");
            required(b, "gsm", NetworkConstants.CUSTOMER_PHONE_NOT_EMPTY, "Phone is required");
            JsonObject other = findUser("email", email);
            if (other != null && other != user) {
                throw new Failure(NetworkConstants.CUSTOMER_EMAIL_ALREADY_EXISTING, "This e-mail is already registered");
            }
            for (String key : new String[]{"userName", "userSurName", "email", "gsm", "company", "userType"}) {
                if (b.has(key)) {
                    user.add(key, b.get(key));
                }
            }
            return publicUser(user);
        });
        routes.put("/api/account-delete", b -> {
            store.getAsJsonArray("users").remove(user(b));
            return new JsonPrimitive(true);
        });
    }

    private void routeUserData() {
        routes.put("/api/campaign-code", b -> {
            JsonObject user = user(b);
            if (!user.has("campaignCode")) {
                user.addProperty("campaignCode", "C" + (100000 + random.nextInt(900000)));
            }
            return user.get("campaignCode");
        });
        routes.put("/api/form", b -> {
            if (!str(b, "formType").matches("[1-4]")) {
                throw new Failure(NetworkConstants.LEAD_FORM_ERROR_RECEIVED, "Unknown form");
            }
            required(b, "name", NetworkConstants.LEAD_FORM_REQUIRED_FIRSTNAME, "Name is required");
            required(b, "surname", NetworkConstants.LEAD_FORM_REQUIRED_LASTNAME, "Surname is required");
            required(b, "gsm", NetworkConstants.LEAD_FORM_REQUIRED_PHONE, "Phone is required");
            forms.add(b);
            return new JsonPrimitive(true);
        });
        routes.put("/api/notifications", b -> {
            // Logged out, only the general notifications are listed.
            String userId = str(b, "userId").isEmpty() ? "" : str(user(b), "id");
            List<JsonObject> visible = notifications(userId, b.get("type").getAsInt());
            int from = Math.max(0, (b.get("page").getAsInt() - 1) * PAGE_SIZE);
            JsonArray page = new JsonArray();
            for (int i = from; i < visible.size() && i < from + PAGE_SIZE; i++) {
                page.add(visible.get(i));
            }
            return page;
        });
        routes.put("/api/notification-delete", b -> {
            String userId = str(user(b), "id");
            long id = b.get("notificationId").getAsLong();
            for (int type = 1; type <= 2; type++) {
                for (JsonObject n : notifications(userId, type)) {
                    if (n.get("id").getAsLong() == id) {
                        deletedNotifications.computeIfAbsent(userId, k -> new HashSet<>()).add(id);
                        return new JsonPrimitive(true);
                    }
                }
            }
            throw new Failure(NetworkConstants.NO_NOTIFICATIONS, "No such notification");
        });
        routes.put("/api/vehicle", b -> {
            user(b);
            required(b, "chassisNumber", NetworkConstants.CUSTOMER_TURKUAZ_NEW_VEHICLE_ERROR, "Chassis number is required");
            try {
                if (Base64.getDecoder().decode(required(b, "photoBase64", NetworkConstants.CUSTOMER_SAVE_IMAGE_NOT_FOUND,
                        "Photo is required")).length == 0) {
                    throw new IllegalArgumentException();
                }
            } catch (IllegalArgumentException e) {
                throw new Failure(NetworkConstants.CUSTOMER_SAVE_IMAGE_NOT_FOUND, "The photo cannot be read");
            }
            vehicles.add(b);
            return new JsonPrimitive(true);
        });
        routes.put("/api/device", b -> {
            required(b, "userId", NetworkConstants.CUSTOMER_DEVICE_CUSTOMERID_NOT_EMPTY, "User is required");
            user(b);
            String deviceId = required(b, "deviceId", NetworkConstants.CUSTOMER_DEVICE_CODE_NOT_EMPTY, "Device id is required");
            required(b, "userAgent", NetworkConstants.CUSTOMER_DEVICE_OS_NOT_EMPTY, "User agent is required");
            devices.put(deviceId, b);
            return new JsonPrimitive(true);
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Function<JsonObject, JsonElement> route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply = new JsonObject();
            try {
                JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                JsonElement data;
                synchronized (this) {
                    data = route.apply(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
                }
                if (path.equals("/api/stopovers")) {
                    // the one reply without the code envelope
                    sendJson(exchange, data);
                    return;
                }
                reply.addProperty("code", NetworkConstants.SUCCESS);
                reply.addProperty("message", "OK");
                reply.add("data", data);
            } catch (Failure f) {
                reply.addProperty("code", f.code);
                reply.addProperty("message", f.getMessage());
            } catch (JsonParseException | IllegalStateException | NullPointerException | UnsupportedOperationException e) {
                reply.addProperty("code", NetworkConstants.HAS_EXCEPTION);
                reply.addProperty("message", "Bad request: " + e);
            }
            sendJson(exchange, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** files/x.png: a solid PNG coloured by its name; x.pdf: a one-page PDF; x.mp4: an empty MP4. */
    private static void serveFile(HttpExchange exchange, String name) throws IOException {
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else if (name.endsWith(".pdf")) {
            send(exchange, 200, "application/pdf", pdf(name.replaceAll("[^A-Za-z0-9.]", "")));
        } else if (name.endsWith(".mp4")) {
            // an ftyp box alone: a well-formed MP4 with no tracks
            byte[] mp4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
            send(exchange, 200, "video/mp4", mp4);
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] pdf(String text) {
        String content = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private JsonArray list(String key) {
        return store.getAsJsonArray(key);
    }

    private JsonObject byId(String key, JsonObject body) {
        long id = body.get("id").getAsLong();
        for (JsonElement e : list(key)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T> T orFail(T found, int code, String message) {
        if (found == null) {
            throw new Failure(code, message);
        }
        return found;
    }

    private static String str(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String required(JsonObject body, String key, int code, String message) {
        String value = str(body, key).trim();
        if (value.isEmpty()) {
            throw new Failure(code, message);
        }
        return value;
    }

    private JsonObject findUser(String key, String value) {
        for (JsonElement e : list("users")) {
            if (str(e.getAsJsonObject(), key).equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user named by the body's userId. */
    private JsonObject user(JsonObject body) {
        return orFail(findUser("id", str(body, "userId")), NetworkConstants.CUSTOMER_NOT_FOUND, "No such user");
    }

    private int nextUserId() {
        int max = 0;
        for (JsonElement e : list("users")) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        }
        return max + 1;
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("active");
        copy.remove("campaignCode");
        return copy;
    }

    /** Five digits without a leading zero: the password check sends the code as an int. */
    private String sendSms(String gsm) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        lastSms.put(gsm, code);
        System.out.println("[backend SMS] to " + gsm + ": your verification code is " + code);
        return code;
    }

    private static void checkCode(String expected, String typed) {
        if (expected == null) {
            throw new Failure(NetworkConstants.CUSTOMER_SMS_VERIFY_CODE_NOT_FOUND, "No verification code was sent");
        }
        if (!expected.equals(typed)) {
            throw new Failure(NetworkConstants.CUSTOMER_SMS_VERIFY_CODE_TYPE_ERROR, "Wrong verification code");
        }
    }

    /** General notifications (no userId) and the user's own, of one type, less the ones the user deleted. */
    private List<JsonObject> notifications(String userId, int type) {
        Set<Long> deleted = deletedNotifications.getOrDefault(userId, Set.of());
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("type").getAsInt() == type && (!n.has("userId") || userId.equals(str(n, "userId")))
                    && !deleted.contains(n.get("id").getAsLong())) {
                result.add(n);
            }
        }
        return result;
    }
}
