/*
 * Drives MainActivity's host side under Robolectric: lifecycle, renderer callbacks, frame
 * requests, touch and key input, the soft keyboard, timers, intents, imported preferences and
 * Bluetooth. Each test calls activity methods or native entry points directly and then reads back
 * what the Engine recorded, or inspects the views, intents and shadows. Work posted to the main
 * looper is drained with ui(), and work queued on the GL thread with gl(). Several tests call
 * both, ui() first, because main-thread work may queue further GL events. Engine answers set with
 * Engine.answer decide what the activity sees back from native calls.
 */
package com.valdaren.android.cards.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothServerSocket;
import org.robolectric.shadows.ShadowBluetoothSocket;

import gameengine.Engine;

/** The host's jobs, run from MainActivity as Robolectric creates it; the engine's record is read back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * The controller is kept so tests can drive pause, resume, stop and destroy after setup.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp()
    {
        Engine.clear();
        // setup() creates, starts and resumes the activity, so calls such as nativeInit are
        // already recorded when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Waits until every event queued on the GL thread so far has run. */
    void gl() throws InterruptedException
    {
        // A latch queued behind everything already on the GL thread; GLSurfaceView runs events in
        // order, so its count-down means earlier events have run, and the 5 second wait fails the
        // test instead of hanging it.
        CountDownLatch done = new CountDownLatch(1);
        activity.glView.queueEvent(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    void ui()
    {
        // Runs all work currently posted to the main looper, including Runnables posted by native
        // entry points and broadcast receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Flattens each recorded call into its argument list for whole-sequence comparison; no calls
     * give an empty list.
     */
    static List<Object> args(String name)
    {
        List<Object> all = new ArrayList<>();
        for (Engine.Call call : Engine.calls(name))
            all.add(Arrays.asList(call.args));
        return all;
    }

    @Test
    public void startInitialisesTheEngineAndAddsTheAdFragment()
    {
        // Only argument positions 1, 2, 4 and 5 of the single nativeInit call are checked: files
        // dir, cache dir, package name and version name.
        List<Engine.Call> init = Engine.calls("nativeInit");
        assertEquals(1, init.size());
        Object[] a = init.get(0).args;
        assertEquals(activity.getFilesDir().getAbsolutePath(), a[1]);
        assertEquals(activity.getCacheDir().getAbsolutePath(), a[2]);
        assertEquals("com.valdaren.android.cards.damedepique", a[4]);
        assertEquals("1.0", a[5]);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ads"));
        assertNotNull(activity.adFragment);
    }

    @Test
    public void pauseResumeAndDestroyReachTheEngine()
    {
        // With nativeGetFullscreen answering true, resuming must leave the decor view with exactly
        // the immersive-sticky and hide-navigation flags.
        Engine.answer("nativeGetFullscreen", true);
        controller.pause().resume();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
            activity.getWindow().getDecorView().getSystemUiVisibility());
        // The multicast lock is taken by posted UI work, so ui() must run before it is held;
        // destroying the activity is expected to release it.
        activity.nativeEnterMulticasting();
        ui();
        WifiManager.MulticastLock lock = activity.multicastLock;
        assertTrue(lock.isHeld());
        controller.pause().stop().destroy();
        assertFalse(lock.isHeld());
        List<String> names = new ArrayList<>();
        for (Engine.Call call : Engine.calls())
            names.add(call.name);
        // The expected list shows two pauses, each leaving nativeSuspend then nativeSave, each
        // preceded by nativeGetFullscreen, with nativeFinish last; stop adds no call of its own.
        assertEquals(Arrays.asList("nativeInit", "nativeGetFullscreen", "nativeSuspend", "nativeSave",
            "nativeGetFullscreen", "nativeSuspend", "nativeSave", "nativeFinish"), names);
    }

    @Test
    public void rendererResumesOnceAndDrawsWithTheFrameTime()
    {
        // Renderer callbacks are called directly with null GL objects; two size changes give two
        // reshapes but only one nativeResume and one nativeGlInit.
        activity.onSurfaceCreated(null, null);
        activity.onSurfaceChanged(null, 640, 480);
        activity.onSurfaceChanged(null, 480, 640);
        // The frame time is given in nanoseconds and reaches nativeDraw in microseconds:
        // 16,666,667 divided by 1000 is 16,666, with the remainder dropped.
        activity.doFrame(16_666_667L);
        activity.onDrawFrame(null);
        assertEquals(1, Engine.calls("nativeGlInit").size());
        assertEquals(Arrays.asList(Arrays.asList(640, 480), Arrays.asList(480, 640)), args("nativeReshape"));
        assertEquals(1, Engine.calls("nativeResume").size());
        assertEquals(Arrays.asList(Arrays.asList(16_666L)), args("nativeDraw"));
        assertTrue(activity.surfaceReady);
    }

    @Test
    public void requestedFrameComesFromTheLooperThreadsChoreographer()
    {
        // The frame request is answered on the render thread's looper; idling that looper for 50
        // ms lets the frame callback run and store a positive frameTimeMicros.
        activity.nativeRequestFrame();
        shadowOf(activity.renderThread.handler.getLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(activity.frameTimeMicros > 0);
    }

    @Test
    public void touchesAreFilteredThenSentAsMotions() throws InterruptedException
    {
        long t = SystemClock.uptimeMillis();
        // Traced: the move before any down is dropped, the down at (10, 20) gives 0, the move that
        // stays at (10, 20) is dropped, the move to (15, 25) gives 2, the up gives 1, and the move
        // after the up is dropped.
        int[][] events = { // action, x, y: the kept ones give 0, 2 and 1
            { MotionEvent.ACTION_MOVE, 5, 5 }, { MotionEvent.ACTION_DOWN, 10, 20 },
            { MotionEvent.ACTION_MOVE, 10, 20 }, { MotionEvent.ACTION_MOVE, 15, 25 },
            { MotionEvent.ACTION_UP, 15, 25 }, { MotionEvent.ACTION_MOVE, 30, 30 } };
        for (int[] e : events)
            activity.glView.onTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[2], 0));
        gl();
        assertEquals(Arrays.asList(Arrays.asList(0, 10, 20), Arrays.asList(2, 15, 25),
            Arrays.asList(1, 15, 25)), args("nativeMotion"));
    }

    @Test
    public void backHandledByTheEngineKeepsTheActivity() throws InterruptedException
    {
        // An answer of 1 from nativeGoBack means the engine handled back, so the activity must not
        // finish; gl() then ui() are both needed because the back decision runs on the GL thread
        // before the UI reacts.
        Engine.answer("nativeGoBack", 1);
        activity.onBackPressed();
        gl();
        ui();
        assertEquals(1, Engine.calls("nativeGoBack").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backNotHandledFallsBackToTheDefault() throws InterruptedException
    {
        // With no answer set, nativeGoBack does not report handling, and the default back
        // behaviour finishes the activity.
        activity.onBackPressed();
        gl();
        ui();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuKeyTogglesTheMenu() throws InterruptedException
    {
        // onKeyUp must return true for the menu key so the key counts as consumed; the toggle
        // itself reaches the engine on the GL thread.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        gl();
        assertEquals(1, Engine.calls("nativeToggleMenu").size());
    }

    @Test
    public void keyboardOpensSendsKeysAndCloses() throws InterruptedException
    {
        // Opening the keyboard and setting its text are posted UI work, so ui() runs after each
        // before the editor is checked.
        activity.nativeOpenKeyboard();
        ui();
        assertEquals(View.VISIBLE, activity.editor.getVisibility());
        activity.nativeSetKeyboard("ab");
        ui();
        assertEquals("ab", activity.editor.getText().toString());
        // Appending 'c' sends its character code, deleting it again sends 8, and the editor action
        // sends 27, in that order.
        activity.editor.append("c");
        activity.editor.getText().delete(2, 3);
        activity.onEditorAction(activity.editor, 0, null);
        // visibleFrame is set to a known rectangle before onGlobalLayout; the engine is then
        // expected to receive its bottom first and its top second.
        activity.visibleFrame.set(0, 0, 0, -1);
        activity.onGlobalLayout();
        gl();
        assertEquals(Arrays.asList(Arrays.asList((int) 'c'), Arrays.asList(8), Arrays.asList(27)),
            args("nativeKeyboardKey"));
        assertEquals(Arrays.asList(Arrays.asList(activity.visibleFrame.bottom, activity.visibleFrame.top)),
            args("nativeKeyboardDisplay"));
        activity.nativeCloseKeyboard();
        ui();
        assertEquals(View.GONE, activity.editor.getVisibility());
    }

    @Test
    public void scheduledTimerFiresUnlessUnscheduled() throws InterruptedException
    {
        // Each nativeSchedule returns a handle; unscheduling the second one with its id 4 returns
        // 1, so after 20 ms of looper time only the first timer reaches the engine, with its last
        // two arguments 3 and 7.
        activity.nativeSchedule(10, 3, 7);
        Object cancelled = activity.nativeSchedule(10, 4, 8);
        assertEquals(1, activity.nativeUnschedule(4, cancelled));
        shadowOf(activity.renderThread.handler.getLooper()).idleFor(Duration.ofMillis(20));
        gl();
        assertEquals(Arrays.asList(Arrays.asList(3, 7)), args("nativeHandleTimer"));
    }

    @Test
    public void fullscreenSetsTheDecorFlags()
    {
        activity.nativeSetFullscreen(true);
        ui();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
            activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void urlsAppsAndMailStartActivities()
    {
        ShadowActivity shadow = shadowOf(activity);
        // A store URL becomes an intent aimed at the store package, with FLAG_ACTIVITY_NEW_TASK as
        // its only flag.
        activity.nativeOpenUrl("https://play.google.com/store/apps/details?id=x");
        ui();
        Intent play = shadow.getNextStartedActivity();
        assertEquals("com.android.vending", play.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, play.getFlags());
        // An app URL for an installed package launches that package, here MainActivity itself,
        // while one for a missing package starts nothing, which is why the next started activity
        // is null.
        activity.nativeOpenUrl("app://" + activity.getPackageName());
        activity.nativeOpenUrl("app://com.example.absent");
        ui();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
        assertEquals(1, activity.nativeCheckApp(activity.getPackageName()));
        assertEquals(0, activity.nativeCheckApp("com.example.absent"));
        // Mail goes out as ACTION_SENDTO with the address as the first element of an EXTRA_EMAIL
        // array.
        activity.nativeSendMail("a@b.c", "subject", "text");
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("a@b.c", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertNotNull(activity.nativeGetExtCacheDir());
    }

    @Test
    public void optionsAndStatsAreImported()
    {
        // Options come from the "options" preferences file: ints are returned as stored, booleans
        // as 1, and a missing key gives -1 in both cases.
        activity.getSharedPreferences("options", Activity.MODE_PRIVATE).edit()
            .putInt("level", 3).putBoolean("sound", true).putString("name", "x").commit();
        assertEquals(3, activity.importOption("level"));
        assertEquals(-1, activity.importOption("absent"));
        assertEquals(1, activity.importBooleanOption("sound"));
        assertEquals(-1, activity.importBooleanOption("absent"));
        assertEquals("x", activity.importStringOption("name"));
        // startImportStat is false while the "stats" file holds nothing and true once a value
        // exists; missing stats read as 0.
        assertFalse(activity.startImportStat("stats"));
        activity.getSharedPreferences("stats", Activity.MODE_PRIVATE).edit().putLong("won", 5L).commit();
        assertTrue(activity.startImportStat("stats"));
        assertEquals(5L, activity.importStat("won"));
        assertEquals(0L, activity.importStat("absent"));
    }

    @Test
    public void bluetoothRequestsAndSockets() throws Exception
    {
        BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.nativeHasBt());
        // With the adapter off, a scan first asks to enable Bluetooth under request code 43, and a
        // RESULT_OK for that code starts discovery.
        shadowOf(bta).setEnabled(false);
        activity.nativeBtScan();
        ui();
        assertEquals(43, shadow.getNextStartedActivityForResult().requestCode);
        shadowOf(bta).setEnabled(true);
        activity.onActivityResult(43, Activity.RESULT_OK, null);
        assertTrue(bta.isDiscovering());
        activity.nativeBtStop();
        assertFalse(bta.isDiscovering());
        // A discoverable request uses request code 42; the result code carries the duration, here
        // 120, and a result of 120 makes nativeBtUncovered get 1.
        activity.nativeBtUncover(120);
        ui();
        ShadowActivity.IntentForResult uncover = shadow.getNextStartedActivityForResult();
        assertEquals(42, uncover.requestCode);
        shadow.receiveResult(uncover.intent, 120, null);
        gl();
        assertEquals(Arrays.asList(Arrays.asList(1)), args("nativeBtUncovered"));

        String uuid = "00001101-0000-1000-8000-00805f9b34fb";
        // A malformed UUID makes listening return null instead of throwing.
        assertNull(activity.nativeBtListen("game", "not-a-uuid"));
        BluetoothServerSocket server = activity.nativeBtListen("game", uuid);
        BluetoothDevice peer = bta.getRemoteDevice("00:11:22:33:44:55");
        assertEquals("00:11:22:33:44:55", activity.nativeBtMac(peer));
        ((ShadowBluetoothServerSocket) shadowOf(server)).deviceConnected(peer);
        BluetoothSocket socket = activity.nativeBtAccept(server);
        ShadowBluetoothSocket peerEnd = shadowOf(socket);
        peerEnd.getInputStreamFeeder().write(new byte[] { 1, 2 });
        byte[] in = new byte[4];
        // nativeBtRecv returns the number of bytes read, 2, even though the buffer holds 4;
        // nativeBtSend returns the 3 bytes written, which the peer end then reads in order.
        assertEquals(2, activity.nativeBtRecv(socket, in));
        assertEquals(3, activity.nativeBtSend(socket, new byte[] { 7, 8, 9 }));
        byte[] out = new byte[3];
        assertEquals(3, peerEnd.getOutputStreamSink().read(out));
        assertEquals(9, out[2]);
        activity.nativeBtClose(socket);
        assertNotNull(activity.nativeBtConnect("00:11:22:33:44:55", uuid));
        // A malformed MAC makes connecting return null, while a well-formed one yields a socket.
        assertNull(activity.nativeBtConnect("bad-mac", uuid));
    }

    @Test
    public void bluetoothBroadcastsReachTheEngine() throws InterruptedException
    {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // Found-device and scan-mode broadcasts are delivered on the main looper and forwarded to
        // the GL thread, so ui() must run before gl().
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        for (int mode : new int[] { BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE, BluetoothAdapter.SCAN_MODE_CONNECTABLE })
            activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED).putExtra(BluetoothAdapter.EXTRA_SCAN_MODE, mode));
        ui();
        gl();
        assertEquals(Arrays.asList(Arrays.asList(device)), args("nativeBtDiscovery"));
        // Discoverable mode reports 1 and connectable-only mode reports 0, in broadcast order.
        assertEquals(Arrays.asList(Arrays.asList(1), Arrays.asList(0)), args("nativeBtUncovered"));
    }
}
