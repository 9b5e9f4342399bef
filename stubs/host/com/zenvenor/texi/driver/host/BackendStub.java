/*
 * BackendStub: stand-in for the app's own backend (https://taxi-api.example/api/, the driverapi/* calls of DriverApi)
 * and for Google's web services that AppUtil builds URLs for (maps.googleapis.com: directions, place autocomplete,
 * place details), neither of which can be reached here. It is also the rider's side, which no app of this project
 * plays: a run or a test requests and cancels rides through it, and it keeps the push messages the backend would
 * send to the driver's device (FCM is not here either). A small HTTP/1.1 server on a JDK ServerSocket, 127.0.0.1
 * and a free port (the JDK's HttpServer refuses the '|' that OkHttp leaves in the directions URL's waypoints); all
 * state is in memory and every answer is worked out from it.
 */
package com.zenvenor.texi.driver.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * {@link #get()} starts one per JVM and sets the system properties {@code driver.api.url}
 * (http://127.0.0.1:port/api/) and {@code maps.api.url} (http://127.0.0.1:port/maps/) that RetrofitClient reads.
 * Uploaded files (profile picture, documents) are served back under http://127.0.0.1:port/files/.
 *
 * <p>Every reply has {@code status} and {@code message}: 1 done; 0 refused (the message says why); else the account
 * status that AppUtil.redirectByStatus reads: 2 phone not verified, 3 no vehicle, 4 documents missing, 5 documents
 * under review, 6 account on hold. login answers 1 and puts the account status in {@code user_verified};
 * driver-status answers the account status. What only an approved driver may do (online status, rides, receipts,
 * history, statistics) answers the account status until it is 1. A wrong user_id / access_token pair answers 7
 * (AppUtil restarts to the splash), on driver-status 2 (the splash's handleInvalidSession). Each login issues a new
 * access token; logout ends it.
 *
 * <p>Ride statuses: 1 requested, 2 accepted, 3 arrived, 4 started (with the rider's OTP; a later 4 only moves
 * {@code ride_waypoint_status} on), 5 completed (fare from the distance of {@code route_lat_long}), 6 cancelled,
 * 7 payment collected (the driver's rating of the rider pending). ride_type: 1 now, 0 scheduled.
 *
 * <p>Push messages (FCM data payloads, all values strings), kept in {@link #pushes()}:
 * {@code scheduled_request_id} the ride id; {@code request_status} "1" a new request, "cancelled" the rider cancelled
 * a request not yet accepted, "6" the rider cancelled an accepted ride; {@code rideType} "1" now, "0" scheduled;
 * {@code title} and {@code body} the notification's texts.
 */
public final class BackendStub {

    /** A driver account made by {@link #addDriver}, for a test to sign in with directly. */
    public static final class Account {
        public final int id;
        public final String accessToken, firstName, lastName, email, phone, password;

        Account(Driver d) {
            id = d.id; accessToken = d.token; firstName = d.first; lastName = d.last; email = d.email;
            phone = d.phone; password = d.password;
        }
    }

    /** A push message: the device token (sent at login) it goes to, and its data payload. */
    public static final class Push {
        public final String to;
        public final Map<String, String> data;

        Push(String to, Map<String, String> data) {
            this.to = to;
            this.data = Collections.unmodifiableMap(data);
        }
    }

    static final class Driver {
        int id, countryId, cityId;
        String token, first = "", last = "", email = "", password = "", phone = "", loginType, loginId, image = "",
                deviceToken, description = "";
        boolean phoneVerified, approved, onHold, online;
        double lat, lng;
        String[] vehicle, bank, card; // vehicle: the VEHICLE keys' values
        final Map<Integer, String[]> docs = new TreeMap<>(); // document id -> file URL, status
    }

    static final class Ride {
        int id, riderId = 501, driverId, offeredTo, status = 1, type, waypoint, costPerKm;
        String payment, pickupAt, otp, estimatedTime, totalDistance, cancelReason, comments;
        double km, subtotal, tax, estimate;
        float rating;
        boolean rated, acknowledged;
        final List<Object[]> addresses = new ArrayList<>(); // address, lat, lng
    }

    static final String[] VEHICLE = {"service_type_id", "vehicle_company_name", "model_name", "model_year",
            "vehicle_plate_no", "no_of_seat", "vehicle_color", "handicap", "child_seat"};
    static final String[] BANK = {"account_holder_name", "account_number", "bank_name", "bank_location", "BIC_code",
            "payment_email"};
    /** Service types: id, name, cost per km. */
    static final String[][] SERVICES = {{"1", "Mini", "10"}, {"2", "Sedan", "14"}, {"3", "SUV", "18"}};
    /** The documents every driver uploads, ids 1 to 3. */
    static final String[] DOCUMENTS = {"Driving Licence", "Vehicle Registration", "Vehicle Insurance"};
    static final String[][] SUPPORT = {
            {"About Us", "About Us", "<h2>About Us</h2><p>We connect riders with nearby drivers.</p>"},
            {"Terms and Conditions", "Terms", "<h2>Terms</h2><p>Keep your documents valid.</p>"},
            {"Privacy Policy", "Privacy", "<h2>Privacy</h2><p>Your position is shared only during a ride.</p>"}};
    /** The places that autocomplete and details know (and requestRide takes by name): name, area, lat, lng. */
    static final Object[][] PLACES = {
            {"Sabarmati Ashram", "Ashram Road, Ahmedabad, Gujarat, India", 23.0607, 72.5809},
            {"Kankaria Lake", "Maninagar, Ahmedabad, Gujarat, India", 23.0063, 72.6016},
            {"Ahmedabad Junction", "Kalupur, Ahmedabad, Gujarat, India", 23.0266, 72.6006},
            {"Ahmedabad Airport", "Hansol, Ahmedabad, Gujarat, India", 23.0734, 72.6266},
            {"Law Garden", "Ellisbridge, Ahmedabad, Gujarat, India", 23.0258, 72.5610},
            {"Manek Chowk", "Old City, Ahmedabad, Gujarat, India", 23.0240, 72.5878},
            {"Vastrapur Lake", "Vastrapur, Ahmedabad, Gujarat, India", 23.0395, 72.5290},
            {"Gujarat University", "Navrangpura, Ahmedabad, Gujarat, India", 23.0368, 72.5466},
            {"Science City", "Sola, Ahmedabad, Gujarat, India", 23.0786, 72.4950},
            {"Akshardham", "Sector 20, Gandhinagar, Gujarat, India", 23.2290, 72.6741}};
    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    private static BackendStub instance;

    public final int port;
    private final ServerSocket socket;
    private final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    private final Map<Integer, Ride> rides = new LinkedHashMap<>();
    private final Map<Integer, String[]> riders = new HashMap<>(); // id -> first name, last name, phone
    private final Map<String, String> sms = new LinkedHashMap<>(); // phone digits -> last OTP sent
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Push> pushes = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextDriver = 101, nextRide = 1001, nextFile = 1;

    /** Starts the stand-in once per JVM and points the app at it. */
    public static synchronized BackendStub get() {
        if (instance == null) {
            try {
                instance = new BackendStub();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("driver.api.url", "http://127.0.0.1:" + instance.port + "/api/");
            System.setProperty("maps.api.url", "http://127.0.0.1:" + instance.port + "/maps/");
        }
        return instance;
    }

    private BackendStub() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        port = socket.getLocalPort();
        riders.put(501, new String[]{"Asha", "Mehta", "+919800000501"});
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    pool.execute(() -> serve(connection));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    // ---------------------------------------------------------------- the rider's side and test helpers

    /**
     * Makes a driver account in the given account status (1 approved, 2 phone not verified, 3 no vehicle,
     * 4 documents missing, 5 documents under review, 6 on hold), signed in with an access token.
     */
    public synchronized Account addDriver(String name, String email, String phone, String password, int status) {
        Driver d = newDriver();
        String[] names = (name + " ").split(" ", 2);
        d.first = names[0];
        d.last = names[1].trim();
        d.email = email;
        d.phone = phone;
        d.password = password;
        d.loginType = "email";
        d.token = token();
        d.phoneVerified = status != 2;
        if (status == 2) sendOtp(phone);
        if (status == 1 || status >= 4) d.vehicle = new String[]{"2", "Maruti", "Dzire", "2019", "GJ01AB" + d.id, "4",
                "White", "0", "0"};
        for (int i = 1; i <= DOCUMENTS.length && (status == 1 || status >= 5); i++) d.docs.put(i, new String[]{"", "Pending"});
        if (status == 1) approve(d.id);
        d.onHold = status == 6;
        return new Account(d);
    }

    /** Approves a driver's documents and account, as the back office would. */
    public synchronized void approve(int driverId) {
        Driver d = drivers.get(driverId);
        d.approved = true;
        for (String[] doc : d.docs.values()) doc[1] = "Approved";
    }

    /**
     * The rider requests a ride: pickup, then stops, then destination (a single place = no destination yet). Places
     * are names of the stand-in's list or "lat,lng"; scheduledAt is null for now, else "yyyy-MM-dd HH:mm:ss". It goes
     * to driverId, or with 0 to the nearest online approved driver without a ride, as a push message. Returns the id.
     */
    public synchronized int requestRide(int driverId, String payment, String scheduledAt, String... places) {
        Driver d = drivers.get(driverId);
        double[] pickup = point(places[0]);
        for (Driver c : drivers.values()) {
            if (driverId == 0 && c.online && status(c) == 1 && active(c) == null
                    && (d == null || km(c.lat, c.lng, pickup) < km(d.lat, d.lng, pickup))) d = c;
        }
        if (d == null) throw new IllegalStateException("no driver to send the request to");
        Ride r = new Ride();
        r.id = nextRide++;
        r.offeredTo = d.id;
        r.payment = payment;
        r.type = scheduledAt == null ? 1 : 0;
        r.pickupAt = scheduledAt == null ? LocalDateTime.now().format(SQL) : scheduledAt;
        r.otp = String.format(Locale.ENGLISH, "%04d", random.nextInt(10000));
        for (String p : places) {
            double[] ll = point(p);
            if (ll == null) throw new IllegalArgumentException("unknown place " + p);
            r.addresses.add(new Object[]{find(p) != null ? address(ll) : p, ll[0], ll[1]});
        }
        r.costPerKm = costPerKm(d);
        estimate(r, r.km = plannedKm(r));
        rides.put(r.id, r);
        push(d, r, "1", "New ride request", "Pickup: " + r.addresses.get(0)[0]);
        return r.id;
    }

    /** The rider cancels a request, or an accepted ride that is not completed yet; the driver gets a push. */
    public synchronized void cancelRide(int rideId) {
        Ride r = rides.get(rideId);
        if (r.status > 4) throw new IllegalStateException("ride " + rideId + " can no longer be cancelled");
        String pushed = r.status > 1 ? "6" : "cancelled";
        r.status = 6;
        r.cancelReason = "Cancelled by the rider";
        push(drivers.get(r.offeredTo), r, pushed, "Ride cancelled", "The rider cancelled ride #" + r.id);
    }

    /** Every push message made so far, oldest first. */
    public synchronized List<Push> pushes() {
        return new ArrayList<>(pushes);
    }

    /** The data payload of the last push message, or null. */
    public synchronized Map<String, String> lastPush() {
        return pushes.isEmpty() ? null : pushes.get(pushes.size() - 1).data;
    }

    /** The last OTP sent by SMS to this number (sign-up, resend, password reset, contact change), or null. */
    public synchronized String lastOtp(String phone) {
        String otp = null;
        for (Map.Entry<String, String> e : sms.entrySet()) if (samePhone(e.getKey(), phone)) otp = e.getValue();
        return otp;
    }

    /** The OTP that the rider tells the driver to start the ride. */
    public synchronized String rideOtp(int rideId) {
        return rides.get(rideId).otp;
    }

    /** The ride as driver-ride-receipt-details answers it, plus driver_ride_status (its number), driver_id,
     * driver_rating, comments and cancel_reason. */
    public synchronized JsonObject ride(int rideId) {
        Ride r = rides.get(rideId);
        return put(receipt(r), "driver_ride_status", r.status, "driver_id", r.driverId, "driver_rating", r.rating,
                "comments", r.comments, "cancel_reason", r.cancelReason);
    }

    /**
     * The driver as login answers it, plus online, live_lat, live_long, device_token, the profile's description,
     * vehicle, bank and card.
     */
    public synchronized JsonObject driver(int driverId) {
        Driver d = drivers.get(driverId);
        return put(auth(d, ""), "online", d.online, "live_lat", d.lat, "live_long", d.lng, "device_token",
                d.deviceToken, "description", d.description, "vehicle", vehicle(d), "bank", fields(BANK, d.bank),
                "card", card(d));
    }

    /** The paths called so far, oldest first ("driverapi/login", "api/directions/json", ...). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    // ---------------------------------------------------------------- HTTP

    /** One request per connection: request line, headers, a body by Content-Length or chunked; then the answer. */
    void serve(Socket connection) {
        try (Socket c = connection) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(Locale.ENGLISH),
                        h.substring(h.indexOf(':') + 1).trim());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (headers.containsKey("content-length")) {
                body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
            } else if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                for (int n = Integer.parseInt(line(in).split(";")[0].trim(), 16); n > 0;
                     n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
                    body.write(in.readNBytes(n));
                    line(in);
                }
            }
            String[] target = request[1].split("\\?", 2);
            int code = 200;
            String type = "application/json; charset=utf-8";
            byte[] out;
            try {
                synchronized (this) {
                    out = answer(target[0], target.length > 1 ? target[1] : null, headers.get("content-type"),
                            body.toByteArray());
                    if (out == null) {
                        code = 404;
                        out = msg(0, "Not found").toString().getBytes(StandardCharsets.UTF_8);
                    } else if (target[0].startsWith("/files/")) type = "image/jpeg";
                }
            } catch (RuntimeException e) {
                code = 500;
                out = msg(0, "Server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
            }
            OutputStream os = c.getOutputStream();
            os.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Server Error")
                    + "\r\nContent-Type: " + type + "\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            os.write(out);
            os.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no HTTP request
        }
    }

    static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) throw new IOException("connection closed");
            if (b != '\r') sb.append((char) b);
        }
        return sb.toString();
    }

    byte[] answer(String path, String rawQuery, String type, byte[] body) {
        if (path.startsWith("/files/")) return files.get(path.substring(7));
        JsonObject o = null;
        if (path.startsWith("/api/driverapi/")) {
            Map<String, String> f = new HashMap<>();
            Map<String, List<byte[]>> up = new HashMap<>();
            if (type != null && type.startsWith("multipart/")) multipart(type, body, f, up);
            else f.putAll(query(new String(body, StandardCharsets.UTF_8)));
            calls.add(path.substring(5));
            o = api(path.substring(15), f, up);
        } else if (path.startsWith("/maps/") && path.contains("api/")) {
            calls.add(path.substring(path.indexOf("api/")));
            o = google(path, query(rawQuery));
        }
        return o == null ? null : o.toString().getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Splits a multipart/form-data body into text fields and file parts (by part name, in order). */
    static void multipart(String type, byte[] body, Map<String, String> f, Map<String, List<byte[]>> up) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            String name = split < 0 ? null : attribute(part.substring(0, split), "name");
            if (name == null) continue;
            String data = part.substring(split + 4);
            byte[] bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data)
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (attribute(part.substring(0, split), "filename") != null)
                up.computeIfAbsent(name, k -> new ArrayList<>()).add(bytes);
            else f.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    static String attribute(String head, String key) {
        int at = Math.max(head.indexOf(" " + key + "=\""), head.indexOf(";" + key + "=\""));
        return at < 0 ? null : head.substring(at + key.length() + 3, head.indexOf('"', at + key.length() + 3));
    }

    // ---------------------------------------------------------------- the driver API

    JsonObject api(String name, Map<String, String> f, Map<String, List<byte[]>> up) {
        switch (name) {
            case "register": return register(f);
            case "login": return login(f);
            case "forgot-password-request": {
                Driver d = byPhone(f.get("contact_no"));
                if (d == null) return msg(0, "No account has this contact number");
                sendOtp(d.phone);
                return put(msg(1, "An OTP was sent to " + d.phone), "user_id", d.id);
            }
            case "forgot-change-password": {
                Driver d = drivers.get(integer(f.get("user_id")));
                if (d == null || !sameOtp(sms.get(digits(d.phone)), f.get("otp"))) return msg(0, "The OTP is not correct");
                if (empty(f.get("new_password"))) return msg(0, "Enter a new password");
                d.password = f.get("new_password");
                sms.remove(digits(d.phone));
                d.token = token();
                return auth(d, "Your password is changed");
            }
            case "support-pages": {
                JsonArray list = new JsonArray();
                for (String[] s : SUPPORT) list.add(put(new JsonObject(), "title", s[0], "page", s[1], "detail", s[2]));
                return put(msg(1, "Support pages"), "support_pages", list);
            }
            default: break;
        }
        Driver d = drivers.get(integer(f.get("user_id")));
        if (d == null || d.token == null || !d.token.equals(f.get("access_token")))
            return msg(name.equals("driver-status") ? 2 : 7, "Your session has expired. Please sign in again.");
        switch (name) {
            case "otp-verification":
                if (!d.phoneVerified && !sameOtp(sms.get(digits(d.phone)), f.get("otp")))
                    return msg(0, "The OTP is not correct");
                d.phoneVerified = true;
                return msg(1, "Your phone number is verified");
            case "resend-sms-verify-otp":
                sendOtp(d.phone);
                return msg(1, "An OTP was sent to " + d.phone);
            case "change-password":
                if (!d.password.equals(f.get("old_password"))) return msg(0, "The current password is not correct");
                if (empty(f.get("password"))) return msg(0, "Enter a new password");
                d.password = f.get("password");
                return msg(1, "Your password is changed");
            case "logout":
                d.token = null;
                d.online = false;
                return msg(1, "You are signed out");
            case "driver-contect-email": return contactEmail(d, f);
            case "edit-driver-profile":
                if (f.get("first_name") != null) d.first = f.get("first_name").trim();
                if (f.get("last_name") != null) d.last = f.get("last_name").trim();
                if (f.get("country_id") != null) d.countryId = integer(f.get("country_id"));
                if (f.get("city_id") != null) d.cityId = integer(f.get("city_id"));
                if (up.containsKey("image")) d.image = keep(up.get("image").get(0));
                if (f.get("description") != null) d.description = f.get("description");
                return put(msg(1, "Your profile is saved"), "id", d.id, "first_name", d.first, "last_name", d.last,
                        "email", d.email, "phone", d.phone, "image", d.image, "country_id", d.countryId, "city_id",
                        d.cityId);
            case "driver-status": return driverStatus(d, f);
            case "service-type": {
                JsonArray list = new JsonArray();
                for (String[] s : SERVICES)
                    list.add(put(new JsonObject(), "service_type_id", Integer.parseInt(s[0]), "service_name", s[1]));
                return put(msg(1, "Service types"), "service_types", list);
            }
            case "driver-vehicle-details":
                if (d.vehicle == null) return msg(0, "No vehicle added yet");
                return put(vehicle(d), "status", 1, "message", "Vehicle details");
            case "add-driver-vehicle":
                if (service(integer(f.get("service_type_id"))) == null) return msg(0, "Choose a service type");
                d.vehicle = values(VEHICLE, f);
                return msg(1, "Your vehicle is saved");
            case "driver-service-register": {
                if (service(integer(f.get("service_type_id"))) == null) return msg(0, "Choose a service type");
                d.vehicle = values(VEHICLE, f);
                List<byte[]> images = up.getOrDefault("docs_images[]", Collections.emptyList());
                String[] ids = f.getOrDefault("docs_id", "").split(",");
                for (int i = 0; i < images.size() && i < ids.length; i++) {
                    int id = integer(ids[i]);
                    if (id >= 1 && id <= DOCUMENTS.length) d.docs.put(id, new String[]{keep(images.get(i)), "Pending"});
                }
                return msg(1, d.docs.size() == DOCUMENTS.length ? "Your vehicle and documents are sent for review"
                        : "Your vehicle is saved. Upload the remaining documents");
            }
            case "driver-document-list": return documents(d, f, up);
            case "add-driver-bank-details": {
                String[] values = values(BANK, f);
                boolean read = Arrays.stream(values).allMatch(v -> v == null);
                if (!read && Arrays.stream(values).anyMatch(BackendStub::empty)) return msg(0, "Fill in every bank field");
                if (!read) d.bank = values;
                return put(fields(BANK, d.bank), "status", 1, "message", read ? "Bank details" : "Bank details saved");
            }
            case "add-card": {
                String[] c = {f.get("card_number"), f.get("expire_month"), f.get("card_year"), f.get("CVV_Number")};
                if (!Arrays.stream(c).allMatch(v -> v == null)) {
                    c[0] = c[0] == null ? "" : c[0].replace(" ", "");
                    int month = integer(c[1]);
                    if (!c[0].matches("[0-9]{12,19}") || month < 1 || month > 12 || c[2] == null
                            || !c[2].matches("[0-9]{2,4}") || c[3] == null || !c[3].matches("[0-9]{3,4}"))
                        return msg(0, "The card details are not valid");
                    d.card = c;
                }
                return put(card(d), "status", 1, "message", d.card == null ? "No card added" : "Card saved");
            }
            case "driver-live-lat-long":
                d.lat = decimal(f.get("current_lat"), d.lat);
                d.lng = decimal(f.get("current_long"), d.lng);
                return msg(1, "Location updated");
            default: break;
        }
        int account = status(d);
        if (account != 1) return msg(account, accountMessage(account));
        Ride r = rides.get(integer(f.get("scheduled_request_id")));
        switch (name) {
            case "driver-online-status":
                d.online = integer(f.get("online_status")) == 1;
                return put(msg(1, d.online ? "You are online" : "You are offline"), "online_status", d.online ? 1 : 0);
            case "statistics": return statistics(d);
            case "ride-history": return history(d, "2".equals(f.get("history_type")));
            case "driver-ride-receipt-details":
                return r == null || (r.driverId != d.id && r.offeredTo != d.id) ? msg(0, "Ride not found") : receipt(r);
            case "driver-ride-status": return rideStatus(d, r, f);
            default: break;
        }
        if (r == null || r.driverId != d.id) return msg(0, "Ride not found");
        switch (name) {
            case "cancel-ride":
                if (r.status < 2 || r.status > 4) return msg(0, "This ride can no longer be cancelled");
                r.status = 6;
                r.acknowledged = true;
                r.cancelReason = f.get("cancel_reason");
                return msg(1, "The ride is cancelled");
            case "driver-collect-payment":
                if (r.status != 5) return msg(0, "The ride is not completed yet");
                r.status = 7;
                return msg(1, "Payment of " + money(r.estimate) + " collected");
            case "add-driver-rating":
                if (r.status != 5 && r.status != 7) return msg(0, "The ride is not completed yet");
                float rating = (float) decimal(f.get("rating"), -1);
                if (rating < 0 || rating > 5) return msg(0, "Give a rating from 0 to 5");
                r.rating = rating;
                r.comments = f.get("comments");
                r.rated = true;
                return msg(1, "Thank you for your feedback");
            default: return msg(0, "Unknown request " + name);
        }
    }

    JsonObject register(Map<String, String> f) {
        if (empty(f.get("email")) || empty(f.get("password")) || empty(f.get("contact_no")))
            return msg(0, "Email, password and contact number are required");
        if (byEmail(f.get("email")) != null) return msg(0, "This email is already registered");
        if (byPhone(f.get("contact_no")) != null) return msg(0, "This contact number is already registered");
        Driver d = newDriver();
        d.loginType = f.getOrDefault("login_type", "email");
        d.first = f.getOrDefault("first_name", "");
        d.last = f.getOrDefault("last_name", "");
        d.email = f.get("email");
        d.password = f.get("password");
        d.phone = f.get("contact_no");
        d.deviceToken = f.get("device_token");
        d.countryId = integer(f.get("country_id"));
        d.cityId = integer(f.get("city_id"));
        d.token = token();
        sendOtp(d.phone);
        return auth(d, "Registered. Enter the OTP sent to " + d.phone);
    }

    /** Email and password; google and facebook by login_id (a first sign-in makes the account, without a phone). */
    JsonObject login(Map<String, String> f) {
        String type = f.getOrDefault("login_type", "email");
        Driver d = null;
        if (type.equals("email")) {
            d = byEmail(f.get("email"));
            if (d == null || !d.password.equals(f.get("password"))) return msg(0, "Wrong email or password");
        } else {
            if (empty(f.get("login_id"))) return msg(0, "Sign-in failed");
            for (Driver c : drivers.values()) if (type.equals(c.loginType) && f.get("login_id").equals(c.loginId)) d = c;
            if (d == null) d = byEmail(f.get("email"));
            if (d == null) {
                d = newDriver();
                String[] names = (f.getOrDefault("first_name", "") + " ").split(" ", 2);
                d.first = names[0];
                d.last = names[1].trim();
                d.email = f.getOrDefault("email", "");
            }
            d.loginType = type;
            d.loginId = f.get("login_id");
        }
        d.token = token();
        d.deviceToken = f.get("device_token");
        d.lat = decimal(f.get("live_lat"), d.lat);
        d.lng = decimal(f.get("live_long"), d.lng);
        int account = status(d);
        return auth(d, account == 1 ? "Signed in" : accountMessage(account));
    }

    /** A new contact number has to be verified by OTP again (status 2). */
    JsonObject contactEmail(Driver d, Map<String, String> f) {
        Driver other = byEmail(f.get("email"));
        if (other != null && other != d) return msg(0, "This email is already registered");
        other = byPhone(f.get("contact_no"));
        if (other != null && other != d) return msg(0, "This contact number is already registered");
        if (f.get("first_name") != null) d.first = f.get("first_name");
        if (f.get("last_name") != null) d.last = f.get("last_name");
        if (!empty(f.get("email"))) d.email = f.get("email");
        if (!empty(f.get("contact_no")) && !digits(f.get("contact_no")).equals(digits(d.phone))) {
            d.phone = f.get("contact_no");
            d.phoneVerified = false;
            sendOtp(d.phone);
        }
        int account = status(d);
        return put(msg(account, account == 2 ? "Enter the OTP sent to " + d.phone : accountMessage(account)),
                "first_name", d.first, "country_code", "", "email", d.email, "contact_no", d.phone);
    }

    /** Stores the position; current_status "6" tells that the driver has seen the rider's cancel. */
    JsonObject driverStatus(Driver d, Map<String, String> f) {
        d.lat = decimal(f.get("live_lat"), d.lat);
        d.lng = decimal(f.get("live_long"), d.lng);
        Ride r = active(d);
        if ("6".equals(f.get("current_status")) && r != null && r.status == 6) {
            r.acknowledged = true;
            r = null;
        }
        int account = status(d);
        return put(msg(account, account != 1 ? accountMessage(account) : r == null ? "No ride" : "Ride in progress"),
                "current_status", r == null ? 0 : r.status, "scheduled_request_id", r == null ? 0 : r.id,
                "ride_waypoint_status", r == null ? 0 : r.waypoint);
    }

    /** document_id 0 lists the documents; another id with a document_file uploads that one first. */
    JsonObject documents(Driver d, Map<String, String> f, Map<String, List<byte[]>> up) {
        int id = integer(f.get("document_id"));
        if (id != 0) {
            if (id < 1 || id > DOCUMENTS.length) return msg(0, "Unknown document");
            if (!up.containsKey("document_file")) return msg(0, "Choose a file to upload");
            d.docs.put(id, new String[]{keep(up.get("document_file").get(0)), "Pending"});
        }
        JsonArray list = new JsonArray();
        for (int i = 1; i <= DOCUMENTS.length; i++) {
            String[] doc = d.docs.get(i);
            list.add(put(new JsonObject(), "document_id", i, "document_name", DOCUMENTS[i - 1], "documents",
                    doc == null ? null : put(new JsonObject(), "document_detail_id", d.id * 10 + i, "document_status",
                            doc[1], "document_file", doc[0])));
        }
        return put(msg(1, id != 0 ? DOCUMENTS[id - 1] + " uploaded" : "Documents"), "driver_documents-list", list);
    }

    JsonObject statistics(Driver d) {
        int total = 0, completed = 0, cancelled = 0;
        double revenue = 0;
        for (Ride r : rides.values()) {
            if (r.driverId != d.id) continue;
            total++;
            if (r.status == 6) cancelled++;
            if (r.status == 5 || r.status == 7) {
                completed++;
                revenue += r.estimate;
            }
        }
        return put(msg(1, "Ride statistics"), "total_rides", total, "completed_rides", completed, "cancelled_rides",
                cancelled, "total_revenues", money(revenue));
    }

    /** Past: completed and cancelled rides; upcoming: accepted scheduled rides not started yet. */
    JsonObject history(Driver d, boolean upcoming) {
        JsonArray trips = new JsonArray();
        for (Ride r : rides.values()) {
            if (r.driverId != d.id || (upcoming ? r.type != 0 || r.status != 2 : r.status < 5)) continue;
            LocalDateTime at = LocalDateTime.parse(r.pickupAt, SQL);
            trips.add(put(new JsonObject(), "id", r.id, "scheduled_request_id", r.id, "service_type", serviceName(d),
                    "service_icon", "", "status", upcoming ? "Scheduled" : r.status == 6 ? "Cancelled" : "Completed",
                    "date", at.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                    "time", at.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)),
                    "scheduled_date_time", r.pickupAt, "pickup_address", r.addresses.get(0)[0],
                    "destination_address", r.addresses.size() > 1 ? r.addresses.get(r.addresses.size() - 1)[0] : "",
                    "price", r.status == 6 ? 0 : r.estimate));
        }
        return put(msg(1, trips.size() == 0 ? "No trips yet" : "Trips"), "trips", trips);
    }

    JsonObject rideStatus(Driver d, Ride r, Map<String, String> f) {
        int to = integer(f.get("ride_status"));
        if (r == null || (r.driverId != d.id && r.offeredTo != d.id)) return msg(0, "Ride not found");
        if (to == 2) {
            if (r.status != 1 || r.offeredTo != d.id) return msg(0, "This ride request is no longer available");
            if (r.type == 1 && active(d) != null) return msg(0, "Finish ride #" + active(d).id + " first");
            r.driverId = d.id;
        } else if (r.driverId != d.id) {
            return msg(0, "Ride not found");
        } else if (to == 4 && r.status == 3) {
            if (!sameOtp(r.otp, f.get("otp"))) return msg(0, "The rider's OTP is not correct");
            double lat = decimal(f.get("destination_lat"), Double.NaN), lng = decimal(f.get("destination_long"), Double.NaN);
            if (!empty(f.get("destination_address")) && !Double.isNaN(lat) && !Double.isNaN(lng)) {
                Object[] dest = {f.get("destination_address"), lat, lng};
                if (r.addresses.size() > 1) r.addresses.set(r.addresses.size() - 1, dest);
                else r.addresses.add(dest);
                estimate(r, r.km = plannedKm(r));
            }
        } else if (to == 4 && r.status == 4) {
            r.waypoint = integer(f.get("waypoint_status")); // a stop is done
        } else if (to == 5 && r.status == 4) {
            List<double[]> route = routePoints(f.get("route_lat_long"));
            double km = 0;
            for (int i = 1; i < route.size(); i++) km += km(route.get(i - 1)[0], route.get(i - 1)[1], route.get(i));
            estimate(r, r.km = route.size() > 1 ? km : plannedKm(r));
        } else if (to == 6 && r.status >= 2 && r.status <= 4) {
            r.cancelReason = "Cancelled by the driver";
            r.acknowledged = true;
        } else if (to != 3 || r.status != 2) {
            return msg(0, "A ride in state " + r.status + " can't change to " + to);
        }
        r.status = to;
        return put(msg(1, rideState(r)), "scheduled_request_id", r.id, "driver_ride_status", r.status,
                "ride_waypoint_status", r.waypoint, "cost_per_km", r.costPerKm);
    }

    JsonObject receipt(Ride r) {
        String[] rider = riders.get(r.riderId);
        float sum = 0;
        int count = 0;
        for (Ride other : rides.values()) {
            if (other.riderId == r.riderId && other.rated) {
                sum += other.rating;
                count++;
            }
        }
        JsonArray list = new JsonArray();
        for (Object[] a : r.addresses) list.add(put(new JsonObject(), "address", a[0], "lat", a[1], "lng", a[2]));
        return put(msg(1, "Ride details"), "ride_id", String.valueOf(r.id), "ride_type", r.type, "ride_status",
                rideState(r), "ride_waypoint_status", r.waypoint, "customer_id", r.riderId, "customer_first_name",
                rider[0], "customer_last_name", rider[1], "customer_contact_number", rider[2], "customer_rating",
                count == 0 ? 0 : sum / count, "image", "", "service_type",
                serviceName(drivers.get(r.driverId != 0 ? r.driverId : r.offeredTo)), "payment", r.payment,
                "pickup_dt", r.pickupAt, "pickup_date_time", LocalDateTime.parse(r.pickupAt, SQL)
                        .format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH)),
                "provider_accept_timeout", 30, "total_distance", r.totalDistance, "estimated_time", r.estimatedTime,
                "cost_per_km", r.costPerKm, "subtotal", r.subtotal, "tax", r.tax, "discount", 0.0, "tip", 0.0,
                "estimate_price", r.estimate, "address_list", list);
    }

    JsonObject auth(Driver d, String message) {
        return put(msg(1, message), "user_id", d.id, "access_token", d.token, "first_name", d.first, "last_name",
                d.last, "email", d.email, "contact_no", d.phone, "country_code", "", "country_id", d.countryId,
                "city_id", d.cityId, "image", d.image, "invite_code", "DRV" + d.id, "emergency_contact", "",
                "user_verified", status(d), "approval_status", d.approved ? 1 : 0, "rating", "0.0");
    }

    /** service_type is "id-name", as VehicleDetailCallback splits it. */
    JsonObject vehicle(Driver d) {
        JsonObject o = fields(VEHICLE, d.vehicle);
        if (d.vehicle == null) return o;
        o.remove("service_type_id");
        for (int i : new int[]{3, 5, 7, 8}) o.addProperty(VEHICLE[i], integer(d.vehicle[i]));
        return put(o, "service_type", d.vehicle[0] + "-" + service(integer(d.vehicle[0]))[1]);
    }

    static JsonObject card(Driver d) {
        return d.card == null ? new JsonObject() : fields(new String[]{"card_number", "month", "year", "CVV_Number"}, d.card);
    }

    // ---------------------------------------------------------------- Google's web services

    JsonObject google(String path, Map<String, String> q) {
        // No key parameter is read, whereas Google's web services answer REQUEST_DENIED to a
        // request without a valid key.
        if (path.endsWith("/api/directions/json")) return directions(q);
        JsonObject o = new JsonObject();
        if (path.endsWith("/api/place/autocomplete/json")) {
            String input = q.getOrDefault("input", "").trim().toLowerCase(Locale.ENGLISH);
            double[] near = point(q.get("location"));
            List<Object[]> found = new ArrayList<>();
            // Only the ten fixed places can match, by a plain substring of name and area, whereas
            // Google's autocomplete searches every place it knows.
            for (Object[] p : PLACES)
                if (!input.isEmpty() && (p[0] + ", " + p[1]).toLowerCase(Locale.ENGLISH).contains(input)) found.add(p);
            if (near != null) found.sort((a, b) -> Double.compare(km(near[0], near[1], point((String) a[0])),
                    km(near[0], near[1], point((String) b[0]))));
            JsonArray predictions = new JsonArray();
            for (Object[] p : found) {
                predictions.add(put(new JsonObject(), "description", p[0] + ", " + p[1], "place_id", placeId(p),
                        "structured_formatting", put(new JsonObject(), "main_text", p[0], "secondary_text", p[1])));
            }
            return put(o, "predictions", predictions, "status",
                    input.isEmpty() ? "INVALID_REQUEST" : found.isEmpty() ? "ZERO_RESULTS" : "OK");
        }
        if (path.endsWith("/api/place/details/json")) {
            for (Object[] p : PLACES) {
                if (placeId(p).equals(q.get("placeid"))) {
                    return put(o, "result", put(new JsonObject(), "place_id", placeId(p), "name", p[0],
                            "formatted_address", p[0] + ", " + p[1], "geometry",
                            put(new JsonObject(), "location", latLng(new double[]{(Double) p[2], (Double) p[3]}))),
                            "status", "OK");
                }
            }
            return put(o, "status", q.get("placeid") == null ? "INVALID_REQUEST" : "NOT_FOUND");
        }
        return put(o, "status", "INVALID_REQUEST");
    }

    /**
     * A driving route through origin, waypoints and destination ("lat,lng" or a place name): one step per stretch
     * between points, whose polyline is the straight line cut every 250 m; "via:" waypoints don't end a leg.
     */
    JsonObject directions(Map<String, String> q) {
        JsonArray routes = new JsonArray();
        JsonObject o = put(new JsonObject(), "routes", routes);
        if (q.get("origin") == null || q.get("destination") == null) return put(o, "status", "INVALID_REQUEST");
        List<double[]> points = new ArrayList<>();
        List<Boolean> stopover = new ArrayList<>();
        List<String> given = new ArrayList<>();
        given.add(q.get("origin"));
        if (q.get("waypoints") != null) given.addAll(Arrays.asList(q.get("waypoints").split("\\|")));
        given.add(q.get("destination"));
        for (String w : given) {
            // An optimize:true entry is dropped and the waypoints keep the given order; Google's
            // directions would reorder them for the shortest route and report that order in
            // waypoint_order, which stays empty here.
            if (w.isEmpty() || w.startsWith("optimize:")) continue;
            points.add(point(w.startsWith("via:") ? w.substring(4) : w));
            stopover.add(!w.startsWith("via:"));
        }
        if (points.contains(null)) return put(o, "status", "NOT_FOUND");
        JsonArray legs = new JsonArray();
        List<double[]> overview = new ArrayList<>();
        JsonObject leg = null;
        int legMeters = 0, legSeconds = 0;
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1), b = points.get(i);
            if (leg == null) leg = put(new JsonObject(), "start_location", latLng(a), "start_address", address(a),
                    "steps", new JsonArray(), "via_waypoint", new JsonArray());
            // Each stretch is the great-circle distance with a fixed speed, whereas Google routes
            // along roads and gives a step per manoeuvre.
            int meters = (int) Math.round(km(a[0], a[1], b) * 1000);
            int seconds = (int) Math.round(meters / (30 / 3.6)); // 30 km/h in town
            List<double[]> line = new ArrayList<>();
            int parts = Math.max(1, meters / 250);
            for (int k = 0; k <= parts; k++)
                line.add(new double[]{a[0] + (b[0] - a[0]) * k / parts, a[1] + (b[1] - a[1]) * k / parts});
            overview.addAll(overview.isEmpty() ? line : line.subList(1, line.size()));
            leg.getAsJsonArray("steps").add(put(new JsonObject(), "distance", amount(meters, true), "duration",
                    amount(seconds, false), "start_location", latLng(a), "end_location", latLng(b), "polyline",
                    put(new JsonObject(), "points", encode(line)), "travel_mode", "DRIVING"));
            legMeters += meters;
            legSeconds += seconds;
            if (!stopover.get(i)) {
                leg.getAsJsonArray("via_waypoint").add(put(new JsonObject(), "location", latLng(b), "step_index",
                        leg.getAsJsonArray("steps").size()));
                continue;
            }
            legs.add(put(leg, "distance", amount(legMeters, true), "duration", amount(legSeconds, false),
                    "end_location", latLng(b), "end_address", address(b)));
            leg = null;
            legMeters = 0;
            legSeconds = 0;
        }
        routes.add(put(new JsonObject(), "legs", legs, "overview_polyline",
                put(new JsonObject(), "points", encode(overview)), "waypoint_order", new JsonArray()));
        return put(o, "status", "OK");
    }

    /** Google's encoded polyline format (1e-5 degrees, zig-zag, 5-bit chunks). */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                for (v = v < 0 ? ~(v << 1) : v << 1; v >= 0x20; v >>= 5) sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                sb.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    static JsonObject latLng(double[] p) {
        return put(new JsonObject(), "lat", p[0], "lng", p[1]);
    }

    static JsonObject amount(int value, boolean meters) {
        return put(new JsonObject(), "text", meters ? String.format(Locale.ENGLISH, "%.1f km", value / 1000.0)
                : Math.max(1, Math.round(value / 60f)) + " mins", "value", value);
    }

    // ---------------------------------------------------------------- helpers

    Driver newDriver() {
        Driver d = new Driver();
        d.id = nextDriver++;
        drivers.put(d.id, d);
        return d;
    }

    /** The account status that AppUtil.redirectByStatus reads. */
    static int status(Driver d) {
        if (!d.phoneVerified) return 2;
        if (d.vehicle == null) return 3;
        if (d.docs.size() < DOCUMENTS.length) return 4;
        return d.onHold ? 6 : d.approved ? 1 : 5;
    }

    static String accountMessage(int status) {
        return new String[]{"", "Done", "Verify your phone number", "Add your vehicle", "Upload your documents",
                "Your documents are under review", "Your account is on hold. Please contact support"}[status];
    }

    static String rideState(Ride r) {
        return new String[]{"", "Requested", "Accepted", "Arrived", "Started", "Completed", "Cancelled", "Paid"}[r.status];
    }

    /** The driver's ride in progress: accepted (now), arrived, started, completed, paid and not rated yet, or
     * cancelled by the rider and not yet seen. */
    Ride active(Driver d) {
        for (Ride r : rides.values()) {
            if (r.driverId == d.id && ((r.status == 2 && r.type == 1) || (r.status >= 3 && r.status <= 5)
                    || (r.status == 7 && !r.rated) || (r.status == 6 && !r.acknowledged))) return r;
        }
        return null;
    }

    void push(Driver d, Ride r, String requestStatus, String title, String body) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("scheduled_request_id", String.valueOf(r.id));
        data.put("request_status", requestStatus);
        data.put("rideType", String.valueOf(r.type));
        data.put("title", title);
        data.put("body", body);
        pushes.add(new Push(d.deviceToken, data));
    }

    void sendOtp(String phone) {
        sms.remove(digits(phone));
        sms.put(digits(phone), String.format(Locale.ENGLISH, "%04d", random.nextInt(10000)));
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) sb.append(String.format("%08x", random.nextInt()));
        return sb.toString();
    }

    String keep(byte[] data) {
        String name = "f" + nextFile++ + ".jpg";
        files.put(name, data);
        return "http://127.0.0.1:" + port + "/files/" + name;
    }

    Driver byEmail(String email) {
        for (Driver d : drivers.values()) if (!empty(email) && email.trim().equalsIgnoreCase(d.email)) return d;
        return null;
    }

    Driver byPhone(String phone) {
        for (Driver d : drivers.values()) if (samePhone(d.phone, phone)) return d;
        return null;
    }

    /** The same number with or without the country code: the last 8 or more digits match. */
    static boolean samePhone(String a, String b) {
        String x = digits(a), y = digits(b);
        return x.length() >= 8 && y.length() >= 8 && (x.endsWith(y) || y.endsWith(x));
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static boolean sameOtp(String expected, String given) {
        return expected != null && given != null && expected.equals(given.trim());
    }

    static String[] service(int id) {
        for (String[] s : SERVICES) if (s[0].equals(String.valueOf(id))) return s;
        return null;
    }

    static String serviceName(Driver d) {
        return d == null || d.vehicle == null ? SERVICES[0][1] : service(integer(d.vehicle[0]))[1];
    }

    static int costPerKm(Driver d) {
        return Integer.parseInt(d.vehicle == null ? SERVICES[0][2] : service(integer(d.vehicle[0]))[2]);
    }

    /** Fare from the distance: cost per km times km, plus 5 % tax; distance and time as the app shows them. */
    static void estimate(Ride r, double km) {
        r.subtotal = Math.round(r.costPerKm * km * 100) / 100.0;
        r.tax = Math.round(r.subtotal * 5) / 100.0;
        r.estimate = Math.round((r.subtotal + r.tax) * 100) / 100.0;
        r.totalDistance = String.format(Locale.ENGLISH, "%.2f Km", km);
        r.estimatedTime = Math.max(1, Math.round(km / 30 * 60)) + " Min";
    }

    static double plannedKm(Ride r) {
        double km = 0;
        for (int i = 1; i < r.addresses.size(); i++) {
            Object[] a = r.addresses.get(i - 1), b = r.addresses.get(i);
            km += km((Double) a[1], (Double) a[2], new double[]{(Double) b[1], (Double) b[2]});
        }
        return km;
    }

    /** The points of route_lat_long, a JSON array of {"lat": .., "lng": ..} (MyApp.database.getRideLocations). */
    static List<double[]> routePoints(String json) {
        List<double[]> points = new ArrayList<>();
        for (JsonElement e : empty(json) ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("lat") && p.has("lng")) points.add(new double[]{p.get("lat").getAsDouble(), p.get("lng").getAsDouble()});
        }
        return points;
    }

    /** Great-circle distance in km. */
    static double km(double lat, double lng, double[] to) {
        if (to == null) return Double.MAX_VALUE;
        double dLat = Math.toRadians(to[0] - lat), dLng = Math.toRadians(to[1] - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** "lat,lng", or a place of the list by name. */
    static double[] point(String s) {
        String[] parts = s == null ? new String[0] : s.split(",");
        try {
            if (parts.length == 2) return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            // a name
        }
        Object[] p = s == null ? null : find(s);
        return p == null ? null : new double[]{(Double) p[2], (Double) p[3]};
    }

    static Object[] find(String name) {
        for (Object[] p : PLACES) if (((String) p[0]).equalsIgnoreCase(name.trim())) return p;
        return null;
    }

    static String address(double[] p) {
        for (Object[] place : PLACES)
            if (Math.abs((Double) place[2] - p[0]) < 1e-4 && Math.abs((Double) place[3] - p[1]) < 1e-4)
                return place[0] + ", " + place[1];
        return String.format(Locale.ENGLISH, "%.5f, %.5f", p[0], p[1]);
    }

    static String placeId(Object[] place) {
        return "stub-place-" + (Arrays.asList(PLACES).indexOf(place) + 1);
    }

    static String[] values(String[] keys, Map<String, String> f) {
        return Arrays.stream(keys).map(f::get).toArray(String[]::new);
    }

    static JsonObject fields(String[] keys, String[] values) {
        JsonObject o = new JsonObject();
        for (int i = 0; values != null && i < keys.length; i++) o.addProperty(keys[i], values[i]);
        return o;
    }

    /** Adds key, value pairs: JSON elements, numbers, booleans, anything else as text (null as JSON null). */
    static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else o.addProperty(key, v == null ? null : v.toString());
        }
        return o;
    }

    static JsonObject msg(int status, String message) {
        return put(new JsonObject(), "status", status, "message", message);
    }

    static String money(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int integer(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double decimal(String s, double otherwise) {
        try {
            return s == null ? otherwise : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
