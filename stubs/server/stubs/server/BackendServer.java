// Stand-in for the app's backend and the Google web APIs it calls: in-memory HTTP server seeded from seed.json.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every endpoint of AppConstants, ApiService and the URLs built from BASE_URL, plus the
 * Google geocoding, places autocomplete and directions calls under GOOGLE_BASE_URL, on one port.
 * Requests come as the form field "JsonObject" holding JSON text, as plain form fields or as JSON
 * bodies; each reply is computed from the request and the state. Job status codes as the app uses
 * them: 0 open, 1 assigned, 2 driving to customer, 8 waiting for customer, 5 picked up, 6 dropped
 * off, 4 no-show, 7 cancelled, 9 no cars found.
 */
public final class BackendServer {

    private static final String DATE = "MM-dd-yyyy";
    private static final String DATE_TIME = "MM-dd-yyyy hh:mm a";
    private static final String[] DOCS = {"LicExpDatetnum", "TLCExpDate", "TLCUrineExp", "RegExpDate",
            "TLCInspExpDate", "InsExpDate", "DiamExpDate", "noplate"};
    private static final String[] JOB_ROW = {"id", "pdevicetoken", "pdeviceid", "pickupaddress", "pickuptime",
            "noofpassanger", "dropoflang", "dropoflat", "status", "clat", "clong", "requestedcar", "pickupbetween",
            "dropoffbetween", "AllowPets", "AllowChilds", "smoke", "cardType", "alwCts", "Voucher", "applePay",
            "dGender", "GiveReward"};
    private static final String[] TRIP = {"pickuptime", "status", "pickupaddress", "DropAddress", "dropoflat",
            "dropoflang", "smoke", "cardType", "AllowPets", "AllowChilds", "dGender", "applePay", "alwCts",
            "requestedcar", "GiveReward", "pid", "pickupbetween", "dropoffbetween", "clat", "clong", "ContactNo",
            "Voucher", "passanger_id"};
    private static final String[] RESERVATION = {"id", "reservationDateTime", "pudropoffContactNo", "requestedcar",
            "BaseNote", "DriverNote", "ContactNo", "pickupaddress", "DropAddress", "noofpassanger", "logpickup",
            "logdropoff", "signature", "Name", "altContactNo", "facilityContactNo", "attendent", "carSeatsRequired",
            "mtm_tripno", "puContactNo", "dropoffContactNo", "delivery_name", "PickZip", "DropZip", "pickupbetween",
            "dropoffbetween", "mtmJobTimer", "dropoflat", "dropoflang", "passanger_id", "smoke", "AllowPets",
            "AllowChilds", "Voucher", "dGender", "applePay", "alwCts", "GiveReward"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Map<String, String>> companies = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> settings = new HashMap<>();
    private final Map<String, List<String>> reasons = new HashMap<>();
    private final Map<String, Map<String, String>> adverts = new HashMap<>();
    private final Map<String, Map<String, String>> drivers = new LinkedHashMap<>();
    private final List<Map<String, String>> taxis = new ArrayList<>();
    private final List<Map<String, String>> models = new ArrayList<>();
    private final Map<String, Map<String, String>> passengers = new LinkedHashMap<>();
    private final List<Map<String, String>> promos = new ArrayList<>();
    private final List<Map<String, String>> places = new ArrayList<>();
    private final Map<String, Map<String, String>> jobs = new LinkedHashMap<>();
    private final List<Map<String, String>> favAddresses = new ArrayList<>();
    private final List<Map<String, String>> favDrivers = new ArrayList<>();
    private final List<Map<String, String>> records = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<Map<String, String>>> pushes = new HashMap<>();
    private final List<String[]> mqtt = new ArrayList<>();
    private final Set<String> acnSent = new HashSet<>();
    private final Map<String, Integer> busy = new HashMap<>();
    private int nextId = 5000;

    private HttpServer http;
    private ExecutorService executor;

    // ------------------------------------------------------------------ life cycle and test API

    /** Starts on a free port of this machine, with the seed data loaded. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        BackendServer server = new BackendServer();
        try {
            server.load(new String(readSeed(), StandardCharsets.UTF_8));
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
        server.http.createContext("/", server::serve);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    /** "http://localhost:port/": both base URLs of AppConstants point here. */
    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs alone: port from the first argument (default 8080). */
    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.baseUrl());
    }

    /** The push messages queued for a device token since the last call (each a data map with "type"). */
    /** Copies of the stored records of one kind (e.g. "rating"), oldest first. */
    public synchronized List<Map<String, String>> records(String kind) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> r : records) {
            if (kind.equals(r.get("kind"))) {
                list.add(new HashMap<>(r));
            }
        }
        return list;
    }

    /** One field of a driver as the server holds it (e.g. "current_latitude"), or null. */
    public synchronized String driverField(String driverId, String key) {
        Map<String, String> d = drivers.get(driverId);
        return d != null ? d.get(key) : null;
    }

    public synchronized List<Map<String, String>> takePushes(String deviceToken) {
        List<Map<String, String>> queued = pushes.remove(deviceToken);
        return queued != null ? queued : new ArrayList<Map<String, String>>();
    }

    /** The company's dispatcher suspends a driver: logins and job lists refuse him, a push tells him. */
    public synchronized void suspendDriver(String driverId, int hours, String reason) {
        Map<String, String> d = drivers.get(driverId);
        if (d == null) {
            throw new IllegalArgumentException("no driver " + driverId);
        }
        Calendar till = Calendar.getInstance();
        till.add(Calendar.HOUR_OF_DAY, hours);
        d.put("suspended_till", format(DATE_TIME, till.getTime()));
        push(d.get("device_token"), "suspend", "SuspendedBy", "Dispatcher", "Reason", reason,
                "DomainName", v(company(d.get("domainid")), "domainname"),
                "SuspendedTill", d.get("suspended_till"), "SuspendedFor", String.valueOf(hours));
    }

    /** The dispatcher has seen the driver's panic alarm; the next panic log says so. */
    public synchronized void acknowledgePanic(String driverId) {
        for (Map<String, String> r : records) {
            if ("panic".equals(r.get("kind")) && driverId.equals(r.get("driverid"))) {
                r.put("isseen", "1");
            }
        }
    }

    /** One field of a job as the server holds it (e.g. "status", "logdropoff_latitude"), or null. */
    public synchronized String jobField(String jobId, String key) {
        Map<String, String> job = jobs.get(jobId);
        return job != null ? job.get(key) : null;
    }

    /** One field of the passenger account with this email (e.g. "current_latitude"), or null. */
    public synchronized String passengerField(String email, String key) {
        Map<String, String> u = byKey(passengers.values(), "email_id", email);
        return u != null ? u.get(key) : null;
    }

    /** The server is busy for the next n requests to the path (e.g. "api/job_status.php"): each gets a failure message. */
    public synchronized void busyFor(String path, int requests) {
        busy.put(path, requests);
    }

    /** A driver's document (one of DOCS, e.g. "InsExpDate") now expires on the date (MM-dd-yyyy). */
    public synchronized void setDocumentExpiry(String driverId, String doc, String date) {
        drivers.get(driverId).put(doc + "_monthly", date);
    }

    /** Another driver of the company signs up and is on line at a position; gives his driver number. */
    public synchronized String driverOnline(String companyId, double lat, double lng) {
        Map<String, String> p = new HashMap<>();
        p.put("email_id", "driver" + (nextId + 1) + "@online.test");
        p.put("domainid", companyId);
        p.put("current_latitude", String.valueOf(lat));
        p.put("current_longitude", String.valueOf(lng));
        registerDriver(p);
        Map<String, String> d = byKey(drivers.values(), "email_id", p.get("email_id"));
        d.put("loggedin", "1");
        return d.get("driver_number");
    }

    /** Changes one company setting sent at login (e.g. "allowMqtt", "signRequired") or company field ("min_app_version"). */
    public synchronized void setCompanySetting(String companyId, String key, String value) {
        (companies.get(companyId).containsKey(key) ? companies.get(companyId) : settings.get(companyId)).put(key, value);
    }

    /** A passenger books a trip from the first seeded place and the driver takes it; gives the job id. */
    public synchronized String openTrip(String driverId, String passengerEmail) {
        Map<String, String> p = new HashMap<>();
        p.put("passanger_id", byKey(passengers.values(), "email_id", passengerEmail).get("passanger_info_id"));
        p.put("pickupaddress", places.get(0).get("address"));
        p.put("domainid", drivers.get(driverId).get("domainid"));
        String id = String.valueOf(((Map<?, ?>) book(p)).get("pid"));
        assign(jobs.get(id), drivers.get(driverId));
        return id;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] file;
            synchronized (this) {
                file = files.get(path);
            }
            if (file != null) {
                send(ex, 200, "image/png", file);
                return;
            }
            Map<String, String> p = params(ex);
            Object reply;
            synchronized (this) {
                reply = dispatch(path, p);
            }
            if (reply == null) {
                send(ex, 404, "application/json", json(obj("message", "Unknown endpoint " + path)));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json(reply));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", json(obj("message", String.valueOf(e))));
        }
    }

    private Object dispatch(String path, Map<String, String> p) {
        Integer busyLeft = busy.get(path);
        if (busyLeft != null && busyLeft > 0) {
            busy.put(path, busyLeft - 1);
            return obj("message", "Server busy, try again", "status", "Failed", "jobStatus", "");
        }
        switch (path) {
            case "api/17dec14_authentication.php": return login(p);
            case "api/domain_list.php": return domainList(p);
            case "api/logout_user.php": return logout(p);
            case "api/incomplete_job.php": return incompleteJob(p);
            case "api/job_requests.php": return jobRequests(p);
            case "api/v2/check_pending_job.php": return pendingJobs(p);
            case "api/accept_driver.php":
            case "api/accept_driver_again.php": return accept(p);
            case "api/un_accept.php": return unAccept(p);
            case "api/job_status.php": return jobStatus(p);
            case "api/reason_list.php": return reasonList(p);
            case "api/key_up.php": moveDriver(p); keyUp(p); return obj("data", "Success");
            case "api/driver_location.php": moveDriver(p); return obj("status", "Success", "message", "Location updated");
            case "api/16oct2015_get_taxidrivers.php": return nearbyTaxis(p);
            case "api/v2/driver_earnings.php": return earnings(p);
            case "api/driver_invites.php": return tripHistory(p);
            case "api/message_history.php": return messageHistory(p);
            case "api/add_lic_logs.php": return licLog(p);
            case "api/activate_driver.php": return activateDriver(p);
            case "api/addPanicbtn_details.php": return panic(p);
            case "api/addPanicbtn_logs.php": return panicLog(p);
            case "api/new_tip_request.php": return tip(p);
            case "api/fees.php": return fees(p);
            case "api/credit_details.php": return creditDetails(p);
            case "api/mtr_account.php": return mtrAccount(p);
            case "api/new_passenger.php": return newPassenger(p);
            case "api/get_reservation.php": return reservations(p);
            case "api/reservation_job_details.php": return reservationDetails(p);
            case "api/add_reservation.php": return addReservation(p);
            case "api/add_signature_detail.php": return signatureDetail(p);
            case "v1/uploaddriversign": return uploadDriverSign(p);
            case "api/driver_registration.php": return registerDriver(p);
            case "api/driver_make.php": return makeList(p);
            case "api/taxi_model.php": return modelList(p);
            case "api/add_taxi.php": return addTaxi(p);
            case "api/change_reg_info.php": return changeRegInfo(p);
            case "chat/create-channel/": return chatChannel(p);
            case "chat/token/": return obj("token", chatToken(v(p, "identity")), "identity", v(p, "identity"));
            case "api/passenger_registration.php": return registerPassenger(p);
            case "api/passenger_forget_password.php": return forgotPassword(p);
            case "api/book_job.php": return book(p);
            case "api/passenger_price_only.php": return priceOnly(p);
            case "api/passenger_advertisement.php": return advert(p);
            case "api/passenger_interval_call.php": return intervalCall(p);
            case "api/passenger_right_there.php": return rightThere(p);
            case "api/passenger_rating.php": return rate(p);
            case "api/passenger_save_address.php": return saveAddress(p);
            case "api/passenger_retrieve_address.php": return retrieveAddresses(p);
            case "api/passenger_save_drivers.php": return saveDriver(p);
            case "api/passenger_retrieve_drivers.php": return retrieveDrivers(p);
            case "api/passenger_delete_driver.php": return deleteDriver(p);
            case "api/promo_code.php": return promo(p);
            case "api/reserved_job.php": return passengerTrips(p, true);
            case "api/regular_job.php": return passengerTrips(p, false);
            case "api/fav_job.php": return favJob(p);
            case "maps/api/geocode/json": return geocode(p);
            case "maps/api/place/autocomplete/json": return autocomplete(p);
            case "maps/api/directions/json": return directions(p);
            case "mqtt/publish": return mqttPublish(p);
            case "mqtt/messages": return mqttMessages(p);
            default: return null;
        }
    }

    /** Query fields, then form fields, a "JsonObject" form field or a JSON body, all as strings. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.startsWith("{") && !type.contains("urlencoded")) {
            flatten(JsonParser.parseString(body), p);
        } else {
            form(body, p);
        }
        String wrapped = p.remove("JsonObject");
        if (wrapped != null && wrapped.startsWith("{")) {
            flatten(JsonParser.parseString(wrapped), p);
        }
        return p;
    }

    /** Copies the members of a JSON object. */
    private static void flatten(JsonElement e, Map<String, String> p) {
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 1 && o.has("JsonObject") && o.get("JsonObject").isJsonObject()) {
            o = o.getAsJsonObject("JsonObject");
        }
        for (Map.Entry<String, JsonElement> m : o.entrySet()) {
            JsonElement v = m.getValue();
            p.put(m.getKey().trim(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private static void form(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key.trim(), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A chat access token shaped as the chat service's JWT: its payload grants the identity. */
    private String chatToken(String identity) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString(json(obj("alg", "none", "typ", "JWT"))) + "."
                + b64.encodeToString(json(obj("grants", obj("identity", identity)))) + ".";
    }

    private byte[] json(Object reply) {
        return gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ seed

    private static byte[] readSeed() throws IOException {
        File file = new File(System.getProperty("norrilio.seed", "stubs/server/seed.json"));
        if (file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) {
                throw new IOException("seed not found: " + file.getAbsolutePath());
            }
            return readAll(in);
        }
    }

    private void load(String seed) {
        JsonObject root = JsonParser.parseString(seed).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("companies")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> c = strings(o);
            companies.put(c.get("id"), c);
            settings.put(c.get("id"), strings(o.getAsJsonObject("settings")));
            List<String> list = new ArrayList<>();
            for (JsonElement r : o.getAsJsonArray("reasons")) {
                list.add(r.getAsString());
            }
            reasons.put(c.get("id"), list);
            Map<String, String> ad = strings(o.getAsJsonObject("advertisement"));
            adverts.put(c.get("id"), ad);
            files.put(ad.get("image_path"), Base64.getDecoder().decode(ad.remove("image_base64")));
        }
        for (JsonElement e : root.getAsJsonArray("drivers")) {
            Map<String, String> d = strings(e.getAsJsonObject());
            drivers.put(d.get("taxi_driver_info_id"), d);
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("taxis")) {
                Map<String, String> taxi = strings(t.getAsJsonObject());
                taxi.put("taxi_driver_info_id", d.get("taxi_driver_info_id"));
                taxi.put("domainid", d.get("domainid"));
                taxis.add(taxi);
            }
        }
        for (JsonElement e : root.getAsJsonArray("passengers")) {
            Map<String, String> p = strings(e.getAsJsonObject());
            passengers.put(p.get("passanger_info_id"), p);
        }
        for (JsonElement e : root.getAsJsonArray("promos")) {
            promos.add(strings(e.getAsJsonObject()));
        }
        for (JsonElement e : root.has("makes") ? root.getAsJsonArray("makes") : new com.google.gson.JsonArray()) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("models")) {
                Map<String, String> model = strings(m.getAsJsonObject());
                model.put("makeid", e.getAsJsonObject().get("id").getAsString());
                model.put("makename", e.getAsJsonObject().get("makename").getAsString());
                models.add(model);
            }
        }
        for (JsonElement e : root.getAsJsonArray("places")) {
            places.add(strings(e.getAsJsonObject()));
        }
        for (JsonElement e : root.getAsJsonArray("reservations")) {
            Map<String, String> r = strings(e.getAsJsonObject());
            Map<String, String> job = newJob(r.get("id"));
            job.putAll(r);
            job.put("pickuptime", r.get("pickuptime").replace("today", format(DATE, new Date()))
                    .replace("tomorrow", format(DATE, new Date(System.currentTimeMillis() + 86400000L))));
            job.put("IsReserved", "1");
            job.put("status", r.get("driverid").isEmpty() ? "0" : "1");
            job.put("logpickup", "1");
            nextId = Math.max(nextId, (int) num(r.get("id")));
        }
    }

    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                m.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return m;
    }

    // ------------------------------------------------------------------ accounts

    private Object login(Map<String, String> p) {
        if ("passenger".equalsIgnoreCase(v(p, "usertype"))) {
            return passengerLogin(p);
        }
        Map<String, String> d = byKey(drivers.values(), "email_id", v(p, "email_id"));
        if (d == null || !d.get("password").equals(v(p, "password"))
                || (!v(p, "domainid").isEmpty() && !v(p, "domainid").equals(d.get("domainid")))) {
            return obj("status", "false", "message", "Invalid credential supplied");
        }
        if (suspended(d)) {
            return obj("status", "suspended", "message", "Your account has been suspended till " + d.get("suspended_till"));
        }
        d.put("loggedin", "1");
        d.put("device_token", v(p, "device_token"));
        moveDriver(p, d);
        Map<String, String> c = company(d.get("domainid"));
        Map<String, Object> r = obj("message", "Success", "status", "true", "dbid", c.get("id"),
                "sip_username", v(d, "sip_username"), "sip_password", v(d, "sip_password"),
                "sip_extension", v(d, "sip_extension"), "domainContactno", v(c, "contactno"),
                "driver_number", d.get("driver_number"), "Data", driverData(d));
        r.putAll(settings.get(c.get("id")));
        List<String> expiring = new ArrayList<>();
        for (String doc : DOCS) {
            String date = v(d, doc + "_monthly");
            r.put(doc + "_monthly", date);
            if (!date.isEmpty() && daysUntil(date) <= 30) {
                expiring.add(doc);
            }
        }
        String names = String.join(", ", expiring);
        r.put("licReason", expiring.isEmpty() ? "" : "Documents expiring soon: " + names);
        r.put("doc_details", names);
        r.put("docs_expiry_status", expiring.isEmpty() ? "0" : "1");
        String version = v(p, "app_current_version");
        boolean update = !version.isEmpty() && compareVersions(version, v(c, "min_app_version")) < 0;
        r.put("appVersionrequired", update ? "1" : "0");
        r.put("appVersionText", v(c, "app_version_text"));
        r.put("appVersionExists", "Version " + v(c, "min_app_version") + " required");
        return r;
    }

    private Map<String, Object> driverData(Map<String, String> d) {
        Map<String, Object> data = pick(d, "taxi_driver_info_id", "email_id", "driver_name", "driver_lname",
                "mobile_number", "password", "current_latitude", "current_longitude", "price_per_hour",
                "profile_image", "govlicense", "driver_licence", "domainid", "driver_number", "vouchers");
        List<Object> list = new ArrayList<>();
        for (Map<String, String> t : taxis) {
            if (t.get("taxi_driver_info_id").equals(d.get("taxi_driver_info_id"))) {
                list.add(t);
            }
        }
        data.put("TaxiDetail", list);
        return data;
    }

    private Object passengerLogin(Map<String, String> p) {
        Map<String, String> u = byKey(passengers.values(), "email_id", v(p, "email_id"));
        if (u == null || !u.get("password").equals(v(p, "password")) || "0".equals(u.get("activated"))) {
            return obj("status", "false", "message", "Invalid credentials supplied or activation is pending");
        }
        String device = v(p, "eminumber");
        if ("1".equals(u.get("loggedin")) && !v(u, "eminumber").isEmpty() && !device.isEmpty()
                && !device.equals(u.get("eminumber"))) {
            return obj("status", "alreadyloggedin");
        }
        u.put("loggedin", "1");
        u.put("eminumber", device);
        u.put("device_token", v(p, "device_token"));
        Map<String, Object> data = pick(u, "passanger_info_id", "email_id", "passanger_name", "passenger_lname",
                "mobile_number");
        data.put("is_looged_in", "1");
        return obj("status", "true", "message", "Success", "Data", data);
    }

    private Object logout(Map<String, String> p) {
        boolean passenger = "passenger".equalsIgnoreCase(v(p, "usertype"));
        Map<String, Map<String, String>> accounts = passenger ? passengers : drivers;
        Map<String, String> u = accounts.get(v(p, "user_id"));
        if (u == null) {
            return obj("message", "User not found");
        }
        // Every open screen of the app logs out at once (GPS off), so a repeated logout succeeds too.
        u.put("loggedin", "0");
        return obj("message", "Logged out successfully");
    }

    private Object registerPassenger(Map<String, String> p) {
        String email = v(p, "email_id").trim();
        if (email.isEmpty() || byKey(passengers.values(), "email_id", email) != null) {
            return obj("message", "Email id already exists");
        }
        String fav = v(p, "fav_driver");
        if (!fav.isEmpty() && driverByNumber(fav) == null && !drivers.containsKey(fav)) {
            return obj("message", "Invalid Driver Id");
        }
        Map<String, String> u = new LinkedHashMap<>();
        u.put("passanger_info_id", id());
        u.put("email_id", email);
        u.put("password", v(p, "password"));
        u.put("passanger_name", v(p, "passenger_name"));
        u.put("passenger_lname", v(p, "passenger_lname"));
        u.put("mobile_number", v(p, "mobile_number"));
        u.put("domainid", v(p, "dbid"));
        u.put("activated", "0");
        u.put("current_latitude", v(p, "current_latitude"));
        u.put("current_longitude", v(p, "current_longitude"));
        u.put("address", v(p, "address") + " " + v(p, "city") + " " + v(p, "state"));
        u.put("credit", "0.00");
        u.put("promo_credit", "0.00");
        u.put("profile_image", storeImage(p));
        passengers.put(u.get("passanger_info_id"), u);
        Map<String, Object> detail = pick(u, "passanger_info_id", "email_id", "passanger_name", "mobile_number");
        detail.put("is_looged_in", "0");
        return obj("message", "Registered successfully",
                "Data", obj("passengerDetail", Collections.singletonList(detail)));
    }

    private Object forgotPassword(Map<String, String> p) {
        Map<String, String> u = byKey(passengers.values(), "email_id", v(p, "email").trim());
        if (u == null) {
            return obj("message", "This email id is not registered");
        }
        store(obj("email", u.get("email_id")), "password_mail");
        return obj("message", "success");
    }

    private Object registerDriver(Map<String, String> p) {
        String email = v(p, "email_id").trim();
        if (email.isEmpty() || byKey(drivers.values(), "email_id", email) != null) {
            return obj("message", "Email id already exists");
        }
        if (company(v(p, "domainid")) == null) {
            return obj("message", "Unknown company");
        }
        int number = 1000;
        for (Map<String, String> other : drivers.values()) {
            number = Math.max(number, (int) num(other.get("driver_number")));
        }
        Map<String, String> d = new LinkedHashMap<>();
        d.put("taxi_driver_info_id", id());
        d.put("email_id", email);
        d.put("password", v(p, "password"));
        d.put("driver_name", v(p, "driver_name"));
        d.put("driver_lname", v(p, "driver_lname"));
        d.put("mobile_number", v(p, "mobile_number"));
        d.put("driver_number", String.valueOf(number + 1));
        d.put("domainid", v(p, "domainid"));
        d.put("govlicense", v(p, "govlicense"));
        d.put("driver_licence", v(p, "licenseno"));
        d.put("price_per_hour", "");
        d.put("vouchers", "0");
        d.put("AllowPets", v(p, "AllowPets"));
        d.put("AllowChilds", v(p, "AllowChilds"));
        d.put("allowsmoke", v(p, "allowsmoke"));
        d.put("device_token", v(p, "device_token"));
        d.put("profile_image", storeImage(p));
        moveDriver(p, d);
        drivers.put(d.get("taxi_driver_info_id"), d);
        String[] plates = v(p, "noplate").split(",");
        for (int i = 0; i < plates.length; i++) {
            if (!plates[i].trim().isEmpty()) {
                newTaxi(d, p, i);
            }
        }
        return obj("message", "Registered successfully", "Data", driverData(d));
    }

    /** Taxi number i of the comma-separated taxi fields of a request. */
    private void newTaxi(Map<String, String> d, Map<String, String> p, int i) {
        Map<String, String> taxi = new LinkedHashMap<>();
        taxi.put("taxi_details_id", id());
        taxi.put("taxi_number", "T" + taxi.get("taxi_details_id"));
        for (String key : new String[]{"vyear", "mak", "model", "color", "diamondno", "inspectiond", "noplate", "taxitype"}) {
            String[] values = v(p, key).split(",", -1);
            taxi.put(key, i < values.length ? values[i].trim() : "");
        }
        taxi.put("taxi_driver_info_id", d.get("taxi_driver_info_id"));
        taxi.put("domainid", d.get("domainid"));
        taxis.add(taxi);
    }

    private Object addTaxi(Map<String, String> p) {
        Map<String, String> d = drivers.get(v(p, "taxi_driver_info_id"));
        if (d == null) {
            return obj("message", "Driver not found");
        }
        if (v(p, "noplate").trim().isEmpty() || byKey(taxis, "noplate", v(p, "noplate").trim()) != null) {
            return obj("message", "Number plate already registered");
        }
        newTaxi(d, p, 0);
        return obj("message", "Taxi added", "Data", driverData(d));
    }

    /** The makes that have a model built in the year. */
    private Object makeList(Map<String, String> p) {
        Map<String, Object> makes = new LinkedHashMap<>();
        for (Map<String, String> m : modelsOf(v(p, "year"))) {
            makes.put(m.get("makeid"), obj("id", m.get("makeid"), "year", v(p, "year"), "makename", m.get("makename")));
        }
        return makes.isEmpty() ? obj("message", "No makes found") : obj("Data", new ArrayList<>(makes.values()));
    }

    private Object modelList(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> m : modelsOf(v(p, "year"))) {
            list.add(obj("id", m.get("id"), "makeid", m.get("makeid"), "modelname", m.get("modelname"),
                    "makename", m.get("makename"), "year", v(p, "year")));
        }
        return list.isEmpty() ? obj("message", "No models found") : obj("Data", list);
    }

    private List<Map<String, String>> modelsOf(String year) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : models) {
            if (!year.isEmpty() && num(year) >= num(m.get("from")) && num(year) <= num(m.get("to"))) {
                list.add(m);
            }
        }
        return list;
    }

    private Object changeRegInfo(Map<String, String> p) {
        Map<String, String> d = drivers.get(v(p, "driverid"));
        if (d == null) {
            return obj("message", "Driver not found");
        }
        if (company(v(p, "domainid")) != null) {
            d.put("domainid", v(p, "domainid"));
        }
        d.put("driver_name", v(p, "driver_name"));
        d.put("mobile_number", v(p, "mno"));
        d.put("driver_licence", v(p, "license"));
        d.put("govlicense", v(p, "govlicense"));
        d.put("price_per_hour", v(p, "priceper"));
        if (!v(p, "profile_image").isEmpty()) {
            d.put("profile_image", storeImage(p));
        }
        return obj("data", "Success", "message", "Profile updated");
    }

    private Object domainList(Map<String, String> p) {
        if (v(p, "sessionid").isEmpty()) {
            return obj("message", "Invalid session");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, String> c : companies.values()) {
            list.add(pick(c, "id", "domainname"));
        }
        return obj("Data", list);
    }

    private Object activateDriver(Map<String, String> p) {
        Map<String, String> d = drivers.get(v(p, "id"));
        if (d == null) {
            return obj("status", "Failed", "message", "Driver not found");
        }
        d.remove("suspended_till");
        return obj("status", "Success", "message", "Driver activated");
    }

    private Object licLog(Map<String, String> p) {
        if (!drivers.containsKey(v(p, "driverid"))) {
            return obj("status", "Failed", "message", "Driver not found");
        }
        store(p, "lic_log");
        return obj("status", "Success");
    }

    // ------------------------------------------------------------------ driver: jobs

    private Object jobRequests(Map<String, String> p) {
        Map<String, String> d = drivers.get(v(p, "drid"));
        if (d == null || !"1".equals(d.get("loggedin")) || suspended(d)) {
            return obj("dStats", "2", "data", "Failed");
        }
        moveDriver(obj("current_latitude", v(p, "lat"), "current_longitude", v(p, "lon")), d);
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> job : offers(d, v(p, "vT"))) {
            Map<String, Object> row = pick(job, JOB_ROW);
            double km = distanceKm(d, job);
            row.put("distance", String.format(Locale.US, "%.1f km", km));
            row.put("timetoreach", minutes(km) + " min");
            row.put("distance_in_sec", String.valueOf(minutes(km) * 60));
            row.put("passreq", "0");
            rows.add(row);
            job.put("seen", v(job, "seen") + "," + d.get("taxi_driver_info_id") + ",");
        }
        List<Object> acn = new ArrayList<>();
        for (String[] event : acn(d)) {
            acnSent.add(d.get("taxi_driver_info_id") + ":" + event[0] + ":" + event[1]);
            Map<String, Object> e = obj("Aid", event[0], "AStatus", event[1]);
            if ("1".equals(event[1])) {
                e.putAll(obj("AutoAssign", "1", "driver_number", event[2], "autoAssigntime", "0", "rwd", "0"));
            }
            acn.add(e);
        }
        List<Object> mine = new ArrayList<>();
        for (Map<String, String> job : jobs.values()) {
            if (job.get("driverid").equals(d.get("taxi_driver_info_id")) && active(job) && !isMtpa(job)) {
                Map<String, Object> trip = pick(job, TRIP);
                trip.put("waiting_time", v(company(job.get("domainid")), "waiting_time"));
                mine.add(trip);
            }
        }
        return obj("dStats", "1", "sw_asgn", v(company(d.get("domainid")), "show_assign"), "Data", rows,
                "ACN", acn.isEmpty() ? "Failed" : acn, "data", mine.isEmpty() ? "Failed" : mine);
    }

    private Object pendingJobs(Map<String, String> p) {
        Map<String, String> d = drivers.get(v(p, "driverid"));
        if (d == null) {
            return obj("message", "Driver not found", "pending", 0);
        }
        return obj("message", "success", "pending", offers(d, "").size() + acn(d).size());
    }

    /** Open, unreserved jobs of the driver's company for his taxi type that he has not declined. */
    private List<Map<String, String>> offers(Map<String, String> d, String taxiType) {
        String id = d.get("taxi_driver_info_id");
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> job : jobs.values()) {
            String car = job.get("requestedcar").toLowerCase(Locale.US);
            String type = taxiType.toLowerCase(Locale.US);
            if ("0".equals(job.get("status")) && !"1".equals(job.get("IsReserved"))
                    && job.get("domainid").equals(d.get("domainid")) && !job.get("declined").contains("," + id + ",")
                    && (job.get("fav_driver").isEmpty() || job.get("fav_driver").equals(id))
                    && (car.isEmpty() || car.equals("any") || type.isEmpty() || car.contains(type) || type.contains(car))) {
                list.add(job);
            }
        }
        return list;
    }

    /** Offered jobs that since went to another driver, were cancelled or found no car: {id, status, number}. */
    private List<String[]> acn(Map<String, String> d) {
        String id = d.get("taxi_driver_info_id");
        List<String[]> list = new ArrayList<>();
        for (Map<String, String> job : jobs.values()) {
            String s = job.get("status");
            String event = "7".equals(s) || "9".equals(s) ? s
                    : !"0".equals(s) && !"4".equals(s) && !job.get("driverid").equals(id) ? "1" : null;
            if (event != null && job.get("seen").contains("," + id + ",")
                    && !acnSent.contains(id + ":" + job.get("id") + ":" + event)) {
                list.add(new String[]{job.get("id"), event, v(drivers.get(job.get("driverid")), "driver_number")});
            }
        }
        return list;
    }

    private Object accept(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "pid"));
        Map<String, String> d = drivers.get(v(p, "driverid"));
        if (job == null || d == null) {
            return obj("data", "Job not found");
        }
        if (!"0".equals(job.get("status"))) {
            boolean mine = job.get("driverid").equals(d.get("taxi_driver_info_id"));
            return obj("data", mine ? "Success" : "Job already assigned");
        }
        moveDriver(p, d);
        assign(job, d);
        return obj("data", "Success");
    }

    private void assign(Map<String, String> job, Map<String, String> d) {
        job.put("driverid", d.get("taxi_driver_info_id"));
        job.put("status", "1");
        publish(job.get("domainid") + "/joblist/" + job.get("id"), "1");
        Map<String, String> taxi = taxiOf(d);
        push(job.get("pdevicetoken"), "driver_on_the_way", "taxi_driver_info_id", d.get("taxi_driver_info_id"),
                "driver_name", d.get("driver_name"), "domainid", d.get("domainid"),
                "current_latitude", v(d, "current_latitude"), "current_longitude", v(d, "current_longitude"),
                "profile_image", v(d, "profile_image"), "mak", v(taxi, "mak"), "noplate", v(taxi, "noplate"),
                "jobid", job.get("id"), "total_rating", rating(d)[0], "rating_count", rating(d)[1],
                "driver_number", d.get("driver_number"));
    }

    private Object unAccept(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "pid"));
        if (job == null || !"1".equals(job.get("status")) || !job.get("driverid").equals(v(p, "driverid"))) {
            return obj("status", "Failed");
        }
        job.put("status", "0");
        job.put("driverid", "");
        return obj("status", "Success");
    }

    private Object jobStatus(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "pid"));
        String status = v(p, "status");
        if (job == null) {
            return obj("message", "Job not found", "status", "Failed", "jobStatus", "");
        }
        if ("7".equals(job.get("status")) && !"7".equals(status)) {
            return trip(job, "Cancelled", "Failed", "Cancelled");
        }
        Map<String, String> sender = drivers.get(v(p, "driverid"));
        boolean assignedToSender = sender != null && job.get("driverid").equals(sender.get("taxi_driver_info_id"));
        if (finished(job)) {
            boolean same = status.equals(job.get("status"));
            if (same && !v(p, "reason").isEmpty()) {
                job.put("reason", v(p, "reason"));
            }
            return withFare(job, trip(job, same ? "Success" : "Trip already ended", same ? "Success" : "Failed",
                    job.get("status")));
        }
        if ("7".equals(status)) {
            if (sender != null && !assignedToSender && "0".equals(job.get("status"))) {
                job.put("declined", job.get("declined") + "," + sender.get("taxi_driver_info_id") + ",");
            } else {
                cancel(job, v(p, "reason"));
            }
        } else if ("9".equals(status)) {
            if ("0".equals(job.get("status"))) {
                job.put("status", "9");
            }
            return trip(job, "No cars available", "Success", job.get("status"));
        } else {
            if (sender == null) {
                sender = drivers.get(job.get("driverid"));
            } else if (!assignedToSender && "0".equals(job.get("status"))) {
                assign(job, sender);
            } else if (!assignedToSender) {
                return trip(job, "Job is not open for this driver", "Failed", job.get("status"));
            }
            if (sender == null) {
                return trip(job, "No driver for this job", "Failed", job.get("status"));
            }
            moveDriver(obj("current_latitude", v(p, "driverlat"), "current_longitude", v(p, "driverlong")), sender);
            job.put("status", status);
            job.put("reason", v(p, "reason"));
            if (!v(p, "type").isEmpty()) {
                job.put("logpickup", status);
                job.put(v(p, "type"), format(DATE_TIME, new Date()));
            }
            if ("8".equals(status)) {
                push(job.get("pdevicetoken"), "admin_message", "message", "Your taxi has arrived at the pickup point.");
            } else if ("6".equals(status)) {
                complete(job);
            }
        }
        return withFare(job, trip(job, "Success", "Success", job.get("status")));
    }

    private static Map<String, Object> withFare(Map<String, String> job, Map<String, Object> reply) {
        if ("6".equals(job.get("status"))) {
            reply.put("fare", job.get("fare"));
        }
        return reply;
    }

    private Map<String, Object> trip(Map<String, String> job, String message, String status, String jobStatus) {
        return obj("message", message, "status", status, "jobStatus", jobStatus, "job_id", job.get("id"),
                "tripid", job.get("id"), "pid", job.get("id"), "DropAddress", job.get("DropAddress"),
                "pickupaddress", job.get("pickupaddress"), "picktime", job.get("pickuptime"));
    }

    private void cancel(Map<String, String> job, String reason) {
        job.put("status", "7");
        job.put("reason", reason);
        Map<String, String> d = drivers.get(job.get("driverid"));
        if (d != null) {
            push(d.get("device_token"), "job_cancelled", "pid", job.get("id"), "pickupaddress", job.get("pickupaddress"),
                    "DropAddress", job.get("DropAddress"), "pickuptime", job.get("pickuptime"));
        }
    }

    private void complete(Map<String, String> job) {
        Map<String, String> c = company(job.get("domainid"));
        if (job.get("fare").isEmpty()) {
            double km = distanceKm(job.get("clat"), job.get("clong"), job.get("dropoflat"), job.get("dropoflang"));
            job.put("fare", money(num(v(c, "base_fare")) + num(v(c, "per_km")) * km));
        }
        job.put("completed_at", String.valueOf(System.currentTimeMillis()));
        job.put("dropoftime", format(DATE_TIME, new Date()));
        Map<String, String> d = drivers.get(job.get("driverid"));
        push(job.get("pdevicetoken"), "rate_driver", "driverId", job.get("driverid"), "pid", job.get("id"),
                "driver_number", v(d, "driver_number"));
    }

    private Object incompleteJob(Map<String, String> p) {
        for (Map<String, String> job : jobs.values()) {
            if (job.get("driverid").equals(v(p, "driverid")) && active(job) && !isMtpa(job)) {
                Map<String, String> c = company(job.get("domainid"));
                Map<String, Object> trip = pick(job, TRIP);
                trip.put("timefordistnace", minutes(distanceKm(drivers.get(job.get("driverid")), job)) + " min");
                trip.put("distance_limit", v(c, "distance_limit"));
                trip.put("waiting_time", v(c, "waiting_time"));
                return obj("data", trip);
            }
        }
        return obj("data", "Failed");
    }

    private Object reasonList(Map<String, String> p) {
        List<String> list = reasons.get(first(p, "domainid", "dbid"));
        if (list == null) {
            return obj("message", "No reasons found");
        }
        List<String> numbered = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            numbered.add((i + 1) + "-" + list.get(i));
        }
        return obj("Data", Collections.singletonList(obj("reason", String.join("\r\n", numbered))));
    }

    private Object newPassenger(Map<String, String> p) {
        Map<String, String> d = drivers.get(first(p, "driverid", "taxi_driver_info_id"));
        if (d == null) {
            return obj("status", "failed", "message", "Driver not found");
        }
        Map<String, String> job = newJob(id());
        job.put("domainid", d.get("domainid"));
        job.put("Name", first(p, "Name", "name"));
        job.put("ContactNo", first(p, "ContactNo", "contactNo", "contact_no"));
        job.put("pickupaddress", first(p, "pickupaddress", "pickupAddress"));
        job.put("DropAddress", first(p, "DropAddress", "dropAddress", "dropaddress"));
        job.put("noofpassanger", first(p, "noofpassanger", "noOfPassenger"));
        job.put("requestedcar", first(p, "taxitype", "taxiType"));
        job.put("clat", first(p, "current_latitude", "currentLatitude"));
        job.put("clong", first(p, "current_longitude", "currentLongitude"));
        job.put("pickuptime", format(DATE_TIME, new Date()));
        locate(job);
        assign(job, d);
        return obj("status", "success", "message", "Job created", "pid", job.get("id"));
    }

    // ------------------------------------------------------------------ driver: reservations

    private Object reservations(Map<String, String> p) {
        Map<String, String> d = drivers.get(first(p, "taxi_driver_info_id", "driverid"));
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> job : jobs.values()) {
            if (d != null && "1".equals(job.get("IsReserved")) && job.get("domainid").equals(d.get("domainid"))
                    && !finished(job) && (job.get("driverid").isEmpty()
                    || job.get("driverid").equals(d.get("taxi_driver_info_id")))) {
                list.add(job);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(time(a.get("pickuptime")), time(b.get("pickuptime"))));
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> job : list) {
            int same = 0;
            for (Map<String, String> other : list) {
                if (other.get("Name").equals(job.get("Name")) && day(other).equals(day(job))) {
                    same++;
                }
            }
            Map<String, Object> row = pick(job, "id", "mtm_tripno", "Name", "job_type", "pickupaddress", "DropAddress");
            row.put("reservationtime", job.get("pickuptime"));
            row.put("groupedCount", String.valueOf(same));
            row.put("colorCode", same > 1 ? "#FF8C00" : "#2E7D32");
            row.put("ccd", same > 1 ? "#FF8C00" : "#2E7D32");
            rows.add(row);
        }
        return obj("data", rows);
    }

    private Object reservationDetails(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "id"));
        if (job == null) {
            return obj("message", "Reservation not found");
        }
        Map<String, String> c = company(job.get("domainid"));
        Map<String, Object> data = pick(job, RESERVATION);
        data.put("pick_up_latitude", job.get("clat"));
        data.put("pick_up_longitude", job.get("clong"));
        data.put("distance_limit", v(c, "distance_limit"));
        data.put("reservationDateTime", job.get("pickuptime"));
        String[] at = job.get("pickuptime").split(" ", 2);
        data.put("reservationDate", at[0]);
        data.put("reservationTime", at.length > 1 ? at[1] : "");
        data.put("status", statusText(job.get("status")));
        data.put("trip_distance", String.format(Locale.US, "%.1f km",
                distanceKm(job.get("clat"), job.get("clong"), job.get("dropoflat"), job.get("dropoflang"))));
        data.put("Fare", job.get("fare"));
        data.put("waitingtime", v(c, "waiting_time"));
        data.put("crdType", job.get("cardType"));
        return obj("data", data);
    }

    private Object addReservation(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "id"));
        if (job == null) {
            return obj("message", "Reservation not found");
        }
        if ("7".equals(job.get("status"))) {
            return trip(job, "Cancelled", "Failed", "Cancelled");
        }
        if ("logdropoff_datetime".equals(v(p, "type"))) {
            job.put("logdropoff", "1");
            job.put("logdropoff_latitude", v(p, "logdropoff_latitude"));
            job.put("logdropoff_longitude", v(p, "logdropoff_longitude"));
        }
        job.put(v(p, "type"), format(DATE_TIME, new Date()));
        return obj("message", "Success");
    }

    private Object signatureDetail(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "id"));
        if (job == null) {
            return obj("message", "Reservation not found");
        }
        if ("7".equals(job.get("status"))) {
            return trip(job, "Cancelled", "Failed", "Cancelled");
        }
        if ("resetLog".equals(v(p, "type"))) {
            job.put("logpickup", "1");
            job.put("logdropoff", "0");
            job.put("signature", "0");
            job.put("status", job.get("driverid").isEmpty() ? "0" : "1");
            return obj("message", "success");
        }
        if (v(p, "signature").isEmpty()) {
            return obj("message", "No signature received");
        }
        job.put("signature", "1");
        job.put("signature_type", v(p, "signature_type"));
        files.put("api/signature/" + (v(p, "img_name").isEmpty() ? job.get("id") + ".png" : v(p, "img_name")),
                bytes(v(p, "signature")));
        return obj("message", "success");
    }

    private Object uploadDriverSign(Map<String, String> p) {
        Map<String, String> d = drivers.get(v(p, "driverid"));
        if (d == null || v(p, "signature").isEmpty() || suspended(d)) {
            return obj("status", "failed", "message", d == null ? "Driver not found"
                    : suspended(d) ? "Your account has been suspended till " + d.get("suspended_till") : "No signature received");
        }
        files.put("v1/driversign/" + d.get("driver_number") + "-" + format("yyyyMMdd", new Date()) + ".jpg",
                bytes(v(p, "signature")));
        d.put("signed_on", format(DATE, new Date()));
        return obj("status", "success", "message", "Signature saved");
    }

    // ------------------------------------------------------------------ driver: map, money, history, alerts

    /** A key-up tells the base where the driver is: the address is kept on the driver as "realaddress". */
    private void keyUp(Map<String, String> p) {
        Map<String, String> d = drivers.get(v(p, "driverid"));
        if (d != null) {
            d.put("realaddress", v(p, "realaddress"));
        }
    }

    private void moveDriver(Map<String, String> p) {
        Map<String, String> d = drivers.get(v(p, "driverid"));
        if (d != null) {
            moveDriver(p, d);
        }
    }

    private static void moveDriver(Map<String, ?> p, Map<String, String> d) {
        String lat = String.valueOf(p.get("current_latitude"));
        String lng = String.valueOf(p.get("current_longitude"));
        if (num(lat) != 0 || num(lng) != 0) {
            d.put("current_latitude", lat);
            d.put("current_longitude", lng);
        }
    }

    private Object nearbyTaxis(Map<String, String> p) {
        double lat = num(v(p, "current_latitude")), lng = num(v(p, "current_longitude"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> d : drivers.values()) {
            if ("1".equals(d.get("loggedin")) && !d.get("taxi_driver_info_id").equals(v(p, "taxi_driver_info_id"))
                    && d.get("domainid").equals(first(p, "domainid", "dbid"))) {
                Map<String, Object> row = pick(d, "taxi_driver_info_id", "current_latitude", "current_longitude",
                        "driver_number");
                row.put("distance", String.format(Locale.US, "%.2f",
                        distanceKm(lat, lng, num(d.get("current_latitude")), num(d.get("current_longitude")))));
                list.add(row);
            }
        }
        Collections.sort(list, (a, b) -> Double.compare(num((String) a.get("distance")), num((String) b.get("distance"))));
        return obj("Data", list);
    }

    private Object earnings(Map<String, String> p) {
        long from = time(v(p, "from"), "dd-MM-yyyy"), to = time(v(p, "to"), "dd-MM-yyyy");
        to = to < 0 ? Long.MAX_VALUE : to + 24L * 3600 * 1000 - 1;
        double fares = 0, tips = 0, paid = 0, fees = 0, discounts = 0;
        Map<String, Integer> perDay = new LinkedHashMap<>();
        long first = Long.MAX_VALUE, last = 0;
        for (Map<String, String> job : jobs.values()) {
            long at = job.get("completed_at").isEmpty() ? -1 : Long.parseLong(job.get("completed_at"));
            if (!job.get("driverid").equals(v(p, "driverid")) || !"6".equals(job.get("status")) || at < from || at > to) {
                continue;
            }
            first = Math.min(first, at);
            last = Math.max(last, at);
            fares += num(job.get("fare"));
            tips += num(job.get("tip"));
            if (!job.get("payment_type").isEmpty() && !"c".equals(job.get("payment_type"))) {
                paid += num(job.get("paid_amount"));
            }
            fees += num(job.get("fee"));
            discounts += num(job.get("discount"));
            String day = format("dd-MM", new Date(at));
            int earned = (int) Math.round(num(job.get("fare")) + num(job.get("tip")));
            perDay.put(day, (perDay.containsKey(day) ? perDay.get(day) : 0) + earned);
        }
        double total = fares + tips;
        long span = from > 0 && to != Long.MAX_VALUE ? to - from : last - first;
        double weeks = Math.max(1, Math.ceil(Math.max(0, span) / (7.0 * 24 * 3600 * 1000)));
        List<Object> graph = new ArrayList<>();
        for (Map.Entry<String, Integer> e : perDay.entrySet()) {
            graph.add(obj("title", e.getKey(), "value", e.getValue()));
        }
        return obj("message", "success", "earnings", money(total), "average", money(total / weeks),
                "tripEarnings", money(fares), "ridePayments", money(paid), "tips", money(tips), "tolls", money(0),
                "MTRFee", money(fees), "directDeposit", money(paid - fees), "securityDeposit", money(0),
                "discounts", money(discounts), "graph", graph);
    }

    private Object tripHistory(Map<String, String> p) {
        List<Object> rows = new ArrayList<>();
        List<Map<String, String>> list = new ArrayList<>(jobs.values());
        Collections.reverse(list);
        for (Map<String, String> job : list) {
            if (job.get("driverid").equals(v(p, "driverid")) && finished(job)) {
                Map<String, Object> r = pick(job, "pdevicetoken", "pdeviceid", "pickupaddress", "pickupbetween",
                        "dropoffbetween", "pickuptime", "noofpassanger", "dropoflang", "dropoflat", "Name", "ContactNo",
                        "DropAddress", "requestedcar", "domainid", "dropoftime", "status");
                r.put("tripno", job.get("id"));
                r.put("Fare", job.get("fare"));
                r.put("psngrFare", job.get("fare").isEmpty() ? "" : money(num(job.get("fare")) + num(job.get("tip"))));
                rows.add(obj("requestdata", r));
            }
        }
        return rows.isEmpty() ? obj("message", "No history available") : obj("Data", rows);
    }

    private Object messageHistory(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> r : records) {
            if ("chat".equals(r.get("kind")) && v(p, "driverid").equals(r.get("driverid"))) {
                list.add(pick(r, "message", "date"));
            }
        }
        return obj("data", list);
    }

    private Object chatChannel(Map<String, String> p) {
        if (!drivers.containsKey(v(p, "driverid"))) {
            return obj("status", "failed", "message", "Driver not found");
        }
        Map<String, String> r = store(p, "chat");
        return obj("status", "success", "channel", v(p, "identity") + "-" + r.get("id"));
    }

    private Object panic(Map<String, String> p) {
        if (!drivers.containsKey(v(p, "driverid"))) {
            return obj("status", "Failed", "message", "Driver not found");
        }
        store(p, "panic").put("isseen", "0");
        return obj("status", "success", "message", "Panic alert sent to the dispatcher");
    }

    private Object panicLog(Map<String, String> p) {
        Map<String, String> alarm = null;
        for (Map<String, String> r : records) {
            if ("panic".equals(r.get("kind")) && v(p, "driverid").equals(r.get("driverid"))) {
                alarm = r;
            }
        }
        if (alarm == null) {
            return obj("status", "Failed", "isseen", "0");
        }
        alarm.put("lat", v(p, "lat"));
        alarm.put("lang", v(p, "lang"));
        return obj("status", "Success", "isseen", alarm.get("isseen"));
    }

    private Object tip(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "tripid"));
        if (job == null) {
            return obj("status", "Trip not found");
        }
        job.put("tip", money(num(v(p, "tip"))));
        return obj("status", "success");
    }

    private Object fees(Map<String, String> p) {
        Map<String, String> u = passengers.get(v(p, "passanger_id"));
        return obj("message", "success", "ConvenienceFee", v(company(first(p, "domainid", "dbid")), "convenience_fee"),
                "PromotionalCredit", u == null ? null : u.get("promo_credit"),
                "AvailableCredit", u == null ? null : u.get("credit"));
    }

    private Object creditDetails(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "jobid"));
        String type = v(p, "payment_type");
        if (job == null) {
            return obj("status", "false", "message", "Trip not found");
        }
        if ("cc".equals(type) && !(luhn(v(p, "cardnum")) && cardDateValid(v(p, "exp_date")))) {
            return obj("status", "false", "message", "Card declined: check the number and the expiry date");
        }
        pay(job, type, num(v(p, "amount")));
        return obj("status", "true", "message", "Payment successful");
    }

    private Object mtrAccount(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "jobid"));
        Map<String, String> u = passengers.get(v(p, "passanger_id"));
        if (u == null && job != null) {
            u = passengers.get(job.get("passanger_id"));
        }
        if (job == null || u == null) {
            return obj("status", "false", "message", "No passenger account for this trip", "AvailableCredit", "0.00");
        }
        double amount = num(v(p, "amount"));
        if (num(u.get("credit")) < amount) {
            return obj("status", "false", "message", "Not enough credit in the account", "AvailableCredit", u.get("credit"));
        }
        u.put("credit", money(num(u.get("credit")) - amount));
        pay(job, "a", amount);
        return obj("status", "true", "message", "Paid from the passenger's account", "AvailableCredit", u.get("credit"));
    }

    private void pay(Map<String, String> job, String type, double amount) {
        job.put("payment_type", type);
        job.put("paid_amount", money(amount));
        job.put("fee", v(company(job.get("domainid")), "convenience_fee"));
        Map<String, String> u = passengers.get(job.get("passanger_id"));
        if (u != null && num(u.get("promo_credit")) > 0) {
            job.put("discount", u.get("promo_credit"));
            u.put("promo_credit", "0.00");
        }
    }

    // ------------------------------------------------------------------ passenger

    private Object book(Map<String, String> p) {
        Map<String, String> u = passengers.get(v(p, "passanger_id"));
        String companyId = first(p, "domainid", "dbid");
        if (companyId.isEmpty() && u != null) {
            companyId = u.get("domainid");
        }
        String fav = v(p, "fav_driver");
        if (company(companyId) == null || (!fav.isEmpty() && (!drivers.containsKey(fav) || suspended(drivers.get(fav))))) {
            return obj("status", "nojob", "message", "No taxi is available for this booking. Choose a favourite driver?");
        }
        Map<String, String> job = newJob(id());
        job.put("domainid", companyId);
        job.put("passanger_id", v(p, "passanger_id"));
        job.put("pdevicetoken", v(p, "passangerdeviceToken"));
        job.put("pdeviceid", v(p, "passangerdeviceID"));
        for (String key : new String[]{"pickupaddress", "pickuptime", "noofpassanger", "dropoflat", "dropoflang", "Name",
                "ContactNo", "DropAddress", "Voucher", "BaseNote", "DriverNote", "alwCts", "IsReserved"}) {
            job.put(key, v(p, key));
        }
        if (job.get("pickuptime").isEmpty()) {
            job.put("pickuptime", format(DATE_TIME, new Date()));
        }
        job.put("fare", money(num(v(p, "Fare"))).equals("0.00") ? "" : v(p, "Fare"));
        job.put("requestedcar", v(p, "taxitype"));
        job.put("AllowPets", v(p, "allowPets"));
        job.put("AllowChilds", v(p, "allowChilds"));
        job.put("smoke", v(p, "allowsmoke"));
        job.put("cardType", v(p, "crdType"));
        job.put("fav_driver", fav);
        job.put("clat", first(p, "pick_up_latitude", "current_latitude"));
        job.put("clong", first(p, "pick_up_longitude", "current_longitude"));
        locate(job);
        if ("1".equals(job.get("IsReserved"))) {
            long at = time(job.get("pickuptime"));
            job.put("pickupbetween", at < 0 ? ""
                    : format("hh:mm a", new Date(at - 900000)) + " - " + format("hh:mm a", new Date(at + 900000)));
        } else if (!fav.isEmpty()) {
            Map<String, String> d = drivers.get(fav);
            push(d.get("device_token"), "fav_request", "pickupaddress", job.get("pickupaddress"), "jobid", job.get("id"),
                    "domainid", companyId, "passanger_id", job.get("passanger_id"), "driverid", fav,
                    "current_latitude", v(d, "current_latitude"), "current_longitude", v(d, "current_longitude"),
                    "taxitype", job.get("requestedcar"));
        } else {
            for (Map<String, String> d : drivers.values()) {
                if ("1".equals(d.get("loggedin")) && !suspended(d) && offers(d, v(taxiOf(d), "taxitype")).contains(job)) {
                    push(d.get("device_token"), "new_job", "pickupaddress", job.get("pickupaddress"),
                            "DropAddress", job.get("DropAddress"), "pickuptime", job.get("pickuptime"), "id", job.get("id"),
                            "current_latitude", v(d, "current_latitude"), "current_longitude", v(d, "current_longitude"),
                            "driverid", d.get("taxi_driver_info_id"), "domainid", companyId,
                            "taxitype", job.get("requestedcar"), "driver_number", d.get("driver_number"));
                }
            }
            publish(companyId + "/joblist/" + job.get("id"), "0");
        }
        return obj("message", "Success", "status", "true", "pid", job.get("id"),
                "intervalcall", v(company(companyId), "interval_call"));
    }

    private Object priceOnly(Map<String, String> p) {
        Map<String, String> c = company(first(p, "domainid", "dbid"));
        if (c == null) {
            return obj("message", "No taxi company found");
        }
        double km = distanceKm(v(p, "pickuplat"), v(p, "pickuplang"), v(p, "dropofflat"), v(p, "dropofflong"));
        Map<String, Object> quote = obj("TripCost", money(num(v(c, "base_fare")) + num(v(c, "per_km")) * km),
                "Pickup", placeNear(num(v(p, "pickuplat")), num(v(p, "pickuplang"))),
                "Destination", placeNear(num(v(p, "dropofflat")), num(v(p, "dropofflong"))),
                "TaxiType", v(p, "taxitype"), "PassengerCount", v(p, "noofpassanger"), "DomainName", c.get("domainname"));
        push(v(p, "passangerdeviceToken"), "price_only", "message", gson.toJson(quote));
        return obj("message", "success");
    }

    private Object advert(Map<String, String> p) {
        Map<String, String> ad = adverts.get(first(p, "dbid", "domainid"));
        if (ad == null) {
            ad = adverts.values().iterator().next();
        }
        return new LinkedHashMap<String, Object>(ad);
    }

    private Object intervalCall(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "pid"));
        Map<String, String> d = job == null ? null : drivers.get(job.get("driverid"));
        if (job == null) {
            return obj("message", "Job not found");
        }
        if (d == null || "7".equals(job.get("status")) || "9".equals(job.get("status"))) {
            return obj("Data", obj("driver_name", null, "status", job.get("status")));
        }
        Map<String, String> taxi = taxiOf(d);
        double km = distanceKm(d, job);
        Map<String, Object> data = pick(d, "driver_name", "taxi_driver_info_id", "domainid", "current_latitude",
                "current_longitude", "profile_image", "driver_number");
        data.putAll(obj("duration", minutes(km) + " mins", "distance", String.format(Locale.US, "%.1f km", km),
                "total_rating", rating(d)[0], "rating_count", rating(d)[1], "mak", v(taxi, "mak"),
                "noplate", v(taxi, "noplate"), "jobid", job.get("id"), "status", job.get("status")));
        return obj("Data", data);
    }

    private Object rate(Map<String, String> p) {
        if (!drivers.containsKey(v(p, "driverid")) || num(v(p, "rating")) <= 0) {
            return obj("data", "Please choose a rating for a known driver");
        }
        store(p, "rating");
        return obj("data", "Success");
    }

    private Object rightThere(Map<String, String> p) {
        Map<String, String> d = drivers.get(v(p, "driverid"));
        if (d == null || !jobs.containsKey(v(p, "jobid"))) {
            return obj("data", "Job not found");
        }
        jobs.get(v(p, "jobid")).put("passenger_ready_in", v(p, "time"));
        push(d.get("device_token"), "right_there", "time", v(p, "time"));
        return obj("data", "Success");
    }

    private Object favJob(Map<String, String> p) {
        Map<String, String> job = jobs.get(v(p, "jobid"));
        Map<String, String> d = drivers.get(v(p, "driverid"));
        if (job == null || d == null || !"0".equals(job.get("status"))) {
            return obj("data", "Job is no longer open");
        }
        if ("reject".equals(v(p, "status"))) {
            push(job.get("pdevicetoken"), "fav_rejected", "message",
                    "Your favourite driver " + d.get("driver_number") + " can't take this ride.");
            return obj("data", "Success");
        }
        moveDriver(p, d);
        assign(job, d);
        push(job.get("pdevicetoken"), "fav_accepted", "message",
                "Your favourite driver " + d.get("driver_number") + " will reach you in " + v(p, "time") + ".");
        return obj("data", "Success");
    }

    private Object saveAddress(Map<String, String> p) {
        String action = v(p, "action");
        Map<String, String> a = byKey(favAddresses, "id", v(p, "id"));
        if ("delete".equals(action) || "update".equals(action)) {
            if (a == null) {
                return obj("data", "Address not found");
            }
            if ("delete".equals(action)) {
                favAddresses.remove(a);
                return obj("data", "Success");
            }
        } else {
            if (!passengers.containsKey(v(p, "pid"))) {
                return obj("data", "Passenger not found");
            }
            a = new LinkedHashMap<>();
            a.put("id", id());
            a.put("pid", v(p, "pid"));
            favAddresses.add(a);
        }
        for (String key : new String[]{"location", "address", "city", "state", "zip", "favtype"}) {
            a.put(key, v(p, key));
        }
        a.put("latlon", v(p, "lat"));
        a.put("longi", v(p, "long"));
        return obj("data", "Success");
    }

    private Object retrieveAddresses(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> a : favAddresses) {
            if (a.get("pid").equals(v(p, "pid"))) {
                list.add(pick(a, "id", "pid", "location", "address", "latlon", "longi", "city", "state", "zip"));
            }
        }
        return list.isEmpty() ? obj("message", "No Data Found") : obj("Data", list);
    }

    private Object saveDriver(Map<String, String> p) {
        String action = v(p, "action");
        Map<String, String> fav = byKey(favDrivers, "id", v(p, "id"));
        if ("delete".equals(action)) {
            if (fav == null) {
                return obj("data", "Driver not found");
            }
            favDrivers.remove(fav);
            return obj("data", "Success");
        }
        Map<String, String> d = driverByNumber(v(p, "driver_number"));
        if (d == null) {
            return obj("data", "No driver with number " + v(p, "driver_number"));
        }
        if ("update".equals(action)) {
            if (fav == null) {
                return obj("data", "Driver not found");
            }
        } else {
            if (!passengers.containsKey(v(p, "pid"))) {
                return obj("data", "Passenger not found");
            }
            for (Map<String, String> f : favDrivers) {
                if (f.get("pid").equals(v(p, "pid")) && f.get("taxi_driver_info_id").equals(d.get("taxi_driver_info_id"))) {
                    return obj("data", "This driver is already a favourite");
                }
            }
            fav = new LinkedHashMap<>();
            fav.put("id", id());
            fav.put("pid", v(p, "pid"));
            favDrivers.add(fav);
        }
        fav.put("taxi_driver_info_id", d.get("taxi_driver_info_id"));
        return obj("data", "Success");
    }

    private Object retrieveDrivers(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> f : favDrivers) {
            if (f.get("pid").equals(v(p, "pid"))) {
                Map<String, Object> row = pick(drivers.get(f.get("taxi_driver_info_id")), "taxi_driver_info_id",
                        "email_id", "driver_name", "mobile_number", "driver_number");
                row.put("id", f.get("id"));
                list.add(row);
            }
        }
        return list.isEmpty() ? obj("message", "No Data Found") : obj("Data", list);
    }

    private Object deleteDriver(Map<String, String> p) {
        for (Map<String, String> f : favDrivers) {
            if (f.get("pid").equals(v(p, "pid")) && f.get("taxi_driver_info_id").equals(v(p, "driverid"))) {
                favDrivers.remove(f);
                return obj("data", "Success");
            }
        }
        return obj("data", "Driver not found");
    }

    private Object promo(Map<String, String> p) {
        Map<String, String> u = passengers.get(v(p, "passanger_info_id"));
        Map<String, String> code = byKey(promos, "promo_code", v(p, "promo_code"));
        if (u == null || code == null || !"1".equals(code.get("promo_status"))
                || !(code.get("domainid").isEmpty() || code.get("domainid").equals(v(p, "domainid")))) {
            return obj("message", "Invalid promo code");
        }
        if (("," + v(u, "promos_used") + ",").contains("," + code.get("promo_code") + ",")) {
            return obj("message", "You have already used this promo code");
        }
        if (num(code.get("promo_usagecnt")) < 1) {
            return obj("message", "This promo code has expired");
        }
        code.put("promo_usagecnt", String.valueOf((int) num(code.get("promo_usagecnt")) - 1));
        u.put("promos_used", v(u, "promos_used") + "," + code.get("promo_code"));
        u.put("promo_credit", money(num(u.get("promo_credit")) + num(code.get("promo_amt"))));
        return obj("Data", gson.toJson(obj("CouponDetails", Collections.singletonList(code))));
    }

    /** The passenger's reservations still to come, or a page of ten of his other trips, newest first. */
    private Object passengerTrips(Map<String, String> p, boolean reserved) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> job : jobs.values()) {
            if (job.get("passanger_id").equals(v(p, "pid")) && "1".equals(job.get("IsReserved")) == reserved
                    && !(reserved && finished(job))) {
                list.add(job);
            }
        }
        Collections.reverse(list);
        int page = (int) num(v(p, "pageno"));
        List<Object> rows = new ArrayList<>();
        for (int i = reserved ? 0 : page * 10; i < list.size() && (reserved || i < page * 10 + 10); i++) {
            Map<String, Object> row = pick(list.get(i), "pickupaddress", "noofpassanger", "DropAddress", "pickupbetween",
                    "domainid", "pickuptime", "status");
            row.put("pid", list.get(i).get("id"));
            rows.add(row);
        }
        return rows.isEmpty() && !reserved ? obj("message", "No more trips") : obj("data", rows);
    }

    // ------------------------------------------------------------------ Google web calls

    private Object geocode(Map<String, String> p) {
        String address;
        double lat, lng;
        if (!v(p, "latlng").isEmpty()) {
            String[] at = v(p, "latlng").split(",");
            lat = num(at[0]);
            lng = num(at.length > 1 ? at[1] : "");
            address = placeNear(lat, lng);
        } else {
            Map<String, String> place = placeMatching(v(p, "address"));
            if (place == null) {
                return obj("status", "ZERO_RESULTS", "results", new ArrayList<>());
            }
            address = place.get("address");
            lat = num(place.get("lat"));
            lng = num(place.get("lng"));
        }
        return obj("status", "OK", "results", Collections.singletonList(obj("formatted_address", address,
                "geometry", obj("location", obj("lat", lat, "lng", lng)))));
    }

    private Object autocomplete(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        String input = v(p, "input").toLowerCase(Locale.US);
        for (Map<String, String> place : places) {
            if (!input.isEmpty() && place.get("address").toLowerCase(Locale.US).contains(input)) {
                list.add(obj("description", place.get("address"), "place_id", "place-" + places.indexOf(place)));
            }
        }
        return obj("status", list.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", list);
    }

    private Object directions(Map<String, String> p) {
        double[] a = point(v(p, "origin")), b = point(v(p, "destination"));
        if (a == null || b == null) {
            return obj("status", "NOT_FOUND", "routes", new ArrayList<>());
        }
        double km = distanceKm(a[0], a[1], b[0], b[1]);
        Map<String, Object> leg = obj(
                "distance", obj("text", String.format(Locale.US, "%.1f km", km), "value", (int) (km * 1000)),
                "duration", obj("text", minutes(km) + " mins", "value", minutes(km) * 60),
                "start_address", placeNear(a[0], a[1]), "end_address", placeNear(b[0], b[1]),
                "start_location", obj("lat", a[0], "lng", a[1]), "end_location", obj("lat", b[0], "lng", b[1]));
        String line = polyline(a, b);
        leg.put("steps", Collections.singletonList(obj("distance", leg.get("distance"), "duration", leg.get("duration"),
                "start_location", leg.get("start_location"), "end_location", leg.get("end_location"),
                "polyline", obj("points", line))));
        return obj("status", "OK", "routes", Collections.singletonList(obj("legs", Collections.singletonList(leg),
                "overview_polyline", obj("points", line))));
    }

    /** "lat,lng" or an address of the seed's places. */
    private double[] point(String text) {
        String[] at = text.split(",");
        if (at.length == 2 && at[0].trim().matches("-?[0-9.]+") && at[1].trim().matches("-?[0-9.]+")) {
            return new double[]{num(at[0].trim()), num(at[1].trim())};
        }
        Map<String, String> place = placeMatching(text);
        return place == null ? null : new double[]{num(place.get("lat")), num(place.get("lng"))};
    }

    private Map<String, String> placeMatching(String text) {
        for (Map<String, String> place : places) {
            String wanted = text.trim().toLowerCase(Locale.US);
            boolean all = !wanted.isEmpty();
            for (String part : wanted.split(",")) { // each comma part, as a geocoder reads "street,state,city,zip"
                all &= place.get("address").toLowerCase(Locale.US).contains(part.trim());
            }
            if (all) {
                return place;
            }
        }
        return null;
    }

    private String placeNear(double lat, double lng) {
        Map<String, String> best = null;
        for (Map<String, String> place : places) {
            if (best == null || distanceKm(lat, lng, num(place.get("lat")), num(place.get("lng")))
                    < distanceKm(lat, lng, num(best.get("lat")), num(best.get("lng")))) {
                best = place;
            }
        }
        return best == null ? "" : best.get("address");
    }

    /** Google's encoded polyline of a straight line between two points. */
    private static String polyline(double[] a, double[] b) {
        StringBuilder out = new StringBuilder();
        long[] last = {0, 0};
        for (double[] pt : new double[][]{a, b}) {
            for (int i = 0; i < 2; i++) {
                long value = Math.round(pt[i] * 1e5);
                long delta = value - last[i];
                last[i] = value;
                delta = delta < 0 ? ~(delta << 1) : delta << 1;
                while (delta >= 0x20) {
                    out.append((char) ((0x20 | (delta & 0x1f)) + 63));
                    delta >>= 5;
                }
                out.append((char) (delta + 63));
            }
        }
        return out.toString();
    }

    // ------------------------------------------------------------------ helpers

    private Map<String, String> newJob(String id) {
        Map<String, String> job = new LinkedHashMap<>();
        for (String key : RESERVATION) {
            job.put(key, "");
        }
        for (String key : TRIP) {
            job.put(key, "");
        }
        for (String key : new String[]{"domainid", "driverid", "fav_driver", "declined", "seen", "IsReserved", "job_type",
                "pdevicetoken", "pdeviceid", "fare", "tip", "fee", "discount", "payment_type", "paid_amount",
                "completed_at", "dropoftime", "reason"}) {
            job.put(key, "");
        }
        String[] defaults = {"id", id, "pid", id, "status", "0", "logpickup", "0", "logdropoff", "0", "signature", "0",
                "applePay", "0", "GiveReward", "0", "noofpassanger", "1"};
        for (int i = 0; i < defaults.length; i += 2) {
            job.put(defaults[i], defaults[i + 1]);
        }
        jobs.put(id, job);
        return job;
    }

    /** Fills missing coordinates or addresses of a job from the seed's places. */
    private void locate(Map<String, String> job) {
        for (String[] k : new String[][]{{"pickupaddress", "clat", "clong"}, {"DropAddress", "dropoflat", "dropoflang"}}) {
            Map<String, String> place = placeMatching(job.get(k[0]));
            if (num(job.get(k[1])) == 0 && place != null) {
                job.put(k[1], place.get("lat"));
                job.put(k[2], place.get("lng"));
            } else if (job.get(k[0]).isEmpty() && num(job.get(k[1])) != 0) {
                job.put(k[0], placeNear(num(job.get(k[1])), num(job.get(k[2]))));
            }
        }
    }

    private Map<String, String> store(Map<String, ?> p, String kind) {
        Map<String, String> r = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : p.entrySet()) {
            r.put(e.getKey(), String.valueOf(e.getValue()));
        }
        r.put("kind", kind);
        r.put("id", id());
        r.put("date", format(DATE_TIME, new Date()));
        records.add(r);
        return r;
    }

    // ------------------------------------------------------------------ MQTT broker (relayed by the AWS IoT shadow)

    /** The app publishes positions on "<dbid>/driverslocation/<driverid>" and Key Up on "<dbid>/keyup/". */
    private Object mqttPublish(Map<String, String> p) {
        String topic = v(p, "topic");
        Map<String, String> m = new HashMap<>();
        flatten(JsonParser.parseString(v(p, "message")), m);
        if (topic.contains("/driverslocation/") || topic.endsWith("/keyup/")) {
            moveDriver(m);
        }
        publish(topic, v(p, "message"));
        return obj("status", "Success");
    }

    /** Messages after sequence number "after" (none without it), and the last sequence number. */
    private Object mqttMessages(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = p.containsKey("after") ? (int) num(v(p, "after")) + 1 : mqtt.size(); i < mqtt.size(); i++) {
            list.add(obj("seq", i, "topic", mqtt.get(i)[0], "message", mqtt.get(i)[1]));
        }
        return obj("last", mqtt.size() - 1, "messages", list);
    }

    private void publish(String topic, String message) {
        mqtt.add(new String[]{topic, message});
    }

    private void push(String token, String type, String... kv) {
        if (token == null || token.isEmpty()) {
            return;
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("type", type);
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        pushes.computeIfAbsent(token, k -> new ArrayList<>()).add(m);
    }

    private String storeImage(Map<String, String> p) {
        String name = v(p, "img_name");
        if (name.isEmpty() || v(p, "profile_image").isEmpty()) {
            return "";
        }
        files.put("api/profile_image/" + name, bytes(v(p, "profile_image")));
        return name;
    }

    private static byte[] bytes(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private String[] rating(Map<String, String> d) {
        int sum = 0, count = 0;
        for (Map<String, String> r : records) {
            if ("rating".equals(r.get("kind")) && d.get("taxi_driver_info_id").equals(r.get("driverid"))) {
                sum += (int) Math.round(num(r.get("rating")));
                count++;
            }
        }
        return new String[]{String.valueOf(sum), String.valueOf(count)};
    }

    private Map<String, String> company(String id) {
        return companies.get(id);
    }

    private Map<String, String> taxiOf(Map<String, String> d) {
        for (Map<String, String> t : taxis) {
            if (t.get("taxi_driver_info_id").equals(d.get("taxi_driver_info_id"))) {
                return t;
            }
        }
        return null;
    }

    private Map<String, String> driverByNumber(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        for (Map<String, String> d : drivers.values()) {
            if (!digits.isEmpty() && num(d.get("driver_number").replaceAll("[^0-9]", "")) == num(digits)) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, String> byKey(Iterable<Map<String, String>> list, String key, String value) {
        for (Map<String, String> m : list) {
            if (!value.isEmpty() && value.equalsIgnoreCase(m.get(key))) {
                return m;
            }
        }
        return null;
    }

    private boolean suspended(Map<String, String> d) {
        return d.containsKey("suspended_till");
    }

    private static boolean active(Map<String, String> job) {
        return "1 2 8 5".contains(job.get("status")) && !job.get("status").isEmpty();
    }

    private static boolean finished(Map<String, String> job) {
        return "6".equals(job.get("status")) || "4".equals(job.get("status")) || "7".equals(job.get("status"));
    }

    private static boolean isMtpa(Map<String, String> job) {
        return "MTPA".equals(job.get("job_type"));
    }

    private static String statusText(String s) {
        switch (s) {
            case "0": return "Unassigned";
            case "4": return "No Show";
            case "6": return "Completed";
            case "7": return "Cancelled";
            case "9": return "No Cars";
            default: return "Assigned";
        }
    }

    private static String day(Map<String, String> job) {
        return job.get("pickuptime").split(" ")[0];
    }

    private String id() {
        return String.valueOf(++nextId);
    }

    private double distanceKm(Map<String, String> d, Map<String, String> job) {
        return d == null ? 0
                : distanceKm(d.get("current_latitude"), d.get("current_longitude"), job.get("clat"), job.get("clong"));
    }

    private static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        if (num(lat1) == 0 || num(lat2) == 0) {
            return 0;
        }
        return distanceKm(num(lat1), num(lng1), num(lat2), num(lng2));
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Minutes to drive a distance in town (30 km/h), at least one. */
    private static int minutes(double km) {
        return Math.max(1, (int) Math.ceil(km / 30 * 60));
    }

    private static boolean luhn(String number) {
        String digits = number.replaceAll("[ -]", "");
        if (!digits.matches("[0-9]{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int n = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (n * 2 > 9 ? n * 2 - 9 : n * 2) : n;
        }
        return sum % 10 == 0;
    }

    /** An expiry date "MM/yy" (or "MM/yyyy") not before this month. */
    private static boolean cardDateValid(String date) {
        String[] parts = date.split("/");
        if (parts.length != 2) {
            return false;
        }
        int month = (int) num(parts[0]), year = (int) num(parts[1]);
        year = year < 100 ? 2000 + year : year;
        Calendar now = Calendar.getInstance();
        return month >= 1 && month <= 12
                && year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            double dx = i < x.length ? num(x[i]) : 0, dy = i < y.length ? num(y[i]) : 0;
            if (dx != dy) {
                return dx < dy ? -1 : 1;
            }
        }
        return 0;
    }

    private static long daysUntil(String date) {
        long at = time(date, DATE);
        return at < 0 ? Long.MAX_VALUE : (at - System.currentTimeMillis()) / (24L * 3600 * 1000);
    }

    private static long time(String dateTime) {
        return time(dateTime, DATE_TIME);
    }

    private static long time(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String v(Map<String, String> m, String key) {
        String value = m == null ? null : m.get(key);
        return value == null ? "" : value;
    }

    private static String first(Map<String, String> m, String... keys) {
        for (String key : keys) {
            if (!v(m, key).isEmpty()) {
                return v(m, key);
            }
        }
        return "";
    }

    private static Map<String, Object> pick(Map<String, String> m, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            out.put(key, v(m, key));
        }
        return out;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
