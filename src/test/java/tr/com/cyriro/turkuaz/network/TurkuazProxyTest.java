/*
 * Runs TurkuazProxy against a TurkuazServer under a plain android.app.Application, so the app's
 * own Application class is not created. It checks the proxy's calls: customer id, work orders,
 * dealers, recalls, firm and online appointments, the shared member-GUID request, token refresh on
 * 401 and brand filtering of vehicles. setUp points the proxy from getInstance at a fresh server
 * and resets its key, brand, customer parameters, saved customer and auth token, so no test
 * depends on state left by the one before. Callbacks are collected in Result, and await turns the
 * main looper until exactly one answer has come.
 */
package tr.com.cyriro.turkuaz.network;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;

import tr.com.cyriro.scaniaportal.R;
import tr.com.cyriro.stubs.turkuaz.TurkuazServer;
import tr.com.cyriro.turkuaz.datamanager.TurkuazProxyDataManager;
import tr.com.cyriro.turkuaz.network.service.model.Consultant;
import tr.com.cyriro.turkuaz.network.service.model.TakeAppointmentRequest;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazCustomerParameter;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazDealerService;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazRecall;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazVehicle;
import tr.com.cyriro.turkuaz.network.service.model.TurkuazWorkOrder;
import tr.com.cyriro.turkuaz.network.service.request.RequestTakeOnlineAppointment;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseAppointmentAvailability;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseAvailableHoursOfConsultant;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseCancelOnlineAppointment;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseConsultants;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseDateAvailability;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseFirms;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseTakeAppointment;
import tr.com.cyriro.turkuaz.network.service.response.appointment.ResponseTakeOnlineAppointment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TurkuazProxyTest {

    private static final String CHASSIS = "XLR0001234567890";

    private TurkuazServer server;
    private TurkuazProxy proxy;
    private TurkuazProxyDataManager dataManager;

    /** Records the answer of one call. */
    private static class Result<T> implements RPPCallback<T> {
        /**
         * Value and error are kept from the last answer; calls counts answers, so a callback that
         * fires twice can be caught.
         */
        T value;
        RPPException error;
        int calls;

        @Override
        public void onComplete(T result, RPPException error) {
            this.value = result;
            this.error = error;
            calls++;
        }
    }

    /**
     * The looper is idled up to 1000 times with 10 ms sleeps in between, about ten seconds of
     * waiting at most. The assertion then fails both when no answer came and when more than one
     * already had.
     */
    private static <T> Result<T> await(Result<T> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.calls == 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, result.calls);
        return result;
    }

    /**
     * For calls expected to succeed: it waits, then requires that no error came.
     */
    private static <T> T value(Result<T> result) throws InterruptedException {
        await(result);
        assertNull(result.error);
        return result.value;
    }

    private static TurkuazCustomerParameter customer(String email, String gsm) {
        // Only the names, e-mail and gsm are filled; every other customer field is null.
        return new TurkuazCustomerParameter("Demo", "User", null, null, email, gsm, null, null, null, null, null);
    }

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown, so request counts start from zero.
        server = new TurkuazServer(0);
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        proxy = TurkuazProxy.getInstance(context);
        dataManager = proxy.getTurkuazProxyDataManager();
        proxy.setBaseURL(server.getBaseUrl());
        proxy.setAppKey(context.getString(R.string.turkuaz_app_key));
        proxy.setBrandCode(context.getString(R.string.turkuaz_brand_code));
        proxy.setCustomerParameters(null);
        dataManager.saveCustomerParameter(customer("demo@example.com", "5551112233"));
        // With no token saved, the first call to the service must first be refused and then
        // trigger a login.
        dataManager.setAuthToken(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void everyCallIsAnsweredByTheService() throws Exception {
        Result<Integer> customerId = new Result<>();
        proxy.getCustomerId(customerId);
        assertEquals(1001, (int) value(customerId));

        final ArrayList<ArrayList<TurkuazWorkOrder>> workOrders = new ArrayList<>();
        // This data-manager call reports through a (list, success) callback rather than an
        // RPPCallback, so the waiting loop is written out here. A failure adds null, so the loop
        // still ends.
        dataManager.getTurkuazCustomerWorkOrdes((orders, isSucceeded) -> workOrders.add(isSucceeded ? orders : null));
        for (int i = 0; i < 1000 && workOrders.isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(5, workOrders.get(0).size());

        Result<ArrayList<TurkuazDealerService>> dealers = new Result<>();
        proxy.getDealers(dealers);
        assertEquals(2, value(dealers).size());
        assertEquals("D01", dealers.value.get(0).dealerCode);

        Result<ArrayList<TurkuazRecall>> recalls = new Result<>();
        proxy.getRecalls(CHASSIS, recalls);
        assertEquals(2, value(recalls).size());

        // a service appointment takes the consultant's hour
        Result<ResponseFirms> firms = new Result<>();
        proxy.getFirms("G1", firms);
        assertEquals(2, value(firms).body.size());
        // LocalDate.toString gives the ISO year-month-day form, three days from today.
        String date = LocalDate.now().plusDays(3).toString();
        Result<ResponseConsultants> consultants = new Result<>();
        proxy.getAvailableConsultants(11, "D01", date, "AM", consultants);
        ArrayList<Consultant> firmConsultants = value(consultants).body;
        assertEquals(2, firmConsultants.size());
        // Each of the two consultants books the same 10:00 hour, and each booking must return a
        // body.
        for (Consultant consultant : firmConsultants) {
            Result<ResponseTakeAppointment> taken = new Result<>();
            proxy.takeAppointment(new TakeAppointmentRequest(11, "D01", consultant.getId(), date, "10:00", CHASSIS), taken);
            assertNotNull(value(taken).body);
        }
        Result<ResponseTakeAppointment> busy = new Result<>();
        // A third booking of a consultant who already holds 10:00 is refused, with error type 0
        // and code 3.
        proxy.takeAppointment(new TakeAppointmentRequest(11, "D01", firmConsultants.get(0).getId(), date, "10:00", CHASSIS), busy);
        assertEquals(0, await(busy).error.getErrorType());
        assertEquals(3, busy.error.getErrorCode());
        Result<ResponseDateAvailability> nonAvailable = new Result<>();
        proxy.getNonAvailableTimes(11, "D01", date, "AM", nonAvailable);
        // Once both consultants hold 10:00, the dealer's not-available list holds just that hour.
        assertEquals("[10:00]", value(nonAvailable).body.toString());
        Result<ResponseAvailableHoursOfConsultant> hours = new Result<>();
        proxy.getAvailableHoursOfConsultant(11, "D01", date, hours);
        assertFalse(value(hours).body.contains("10:00"));
        assertTrue(hours.value.body.contains("09:00"));

        // an online appointment holds its slot until it is cancelled
        Result<ResponseAppointmentAvailability> slots = new Result<>();
        proxy.getOnlineAppointmentAvailability("D01", "G2", "PM", slots);
        // Each slot string holds a ten-character date, one separator character, then the time.
        // substring(0, 10) takes the date and substring(11) takes the time.
        String slot = value(slots).body.get(0);
        Result<ResponseTakeOnlineAppointment> online = new Result<>();
        proxy.takeOnlineAppointment(new RequestTakeOnlineAppointment("D01", "G2",
                slot.substring(0, 10), slot.substring(11), CHASSIS), online);
        // The booking's id is what the cancel call needs later.
        long appointId = value(online).body;
        Result<ResponseAppointmentAvailability> slotsAfter = new Result<>();
        proxy.getOnlineAppointmentAvailability("D01", "G2", "PM", slotsAfter);
        // The booked slot is no longer offered; after cancelling it is offered again.
        assertFalse(value(slotsAfter).body.contains(slot));
        Result<ResponseCancelOnlineAppointment> cancelled = new Result<>();
        proxy.cancelOnlineAppointment(appointId, "Plan changed", cancelled);
        assertTrue(value(cancelled).body);
        Result<ResponseAppointmentAvailability> slotsFreed = new Result<>();
        proxy.getOnlineAppointmentAvailability("D01", "G2", "PM", slotsFreed);
        assertTrue(value(slotsFreed).body.contains(slot));
    }

    @Test
    public void memberGuidIsSharedAndCheckedAndChassisIsRequired() throws Exception {
        // three calls waiting for the GUID share one request
        Result<Integer> customerId = new Result<>();
        Result<ArrayList<TurkuazVehicle>> vehicles = new Result<>();
        Result<ArrayList<TurkuazWorkOrder>> workOrders = new Result<>();
        // All three calls are made before any waiting, so they are all pending on the member GUID
        // at once.
        proxy.getCustomerId(customerId);
        proxy.getVehicles(vehicles);
        proxy.customerWorkOrders(workOrders);
        assertEquals(1001, (int) value(customerId));
        assertEquals(2, value(vehicles).size());
        assertEquals(5, value(workOrders).size());
        // one request, sent twice: the first try brings the token in by its 401
        assertEquals(2, server.requestCount("/Customer/memberGUID"));

        // no GUID for a customer without e-mail or gsm: code 4, the call is not sent
        dataManager.saveCustomerParameter(customer("", ""));
        Result<Integer> noGuid = new Result<>();
        proxy.getCustomerId(noGuid);
        // With empty e-mail and gsm there is no GUID. The error has type 4, and the customer-id
        // request count stays at the one from the first part.
        assertEquals(4, await(noGuid).error.getErrorType());
        assertEquals(1, server.requestCount("/Customer/customerId"));

        // an empty chassis fails at once with code 1 and sends nothing
        Result<ArrayList<TurkuazRecall>> recalls = new Result<>();
        // An empty chassis fails on the calling thread. getRecalls returns null and the callback
        // has already run, so calls is checked without await.
        assertNull(proxy.getRecalls("", recalls));
        assertEquals(1, recalls.calls);
        assertEquals(1, recalls.error.getErrorType());
        assertEquals(0, server.requestCount("/Recall/recalls"));
    }

    @Test
    public void unauthorizedRefreshesTheTokenOnceAndRetries() throws Exception {
        // The first dealers request carries no token and is refused. One login follows, and the
        // retry succeeds: 1 login and 2 dealer requests.
        Result<ArrayList<TurkuazDealerService>> dealers = new Result<>();
        proxy.getDealers(dealers);
        assertEquals(2, value(dealers).size());
        assertEquals(1, server.requestCount("/Authentication/login"));
        assertEquals(2, server.requestCount("/Dealer/dealers"));

        // the new token is refused as well: the call fails instead of looping
        server.setTokenUses(0);
        // A stale token makes the first request fail. The login gives a token the server refuses
        // again, so after one retry the call fails with type -1. The counts rise by one login (1
        // to 2) and two dealer requests (2 to 4).
        dataManager.setAuthToken("lapsed");
        Result<ArrayList<TurkuazDealerService>> refused = new Result<>();
        proxy.getDealers(refused);
        assertEquals(-1, await(refused).error.getErrorType());
        assertEquals(2, server.requestCount("/Authentication/login"));
        assertEquals(4, server.requestCount("/Dealer/dealers"));
    }

    @Test
    public void vehiclesAreFilteredByBrandAndHasVehiclesIsBroadcast() throws Exception {
        final int[] broadcasts = {0};
        // Counts ACTION_HAS_VEHICLES_RECEIVER broadcasts sent through the application's
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter(TurkuazProxy.ACTION_HAS_VEHICLES_RECEIVER));

        // An empty brand code returns all three vehicles, sets hasVehicles and sends one
        // broadcast.
        proxy.setBrandCode("");
        Result<ArrayList<TurkuazVehicle>> all = new Result<>();
        proxy.getVehicles(all);
        assertEquals(3, value(all).size());
        assertTrue(proxy.hasVehicles());
        assertEquals(1, broadcasts[0]);

        // With brand B01 only two of the three vehicles come back, each with that brand and a
        // licence plate.
        proxy.setBrandCode("B01");
        Result<ArrayList<TurkuazVehicle>> brand = new Result<>();
        proxy.getVehicles(brand);
        assertEquals(2, value(brand).size());
        for (TurkuazVehicle vehicle : brand.value) {
            assertEquals("B01", vehicle.brandCode);
            assertNotNull(vehicle.licensePlate);
        }

        // a new customer has no vehicles yet
        proxy.setCustomerParameters(customer("new@example.com", "5559998877"));
        Result<ArrayList<TurkuazVehicle>> none = new Result<>();
        proxy.getVehicles(none);
        assertTrue(value(none).isEmpty());
        // One more idle runs anything the callback left queued before hasVehicles and the
        // broadcast count are read. Across the B01 call and this one, only one more broadcast
        // arrives.
        shadowOf(getMainLooper()).idle();
        assertFalse(proxy.hasVehicles());
        assertEquals(2, broadcasts[0]);
    }
}
