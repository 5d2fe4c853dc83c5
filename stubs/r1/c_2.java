package r1;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GmsClient: the app side of a service that runs in Google Play
 * services on the device. It binds to that service by its start action; C() (getService) gives
 * the service interface the subclass makes from the bound binder. Calls wait for the connection.
 */
public abstract class c_2 implements ServiceConnection {
    private final List<Runnable> waiting = new ArrayList<>();
    private IBinder binder;
    private boolean connected;

    protected c_2(Context context, String startServiceAction) {
        Intent intent = new Intent(startServiceAction).setPackage("com.google.android.gms");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    protected abstract Object createServiceInterface(IBinder binder);

    public final Object C() {
        return createServiceInterface(binder);
    }

    public final void whenConnected(Runnable call) {
        if (connected) {
            call.run();
        } else {
            waiting.add(call);
        }
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
        connected = true;
        for (Runnable call : waiting) {
            call.run();
        }
        waiting.clear();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        binder = null;
        connected = false;
    }
}
