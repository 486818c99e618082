package io.virtualapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Base of the app's tests: the app starts as on a device (Robolectric creates App from the
 * manifest), the server-time host named by jdk.net.hosts.file answers on this machine, and the
 * singletons a test leaves behind are dropped before the next test's App starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Classes whose static self-typed instance is dropped after each test. */
    private static final String[] SINGLETONS = {
            "org.greenrobot.eventbus.EventBus",
            "com.lody.virtual.client.core.VirtualCore",
            "com.brivono.map.app.AppListManager",
            "com.brivono.map.app.VirtualAppManager",
            "com.garvarel.library.api.QServiceApi",
            "com.garvarel.library.qcloud.help.COSConfigManager",
            "com.garvarel.library.qcloud.help.COSTransferManager",
            "com.brivono.map.pay.PayDialogManager",
            "com.brivono.pay.PayManager",
            "com.brivono.map.fragment.map.MapLocationManager",
            "com.brivono.map.fragment.map.MapMarkerManager",
            "com.brivono.map.fragment.map.MapMoveManager",
    };

    /**
     * Stays null when another run already holds the port; nothing here stops the server.
     */
    private static HttpServer timeServer;

    static {
        try {
            timeServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            timeServer.createContext("/", exchange -> {
                // Length -1: status 200, no body, only the headers HttpServer adds itself.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            timeServer.start();
        } catch (java.net.BindException e) {
            // Another test run on this machine serves it already.
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the server-time host can't be served on port 80", e);
        }
    }

    @Before
    public void shortFrames() {
        // The VIP countdown ticks every 1 ms and redraws: a frame must not move the clock by a
        // millisecond, or the next tick is due at once and idling never ends.
        ShadowChoreographer.setFrameDelay(Duration.ofNanos(1000));
    }

    @Before
    public void enableClicks() throws Exception {
        // Butter Knife drops a click until a posted message re-enables clicks; a test that ended
        // before that message ran must not leave the next test's clicks dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // Private static field: access is forced and null stands for the instance.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Runs after every test so the next test's App builds its own singletons; a listed class not
     * on the classpath fails every teardown.
     */
    @After
    public void dropSingletons() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                // Only static fields of exactly the class's own type are cleared; a static final
                // one would make set throw.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs the main looper and waits for background work until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs main-looper tasks already due; other threads post their results here, so each
            // pass idles again.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so one met on the last pass still wins.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
