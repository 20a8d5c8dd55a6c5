package id.go.briratra.myceisa.gate;

import android.app.Activity;
import android.view.View;

import id.go.briratra.myceisa.TestSupport;
import id.go.briratra.myceisa.backend.GateService;

import org.robolectric.shadows.ShadowToast;

/** What the gate and CK5 tests share: the gate service, reading what the screens show. */
final class Gate {

    static final String TPB_NIP = "198001012005011001";
    static final String TPS_NIP = "197501012000031002";

    private Gate() {
    }

    /** The gate service back to its seed, the TPB officer signed in. */
    static GateService reset() {
        GateService service = TestSupport.backend().service(GateService.class);
        service.reset();
        TestSupport.signIn();
        return service;
    }

    /** shown on screen: it and all its parents visible */
    static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
