/*
 * Checks TelemetryClient against an in-process fake of the device's telemetry service. The task it
 * returns for a data object must succeed, and the service must have received exactly that object.
 */
package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import testsupport.StubServerRunner;
import org.robolectric.RuntimeEnvironment;

import H1.i_2;
import r1.r_2;
import r1.u_2;

@RunWith(StubServerRunner.class)
public class TelemetryClientTest {

    @Test
    public void loggedDataReachesTheServiceAndCompletesTheTask() {
        // The device's telemetry service, bound in this process, records what it gets.
        List<r_2> received = new ArrayList<>();
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface return this object for DESCRIPTOR, so a client
        // in the same process gets the implementation directly.
        binder.attachInterface(new TelemetryService() {
            @Override
            public void log(r_2 data) {
                received.add(data);
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }, TelemetryService.DESCRIPTOR);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric then hands this binder to any bindService call for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "Telemetry"), binder);

        r_2 data = new r_2(1, List.of());
        i_2 task = new TelemetryClient(app, new u_2()).a(data);
        // Runs the main-looper tasks before the asserts, including the service connection callback
        // that Robolectric posts there.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(task.isSuccessful());
        assertEquals(List.of(data), received);
    }
}
