package id.go.briratra.myceisa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import id.go.briratra.myceisa.backend.Backend;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.function.BooleanSupplier;

/** What the tests share: the backend stand-in, and waiting for the app's network replies. */
public final class TestSupport {

    private static FileLock portLock;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in in this JVM. Test JVMs of other builds on this machine wait for the
     * port: a lock file is held for as long as this JVM runs.
     */
    public static synchronized Backend backend() {
        if (portLock == null) {
            try {
                File lock = new File(System.getProperty("java.io.tmpdir"), "myceisa-backend-" + Backend.PORT + ".lock");
                portLock = new RandomAccessFile(lock, "rw").getChannel().lock();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return Backend.start();
    }

    /**
     * Runs the main looper until the condition holds: Volley answers on its own threads and posts the
     * reply to the main looper, which Robolectric runs only when told.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
