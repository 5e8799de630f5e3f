/*
 * Checks MonitoringServer's HTTP rules by posting JSON bodies to it over java.net.http and parsing
 * each answer with Moshi into maps, lists and Doubles. That is why numeric expectations are
 * written as 100.0 or 401.0. Every post overwrites the shared status field, so a status must be
 * read right after the call it belongs to. Each test gets a fresh server started on port 0 from
 * the data file and stopped afterwards, so writes made by one test never reach another.
 */
package server;

import static org.junit.Assert.assertEquals;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The replacement server's rules the app relies on: paging, login errors, token refresh, set/values effects. */
public class MonitoringServerTest {

    private static final String ALPHA = "0A1FA000-0000-4000-8000-000000000001";
    /**
     * An Object adapter maps JSON objects to Map, arrays to List and numbers to Double.
     */
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private final HttpClient client = HttpClient.newHttpClient();
    private MonitoringServer server;
    /**
     * Holds the HTTP status of the most recent post.
     */
    private int status;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; url() then gives the address that post builds
        // on.
        server = MonitoringServer.start(0, Path.of("stubs/server/data.json"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> post(String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.url() + "api/api.svc/" + path))
                .header("Content-Type", "application/json; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
        status = response.statusCode();
        // Error envelopes parse the same way, so callers read ec and em from the returned map.
        return (Map<String, Object>) JSON.fromJson(response.body());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> login(String name, String password) throws Exception {
        // Returns the cred object, whose t is the session token for later calls and whose at is
        // used to get a fresh t once sessions expire.
        return (Map<String, Object>) post("login", "{\"cred\":{\"n\":\"" + name + "\",\"p\":\"" + password + "\"}}").get("cred");
    }

    private String sv(String valueGuid) {
        // Reads the stored value from the server object directly, bypassing HTTP, to see what
        // set/values changed.
        return (String) server.value(ALPHA, valueGuid).get("sv");
    }

    @Test
    public void unitsArePagedByHundred() throws Exception {
        String t = (String) login("pro", "pro-pass").get("t");
        // Trace: 124 units at count 100 give 100 units on the first page with nextOffset 100, and
        // 124 − 100 = 24 units on the second, where nextOffset 0 marks the end.
        Map<String, Object> first = post("get/units", "{\"cred\":{\"t\":\"" + t + "\"},\"count\":100,\"offset\":0}");
        Map<String, Object> second = post("get/units", "{\"cred\":{\"t\":\"" + t + "\"},\"count\":100,\"offset\":100}");
        assertEquals(100, ((List<?>) first.get("units")).size());
        assertEquals(100.0, first.get("nextOffset"));
        assertEquals(124.0, first.get("total"));
        assertEquals(24, ((List<?>) second.get("units")).size());
        assertEquals(0.0, second.get("nextOffset"));
    }

    @Test
    public void wrongPasswordIsAnEnvelopeErrorWithEmptyCredentials() throws Exception {
        Map<String, Object> answer = post("login", "{\"cred\":{\"n\":\"pro\",\"p\":\"nope\"}}");
        // A wrong password still returns HTTP 200: the failure is carried in ec and em, and cred
        // is an empty object.
        assertEquals(200, status);
        assertEquals(401.0, answer.get("ec"));
        assertEquals("Login ID and/or password was incorrect.", answer.get("em"));
        assertEquals(Map.of(), answer.get("cred"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void expiredTokenGets401AndTheAppTokenRefreshesIt() throws Exception {
        Map<String, Object> cred = login("lite", "lite-pass");
        // Expiring sessions invalidates the token just issued, so the next call fails with 401
        // both as the HTTP status and in ec.
        server.expireSessions();
        Map<String, Object> answer = post("get/user", "{\"cred\":{\"t\":\"" + cred.get("t") + "\"},\"globalId\":\"u3\"}");
        assertEquals(401, status);
        assertEquals(401.0, answer.get("ec"));
        // Posting only the at value to login issues a new t without the password.
        Map<String, Object> refreshed = (Map<String, Object>) post("login", "{\"cred\":{\"at\":\"" + cred.get("at") + "\"}}").get("cred");
        answer = post("get/user", "{\"cred\":{\"t\":\"" + refreshed.get("t") + "\"},\"globalId\":\"u3\"}");
        assertEquals(200, status);
        assertEquals("Lite", ((Map<String, Object>) answer.get("user")).get("accountTypeWsv4"));
    }

    @Test
    public void setValuesAppliesCommands() throws Exception {
        String t = (String) login("pro", "pro-pass").get("t");
        // The two %s are filled with the value GUID and that value's typed fields, either a number
        // nv with type N or a string sv with type S.
        String write = "{\"cred\":{\"t\":\"" + t + "\"},\"expiration\":30,\"items\":[{\"objectGuid\":\"" + ALPHA
                + "\",\"objectType\":0,\"values\":[{\"guid\":\"%s\",\"q\":1,%s,\"u\":\"\"}]}]}";
        String command = "E8F7731F-8C6E-4515-8926-3B3F5DDAC8E3", breakers = "ED29A083-3872-4262-A564-101020405C17";
        // Writing the number 1 here changes another value: its CurrState becomes Index 1, State
        // MAN.
        post("set/values", String.format(write, "E552FA28-4AAE-478A-8FE9-06A5AAE6F4B9", "\"nv\":1.0,\"type\":\"N\""));
        assertEquals(200, status);
        assertEquals(Map.of("Index", 1.0, "State", "MAN"),
                ((Map<?, ?>) JSON.fromJson(sv("49424e2b-1009-471c-b8e3-3e84e9c16159"))).get("CurrState"));
        post("set/values", String.format(write, "A0000005-0000-4000-8000-000000000005", "\"nv\":345.0,\"type\":\"N\""));
        // The number is stored as a Long (345L), and the existing unit kW is kept even though the
        // write sent an empty u.
        assertEquals(345L, server.value(ALPHA, "A0000005-0000-4000-8000-000000000005").get("nv"));
        assertEquals("kW", server.value(ALPHA, "A0000005-0000-4000-8000-000000000005").get("u"));
        post("set/values", String.format(write, command, "\"sv\":\"Stop\",\"type\":\"S\""));
        assertEquals("Ready", sv("BB2D1ADE-740E-488d-853B-6BA970D52E27"));
        post("set/values", String.format(write, command, "\"sv\":\"Start\",\"type\":\"S\""));
        assertEquals("Running", sv("BB2D1ADE-740E-488d-853B-6BA970D52E27"));
        // After MCBControl both breaker values report Open; the GCBControl write below turns only
        // the second one Closed.
        post("set/values", String.format(write, breakers, "\"sv\":\"MCBControl\",\"type\":\"S\""));
        assertEquals("{\"CmdEnabled\":\"true\",\"CurrState\":\"Open\"}", sv("5bbc94e2-2497-4d2b-a3e6-1c798d0b6430"));
        assertEquals("{\"CmdEnabled\":\"true\",\"CurrState\":\"Open\"}", sv("b0f910f3-14e4-4bd1-8db1-739e26680b9c"));
        post("set/values", String.format(write, breakers, "\"sv\":\"GCBControl\",\"type\":\"S\""));
        assertEquals("{\"CmdEnabled\":\"true\",\"CurrState\":\"Closed\"}", sv("b0f910f3-14e4-4bd1-8db1-739e26680b9c"));
        // AlarmReset empties the alarm list to [] and sets the status text to No Alarm.
        post("set/values", String.format(write, command, "\"sv\":\"AlarmReset\",\"type\":\"S\""));
        assertEquals("[]", sv("A0000006-0000-4000-8000-000000000006"));
        assertEquals("No Alarm", sv("67FFAE7E-A514-427E-9E5E-C898E3C81572"));
    }
}
