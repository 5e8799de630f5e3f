/*
 * Parses JSON answers shaped like the server's into the response and model classes through a Moshi
 * instance carrying two custom adapters. The test reads one list of units and one list of values,
 * and checks that entity-escaped and tag-wrapped names come out as plain text. An error envelope
 * keeps its code and message, converts to a retrofit HttpException, and refuses to hand out an
 * entity. Missing required properties must fail with the generated adapters' exact messages. Each
 * test stops the global Koin afterwards, because the Robolectric application starts it.
 */
package cz.jalvanix.websupervisor.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.DeviceType;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.response.ApiResponseKt;
import cz.jalvanix.websupervisor.model.api.response.UnitsResponse;
import cz.jalvanix.websupervisor.model.api.response.Units;
import cz.jalvanix.websupervisor.model.api.response.UserResponse;
import cz.jalvanix.websupervisor.model.api.response.Values;
import cz.jalvanix.websupervisor.model.api.response.ValuesResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

/** The server's answers through the generated adapters, with the Moshi set-up the API client uses. */
@RunWith(RobolectricTestRunner.class)
public class ApiModelParsingTest {
    /**
     * The name assertions below expect "&amp;" decoded and "<b>" tags removed, so they depend on
     * the adapters registered here.
     */
    private final Moshi moshi = new Moshi.Builder().add(new HtmlEncodedAdapter()).add(AccountAdapter.INSTANCE).build();

    /**
     * Without stopKoin the global context would still hold a started Koin when the next test's
     * application starts it again.
     */
    @After
    public void stopApp() {
        GlobalContext.INSTANCE.stopKoin(); // the one App started
    }

    /**
     * The guid, name and deviceType arguments are spliced into the JSON without escaping, so they
     * must not contain quotes or backslashes; every unit gets the same single communication object
     * "V1".
     */
    private static String unit(String guid, String name, String deviceType) {
        return "{\"unit\":{\"guid\":\"" + guid + "\",\"activeOnlinePeriod\":60000,\"latitude\":50.1,\"longitude\":14.4,"
                + "\"name\":\"" + name + "\",\"deviceType\":\"" + deviceType + "\",\"permissions\":[{\"globalId\":\"u1\","
                + "\"control\":true,\"setpoints\":false,\"controlMask\":[\"Start\"]}],\"analogInputsOutputs\":true,"
                + "\"binaryInputsOutputs\":false},\"wsCommunicationObjects\":[{\"guid\":\"V1\",\"ge\":true,"
                + "\"md\":{\"decimalPlaces\":1,\"name\":\"Speed\",\"hiLimit\":3000,\"lowLimit\":0},\"wsvType\":\"N\"}]}";
    }

    @Test
    public void unitsAndValuesParseIntoTheModel() throws Exception {
        // nextOffset 100 and total 102 sit beside only two listed units, so the asserts show
        // paging numbers are copied from the envelope, not counted from the list.
        String json = "{\"ec\":200,\"em\":null,\"nextOffset\":100,\"stamp\":7,\"total\":102,\"units\":["
                + unit("G1", "Gen &amp; Co", "Static") + "," + unit("G2", "<b>Pump</b>", "Mobile") + "]}";
        Units units = moshi.adapter(UnitsResponse.class).fromJson(json).getResponseEntity();
        assertEquals(100, units.getNextOffset());
        assertEquals(102, units.getTotal());
        assertEquals(2, units.getUnits().size());
        ComapUnit first = units.getUnits().get(0);
        assertEquals("G1", first.getDescription().getGuid());
        // The entity in "Gen &amp; Co" reaches the model as "Gen & Co", and "<b>Pump</b>" below
        // becomes "Pump".
        assertEquals("Gen & Co", first.getDescription().getName());
        assertEquals("Pump", units.getUnits().get(1).getDescription().getName());
        // The JSON string "Mobile" maps to the enum constant of the same name.
        assertEquals(DeviceType.Mobile, units.getUnits().get(1).getDescription().getDeviceType());
        // getControl returns a boxed Boolean, so it is compared with Boolean.TRUE rather than
        // true.
        assertEquals(Boolean.TRUE, first.getDescription().getPermissions().get(0).getControl());
        // The JSON key "md" is read into the valueFormatDescription property.
        assertEquals("Speed", first.getWsCommunicationObjects().get(0).getValueFormatDescription().getName());

        // The first value is numeric ("nv" with unit "rpm"); the second carries only a string
        // "sv", so its numeric field has nothing to read.
        String values = "{\"ec\":200,\"lastValues\":[{\"objectGuid\":\"G1\",\"objectType\":0,\"values\":["
                + "{\"guid\":\"V1\",\"q\":1,\"nv\":1500.5,\"type\":\"N\",\"u\":\"rpm\"},"
                + "{\"guid\":\"67FFAE7E-A514-427E-9E5E-C898E3C81572\",\"q\":8,\"sv\":\"Alarm\",\"type\":\"S\"}]}],\"nextOffset\":0}";
        Values parsed = moshi.adapter(ValuesResponse.class).fromJson(values).getResponseEntity();
        assertEquals(0, parsed.getNextOffset());
        Value speed = parsed.getLastValues().get(0).getValues().get(0);
        // A delta of 0.0 requires 1500.5 to survive parsing exactly.
        assertEquals(1500.5, speed.getNumberValue(), 0.0);
        assertEquals("rpm", speed.getU());
        assertTrue(speed.isDeluxe());
        Value state = parsed.getLastValues().get(0).getValues().get(1);
        assertEquals("Alarm", state.getSv());
        // With no "nv" key the number value stays null rather than 0.
        assertNull(state.getNumberValue());
    }

    @Test
    public void errorAnswerParsesAndBecomesAnHttpException() throws Exception {
        // The error envelope has only ec and em, with no user body.
        UserResponse response = moshi.adapter(UserResponse.class).fromJson("{\"ec\":401,\"em\":\"Token expired\"}");
        assertEquals(401, response.getErrorCode());
        assertEquals("Token expired", response.getErrorMessage());
        // toHttpException carries ec 401 over as the HTTP code and em as the message.
        HttpException exception = ApiResponseKt.toHttpException(response);
        assertEquals(401, exception.code());
        assertEquals("Token expired", exception.message());
        // Asking a failed answer for its entity must throw IllegalStateException; returning null
        // would reach fail.
        try {
            response.getResponseEntity();
            fail("an answer without a user has no entity");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void missingRequiredFieldFailsAsTheAdapterSays() throws Exception {
        try {
            // em and lastValues are present but ec is not, so parsing must stop at the missing
            // required ec.
            moshi.adapter(ValuesResponse.class).fromJson("{\"em\":\"x\",\"lastValues\":[]}");
            fail("ec is required");
        } catch (JsonDataException expected) {
            // Passing the message as the assertion text prints the actual wording if the expected
            // fragment is absent.
            assertTrue(expected.getMessage(), expected.getMessage().contains("Required value 'ec' missing"));
        }
        try {
            // The ComapUnit property description is read from the JSON key "unit", which is why
            // the message names both.
            moshi.adapter(ComapUnit.class).fromJson("{\"wsCommunicationObjects\":[]}");
            fail("the unit description is required");
        } catch (JsonDataException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("'description' (JSON name 'unit') missing"));
        }
    }
}
