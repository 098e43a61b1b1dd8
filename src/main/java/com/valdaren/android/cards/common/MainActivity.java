/*
 * Hosts a native card game on Android: it hands system details to the native library, and relays
 * the library's requests for rendering, timers, keyboard, ads, consent, options, mail and
 * Bluetooth to the right Android APIs. Three threads are involved: the UI thread gets work through
 * glView.post, the GL thread through glView.queueEvent, and renderThread runs timers and
 * Choreographer callbacks. A frame starts when nativeRequestFrame posts a Choreographer callback.
 * doFrame then records its time under frameLock and asks for a render, and onDrawFrame reads that
 * time and draws. Touch, key, text and keyboard-size changes are wrapped into tasks and queued on
 * the GL thread, where they reach the native side through the static entry points. Lifecycle calls
 * suspend, save and resume native state, and onDestroy ends native state and the timer thread.
 */
package com.valdaren.android.cards.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valdaren.android.cards.damedepique.R;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.tasks.AckPropertyOrKeyboardTask;
import app.tasks.ActionTask;
import app.tasks.AdLayoutTask;
import app.tasks.AdVisibilityTask;
import app.tasks.ConsentTask;
import app.tasks.DetailsQueryOrLogTask;
import app.tasks.FullscreenTask;
import app.tasks.IntentTask;
import app.tasks.LooperThread;
import app.tasks.NetworkLoadTask;
import app.tasks.UrlOrKeyboardTask;
import app.tasks.WifiLockOrKeyboardTask;

import app.ads.AdFragment;
import app.ads.AdHost;
import app.ads.AdNetwork;

/**
 * One object serves as the GL renderer, the Choreographer frame callback, the ad host, the layout
 * and pre-draw observer, and the text listener for the hidden editor, so every one of these
 * callbacks shares the fields below.
 */
public class MainActivity
extends FragmentActivity
implements Choreographer.FrameCallback, GLSurfaceView.Renderer, AdHost,
    ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnPreDrawListener,
    TextView.OnEditorActionListener, TextWatcher
{
    private static final String TAG = "MainActivity";
    public static final int REQUEST_DISCOVERABLE = 42;
    public static final int REQUEST_ENABLE_BT = 43;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null before creation and after
     * destruction.
     */
    public static MainActivity instance = null;

    // needed for timers
    public LooperThread renderThread;

    // needed for frame synchronization
    public final Object frameLock = new Object();
    /**
     * Written by doFrame on the render thread and read by onDrawFrame on the GL thread, always
     * under frameLock.
     */
    public long frameTimeMicros;

    // needed for storing options
    public SharedPreferences optionPrefs;
    /**
     * Replaced by each startImportStat call and null before the first one, so importStat works
     * only after startImportStat.
     */
    public SharedPreferences statPrefs;

    // needed for filesystem access
    public String filesPath;
    public AssetManager assets;
    public String cachePath;

    // needed for BlueTooth
    public final BluetoothEventReceiver btReceiver;

    // other state data
    public SpecificGLSurfaceView glView;
    /**
     * Counts onSurfaceChanged calls since creation or the last onPause, so nativeResume runs only
     * on the first change after each resume.
     */
    public int surfaceCount;

    /**
     * False until onSurfaceCreated has initialised native GL, and until then onPreDraw cancels
     * draw passes.
     */
    public boolean surfaceReady;
    public WifiManager.MulticastLock multicastLock;
    public AdFragment adFragment;
    public boolean layoutListenerAdded;

    // needed for listening to keyboard state changes
    public final Rect visibleFrame;
    public EditText editor;
    /**
     * While true, onTextChanged forwards nothing, so changes to the editor's text are not sent as
     * key presses.
     */
    public boolean suppressTextEvents;

    private static native void staticNativeInit(String manufacturer, String model);
    private native boolean nativeGetFullscreen();
    private native void nativeInit(AssetManager assets, String filesPath, String cachePath, String lang, String pkgName, String pkgVersion, String tzId);
    private native void nativeFinish();
    private native int nativeSuspend();
    private native int nativeResume();
    private native int nativeSave();
    private native void nativeGlInit(int width, int height, float xdpi, float ydpi);
    private native void nativeReshape(int width, int height);
    private native void nativeDraw(long frameTime);
    private native void nativeHandleTimer(int action, int timerId);
    private native void nativeMotion(int action, int x, int y);
    private native void nativeToggleMenu();
    private native int nativeGoBack();
    private native void nativeKeyboardDisplay(int bottom, int top);
    private native void nativeKeyboardKey(int keyCode);
    private native boolean nativeEvalTargeting();
    private native boolean nativeWithCrashs();
    private native boolean nativeEvalGDPR();
    private native void nativeOnAdEvent(int event, int ad, int provider);
    private native void nativeOnPrivacyEvent(int what, int arg);
    private native void nativeBtUncovered(int enable);
    private native void nativeBtDiscovery(BluetoothDevice dev);

    static {
        // Runs once when the class loads, before any native method can be called, so the library
        // is loaded first and then receives the device maker and model.
        System.loadLibrary("native");
        staticNativeInit(Build.MANUFACTURER, Build.MODEL);
    }

    /**
     * GLSurfaceView that reduces touch input to a single pointer (id 0), converts it to the native
     * codes 0 (down), 1 (up or cancel) and 2 (move), and queues each event on the GL thread.
     */
    public static class SpecificGLSurfaceView
    extends GLSurfaceView
    {
        public boolean pointerDown;
        public MainActivity activity;
        public int lastX, lastY;

        public SpecificGLSurfaceView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
            pointerDown = false;
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event)
        {
            // A move event carries several pointers, so it is filtered by pointerDown; other
            // events are filtered by the id of the pointer that changed.
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE)
            {
                if (!pointerDown)
                    return true;
            }
            else
            {
                int index = event.getActionIndex();
                int id = event.getPointerId(index);
                if (id != 0)
                    return true;
            }
            int x = (int)(event.getX());
            int y = (int)(event.getY());
            // Drops moves that land on the same pixel as the last event, e.g. two moves both
            // truncated to (120, 340) queue only the first.
            if (action == MotionEvent.ACTION_MOVE && x == lastX && y == lastY)
                return true;
            lastX = x;
            lastY = y;
            switch (action)
            {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                action = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                action = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                action = 2;
                break;
            default:
                return true;
            }
            // pointerDown keeps later moves from being forwarded once pointer 0 is up or the
            // gesture is cancelled.
            if (action == 0)
                pointerDown = true;
            else if (action == 1)
                pointerDown = false;
            queueEvent(new TouchEventTask(this, action, x, y));
            return true;
        }

        public void setActivity(MainActivity activity)
        {
            this.activity = activity;
        }
    }

    public MainActivity()
    {
        super();
        renderThread = null;
        frameTimeMicros = 0;
        optionPrefs = null;
        statPrefs = null;
        surfaceCount = 0;
        multicastLock = null;
        // The receiver is built here with a reference to this activity; onResume registers it and
        // onPause unregisters it.
        btReceiver = new BluetoothEventReceiver(this);
        layoutListenerAdded = false;
        // Starts as an all-zero rect, so the first layout that reports a nonzero visible frame
        // counts as a keyboard change.
        visibleFrame = new Rect();
        suppressTextEvents = false;
    }

    // entry points used by the tasks posted to the UI and GL threads

    public static void keyboardDisplay(MainActivity activity, Rect rect)
    {
        // Passes bottom before top, matching the parameter order of nativeKeyboardDisplay.
        activity.nativeKeyboardDisplay(rect.bottom, rect.top);
    }

    public static void callSuperBackPressed(MainActivity activity)
    {
        activity.superOnBackPressed();
    }

    public static void keyboardKey(MainActivity activity, int keyCode)
    {
        activity.nativeKeyboardKey(keyCode);
    }

    public static void toggleMenu(MainActivity activity)
    {
        activity.nativeToggleMenu();
    }

    public static void privacyEvent(MainActivity activity, int what, int arg)
    {
        activity.nativeOnPrivacyEvent(what, arg);
    }

    /**
     * Applies an option change from native code; options other than the two named ones are
     * ignored.
     */
    public static void applyOptionChange(MainActivity activity, String option, int value)
    {
        if (option.equals("targeting"))
        {
            // Only the value 1 enables targeting; any other value disables it on every non-null
            // network of the attached ad fragment.
            boolean enabled = value == 1;
            AdFragment fragment = activity.adFragment;
            if (fragment != null)
            {
                for (AdNetwork network : fragment.networks)
                {
                    if (network != null)
                        network.setTargeting(enabled);
                }
            }
        }
        else if (option.equals("crashreports"))
        {
            // The new value is not used here; the collection flag is read back from the native
            // side instead.
            boolean withCrashs = activity.nativeWithCrashs();
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(withCrashs);
        }
    }

    public static void btUncovered(MainActivity activity)
    {
        activity.nativeBtUncovered(1);
    }

    public static void handleTimer(MainActivity activity, int action, int timerId)
    {
        activity.nativeHandleTimer(action, timerId);
    }

    public static void goBack(MainActivity activity)
    {
        // leave the activity when the native side did not handle the request
        if (activity.nativeGoBack() == 0)
            activity.glView.post(new WifiLockOrKeyboardTask(activity, 7));
    }

    public static void motion(MainActivity activity, int type, int x, int y)
    {
        activity.nativeMotion(type, x, y);
    }

    public static void btDiscovery(MainActivity activity, BluetoothDevice device)
    {
        activity.nativeBtDiscovery(device);
    }

    public static void btCovered(MainActivity activity)
    {
        activity.nativeBtUncovered(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        PackageInfo pkgInfo;
        PackageManager pkgManager;
        String pkgName, pkgVersion, lang, tzId;

        // save our own reference
        super.onCreate(savedInstanceState);

        // Stores the static reference before any native call so code that reads instance finds
        // this activity.
        instance = this;
        // setup our analytics
        AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(this);

        // save assets reference and paths
        assets = getResources().getAssets();
        filesPath = getFilesDir().getAbsolutePath();
        cachePath = getCacheDir().getAbsolutePath();

        // get system options
        lang = Locale.getDefault().getLanguage();
        tzId = TimeZone.getDefault().getID();
        pkgName = getPackageName();
        pkgManager = getPackageManager();
        try
        {
            pkgInfo = pkgManager.getPackageInfo(pkgName, 0);
            pkgVersion = pkgInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // An empty version string is sent to nativeInit when the package lookup fails.
            pkgVersion = "";
        }

        // create the thread used for timers
        renderThread = new LooperThread();
        // Started before nativeInit, so the handler and choreographer that nativeSchedule and
        // nativeRequestFrame post to already exist by the time native code is running.
        renderThread.start();

        // setup our own content
        setContentView(R.layout.main);

        // get access to video and to keyboard input
        glView = findViewById(R.id.surface);
        editor = findViewById(R.id.editor);

        // initialize internal data structures
        nativeInit(assets, filesPath, cachePath, lang, pkgName, pkgVersion, tzId);

        // setup the window to receive input data
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // IME_FLAG_NO_FULLSCREEN keeps the keyboard from covering the game with a full-screen edit
        // box, and the editor stays GONE until the keyboard is opened.
        editor.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        editor.setVisibility(View.GONE);

        // setup our video surface to receive input
        glView.setActivity(this);
        glView.setEGLContextClientVersion(2);
        // Asks for 8-bit red, green and blue with no alpha, depth or stencil bits, for an OpenGL
        // ES 2 context.
        glView.setEGLConfigChooser(8, 8, 8, 0, 0, 0);
        glView.setRenderer(this);
        // In this mode a frame is drawn only on requestRender, which doFrame calls.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceReady = false;
        // Added before the surface exists so onPreDraw can cancel draw passes until
        // onSurfaceCreated has run.
        glView.getViewTreeObserver().addOnPreDrawListener(this);

        // attach our ads if needed
        if (!((App) getApplicationContext()).getPackageName().endsWith(".full"))
        {
            AdFragment adFragment;
            FragmentTransaction transaction;
            FragmentManager fm;

            fm = getSupportFragmentManager();
            // The lookup by the "ads" tag stops a second fragment from being added when the
            // fragment manager restores the first one after recreation; the adFragment field is
            // set later by onAdFragmentAttached.
            if (fm.findFragmentByTag("ads") == null)
            {
                adFragment = new AdFragment();
                transaction = fm.beginTransaction();
                transaction.add(adFragment, "ads");
                transaction.commit();
            }
        }
    }

    @Override
    public void onPause()
    {
        // Undoes the registration made in onResume, so each pause is matched with one resume.
        unregisterReceiver(btReceiver);
        if (glView != null)
            glView.onPause();
        // Reset before the native suspend so the next onSurfaceChanged after resume calls
        // nativeResume again.
        surfaceCount = 0;
        nativeSuspend();
        nativeSave();
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Fullscreen mode hides the navigation bar with sticky immersive mode; windowed mode
        // clears all system UI flags.
        boolean windowed = !nativeGetFullscreen();
        Window win = getWindow();
        View decorView = win.getDecorView();
        int uiOptions;
        if (windowed)
        {
            uiOptions = 0;
        }
        else
        {
            uiOptions =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation bar
        }
        decorView.setSystemUiVisibility(uiOptions);
        if (glView != null)
            glView.onResume();
        // Bluetooth scan-mode changes and found devices are delivered to btReceiver only between
        // onResume and onPause.
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        intent.addAction(BluetoothDevice.ACTION_FOUND);
        registerReceiver(btReceiver, intent);
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }

    @Override
    public final void onStop()
    {
        super.onStop();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        // Releases the multicast lock if one is still held, before native state is ended.
        if (multicastLock != null)
        {
            multicastLock.release();
            multicastLock = null;
        }
        nativeFinish();
        // quitSafely runs messages that are already due and drops delayed ones, so timers still
        // pending from nativeSchedule never fire.
        renderThread.handler.getLooper().quitSafely();
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        int height, width;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // In portrait the first argument is heightPixels and the second widthPixels; otherwise the
        // two are read the other way round, e.g. widthPixels 1080 and heightPixels 2340 give
        // (2340, 1080) in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            height = metrics.heightPixels;
            width = metrics.widthPixels;
        }
        else
        {
            height = metrics.widthPixels;
            width = metrics.heightPixels;
        }
        nativeGlInit(height, width, metrics.xdpi, metrics.ydpi);
        // Set after native GL setup, which lets onPreDraw stop cancelling draw passes.
        surfaceReady = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        nativeReshape(width, height);
        // Every change reshapes the native view, but only the first one since the count was last
        // zeroed resumes native state.
        if (++surfaceCount == 1)
            nativeResume();
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        long frameTimeMicros;

        // Copies the shared time under the lock, so a concurrent doFrame cannot interleave with
        // the read of the 64-bit value.
        synchronized (frameLock)
        {
            frameTimeMicros = this.frameTimeMicros;
        }
        nativeDraw(frameTimeMicros);
    }

    @Override
    public void onBackPressed()
    {
        // Back is decided on the GL thread; when native code does not handle it, goBack posts work
        // back to the UI thread.
        glView.queueEvent(new WifiLockOrKeyboardTask(this, 5));
    }

    /**
     * Exposes the superclass back behaviour to callSuperBackPressed, because onBackPressed here is
     * overridden to defer to native code.
     */
    private void superOnBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_MENU:
            // Only the menu key is consumed here; all other keys go to the superclass.
            glView.queueEvent(new WifiLockOrKeyboardTask(this, 4));
        break;
        default:
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable e)
    {
        // Do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int startIndex, int count, int afterCount)
    {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int startIndex, int beforeCount, int count)
    {
        int delta;

        if (suppressTextEvents)
            return;
        // a single removed character is sent as a backspace, a single added one as itself
        delta = count - beforeCount;
        if (delta == -1)
            glView.queueEvent(new NetworkLoadTask(this, 8, 1));
        else if (delta == 1)
        {
            // The new character sits after the kept prefix, e.g. typing at the end of "ab" gives
            // startIndex 2 and beforeCount 0, so charAt(2) is read.
            char c = s.charAt(startIndex + beforeCount);
            glView.queueEvent(new NetworkLoadTask(this, c, 1));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Every editor action, whatever actionId it carries, sends one fixed key code to the GL
        // thread and is reported as handled.
        glView.queueEvent(new NetworkLoadTask(this, 27, 1));
        return true;
    }

    @Override
    public void onGlobalLayout()
    {
        // evaluate the keyboard height (zero height means keyboard was closed)
        final Rect rect = new Rect();
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        Log.i(TAG, "Global layout change " + rect.bottom + " " + rect.top);

        // check if the keyboard state changed
        if (rect.bottom != visibleFrame.bottom || rect.top != visibleFrame.top)
        {
            visibleFrame.bottom = rect.bottom;
            visibleFrame.top = rect.top;
            glView.queueEvent(new AckPropertyOrKeyboardTask(22, this, rect));
        }
    }

    @Override
    public boolean onPreDraw()
    {
        // Returning false cancels the current draw pass; once the surface is ready the listener
        // removes itself, so it no longer runs.
        if (surfaceReady)
        {
            // we will really need to draw image only when the surface is ready
            //  so remove all unneeded draws requests
            glView.getViewTreeObserver().removeOnPreDrawListener(this);
            // do not cancel the render request to process it
            return true;
        }
        else
            return false;
    }

    @Override
    public void doFrame(long frameTimeNanos)
    {
        synchronized (frameLock)
        {
            // Converts to microseconds, e.g. 1,500,000,000 ns becomes 1,500,000 µs.
            frameTimeMicros = frameTimeNanos / 1000L;
        }
        glView.requestRender();
    }

    /**
     * Triggers an immediate frame using the current monotonic time instead of waiting for a
     * Choreographer callback.
     */
    public void nativeInvalidate()
    {
        doFrame(System.nanoTime());
    }

    public void nativeSetFullscreen(boolean fullscreen)
    {
        Log.i(TAG, "Setting fullscreen " + fullscreen);
        glView.post(new FullscreenTask(2, this, fullscreen));
    }

    public void nativeSetKeyboard(String text)
    {
        glView.post(new UrlOrKeyboardTask(this, text, 1));
    }

    public void nativeOpenKeyboard()
    {
        glView.post(new WifiLockOrKeyboardTask(this, 6));
    }

    public void nativeCloseKeyboard()
    {
        glView.post(new WifiLockOrKeyboardTask(this, 2));
    }

    public void nativeRequestFrame()
    {
        // Runs on the render thread's Choreographer, so doFrame is called there at the next vsync.
        renderThread.choreographer.postFrameCallback(this);
    }

    /**
     * The returned runnable serves as the timer handle that native code later passes to
     * nativeUnschedule, and delay is in milliseconds.
     */
    public Object nativeSchedule(int delay, int action, int timerId)
    {
        AdVisibilityTask runnable = new AdVisibilityTask(this, action, timerId, 1);
        renderThread.handler.postDelayed(runnable, delay);
        return runnable;
    }

    public int nativeUnschedule(int action, Object runnable)
    {
        // Returns 1 whether or not the timer was still pending.
        renderThread.handler.removeCallbacks((Runnable)runnable);
        return 1;
    }

    /**
     * Returns 1 when the package is installed, 0 when it is missing or has no package info, and -1
     * on any other error.
     */
    public int nativeCheckApp(String packageName)
    {
        PackageManager manager = getPackageManager();
        PackageInfo packageInfo;

        Log.i(TAG, "Checking app " + packageName);
        try
        {
            packageInfo = manager.getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.i(TAG, "App " + packageName + " not found");
            return 0;
        }
        catch (Throwable e)
        {
            Log.w(TAG, "Error while getting package informations for " + packageName);
            return -1;
        }
        if (packageInfo == null)
        {
            Log.w(TAG, "App " + packageName + " found but no package information returned");
            return 0;
        }
        else
        {
            Log.i(TAG, "App " + packageName + " found");
            return 1;
        }
    }

    public void nativeOpenUrl(String url)
    {
        glView.post(new UrlOrKeyboardTask(this, url, 0));
    }

    public boolean nativeWithAds()
    {
        ConsentInformation consent;

        // Ads are allowed only with an attached fragment whose consent information exists and
        // allows ad requests.
        if (adFragment == null)
            return false;
        consent = adFragment.consentInformation;
        return consent != null && consent.canRequestAds();
    }

    public void nativeLoadNetwork(int network)
    {
        glView.post(new NetworkLoadTask(this, network, 0));
    }

    public void nativeShowAd(int type, int network)
    {
        // Each ad command below does nothing without an attached ad fragment; otherwise the
        // command is posted to the UI thread.
        if (adFragment == null)
            return;
        glView.post(new AdVisibilityTask(this, type, network, 4));
    }

    public void nativePreloadAd(int type, int network)
    {
        if (adFragment == null)
            return;
        glView.post(new AdVisibilityTask(this, type, network, 0));
    }

    public void nativeHideAd(int type, int network)
    {
        if (adFragment == null)
            return;
        glView.post(new AdVisibilityTask(this, type, network, 3));
    }

    public void nativeLayoutAd(int adType, float x, float y, float width, float height, int position)
    {
        if (adFragment == null)
            return;
        glView.post(new AdLayoutTask(this, adType, x, y, width, height, position));
    }

    public void nativeLogEvent(String name, HashMap<String, String> params)
    {
        glView.post(new DetailsQueryOrLogTask(this, name, params, 7));
    }

    public void nativeSetUserProp(String prop, String value)
    {
        glView.post(new AckPropertyOrKeyboardTask(21, prop, value));
    }

    public void nativeSendMail(String address, String subject, String text)
    {
        Intent intent;

        // ACTION_SENDTO with a bare mailto: URI keeps the chooser to apps that handle mail, and
        // the recipients, subject and body go in extras.
        intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try
        {
            // Calls the static overload at the end of the class, which ignores a null intent.
            startActivity(this, intent);
        }
        catch (ActivityNotFoundException e)
        {
            Log.e(TAG, "No activity found to send mail");
        }
    }

    public void nativeOnOptionChanged(String option, int oldValue, int newValue)
    {
        Log.i(TAG, "Option '" + option + "' changed from " + oldValue + " to " + newValue);
        glView.post(new ActionTask(this, option, oldValue, newValue));
    }

    public void nativeEnterMulticasting()
    {
        glView.post(new WifiLockOrKeyboardTask(this, 1));
    }

    public void nativeLeaveMulticasting()
    {
        glView.post(new WifiLockOrKeyboardTask(this, 0));
    }

    public String nativeGetExtCacheDir()
    {
        File cacheDir = getExternalCacheDir();
        // An empty string means no external cache directory is available.
        return cacheDir != null ? cacheDir.getAbsolutePath() : "";
    }

    public int importOption(String name)
    {
        int value;

        Log.i(TAG, "Import option " + name);
        // The "options" preferences are opened on first use and shared by the three import
        // methods.
        if (optionPrefs == null)
            optionPrefs = getSharedPreferences("options", MODE_PRIVATE);
        // -1 means the option was never stored.
        value = optionPrefs.getInt(name, -1);
        return value;
    }

    public int importBooleanOption(String name)
    {
        boolean value;

        Log.i(TAG, "Import option " + name);
        if (optionPrefs == null)
            optionPrefs = getSharedPreferences("options", MODE_PRIVATE);
        // Checked first because getBoolean cannot tell a missing key from a stored false, so the
        // result is -1 for missing, 1 for true and 0 for false.
        if (!optionPrefs.contains(name))
            return -1;
        value = optionPrefs.getBoolean(name, false);
        return value ? 1 : 0;
    }

    public String importStringOption(String name)
    {
        String value;

        Log.i(TAG, "Import string option " + name);
        if (optionPrefs == null)
            optionPrefs = getSharedPreferences("options", MODE_PRIVATE);
        value = optionPrefs.getString(name, null);
        return value;
    }

    public boolean startImportStat(String name)
    {
        Log.i(TAG, "Start import stat file: " + name);
        statPrefs = getSharedPreferences(name, MODE_PRIVATE);
        // Reports whether the named stat file holds any entry, so an empty or new file gives
        // false.
        return statPrefs.getAll().size() > 0;
    }

    public long importStat(String name)
    {
        long value;

        Log.i(TAG, "Import stat " + name);
        // Keys that are not present read as 0.
        value = statPrefs.getLong(name, 0);
        return value;
    }

    @Override
    public boolean evalTargeting()
    {
        return nativeEvalTargeting();
    }

    @Override
    public void onAdEvent(int what, int adType, int adNetwork)
    {
        // Ad events reach native code on the GL thread, like every other native event.
        glView.queueEvent(() -> nativeOnAdEvent(what, adType, adNetwork));
    }

    @Override
    public void onAdFragmentAttached(Fragment fragment)
    {
        adFragment = (AdFragment)fragment;
    }

    @Override
    public void onAdFragmentDetached()
    {
        adFragment = null;
    }

    @Override
    public void onPrivacyEvent(int what, int arg)
    {
        glView.queueEvent(new AdVisibilityTask(this, what, arg, 2));
    }

    public void nativeCheckPrivacy(boolean all, boolean force)
    {
        if (adFragment == null)
            return;
        glView.post(new ConsentTask(this, all, force));
    }

    public boolean evalGDPR()
    {
        return nativeEvalGDPR();
    }

    public boolean nativeWithGDPR()
    {
        ConsentInformation consent;
        boolean withGDPR;

        if (adFragment == null)
            return false;
        consent = adFragment.consentInformation;
        // An UNKNOWN status also counts as GDPR-applicable; only NOT_REQUIRED, or no consent
        // information at all, gives false.
        if (consent != null && consent.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED)
            withGDPR = true;
        else
            withGDPR = false;
        return withGDPR;
    }

    public boolean nativeHasBt()
    {
        // A null default adapter means the device has no Bluetooth.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public void nativeBtScan()
    {
        BluetoothAdapter bta;
        Intent intent;

        bta = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off, an enable request is posted instead, and onActivityResult starts
        // discovery if the user accepts.
        if (!bta.isEnabled())
        {
            intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            glView.post(new IntentTask(this, intent, 1));
        }
        else
            bta.startDiscovery();
    }

    public void nativeBtUncover(int timeout)
    {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);

        // EXTRA_DISCOVERABLE_DURATION is read in seconds, and the request is started from the UI
        // thread.
        intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, timeout);
        glView.post(new IntentTask(this, intent, 0));
    }

    public void nativeBtStop()
    {
        BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();

        bta.cancelDiscovery();
    }

    public String nativeBtName(BluetoothDevice device)
    {
        return device.getName();
    }

    public String nativeBtMac(BluetoothDevice device)
    {
        return device.getAddress();
    }

    /**
     * Returns null when the UUID string is malformed or listening fails for any reason.
     */
    public BluetoothServerSocket nativeBtListen(String name, String uuid)
    {
        BluetoothAdapter bta;
        BluetoothServerSocket bss;
        UUID uuidObj;

        try
        {
            uuidObj = UUID.fromString(uuid);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        bta = BluetoothAdapter.getDefaultAdapter();
        try
        {
            bss = bta.listenUsingRfcommWithServiceRecord(name, uuidObj);
        }
        catch (Throwable t)
        {
            return null;
        }
        return bss;
    }

    public BluetoothSocket nativeBtAccept(BluetoothServerSocket socket)
    {
        BluetoothSocket bs;

        try
        {
            // accept blocks until a peer connects or the socket is closed, so it must not run on
            // the UI thread.
            bs = socket.accept();
        }
        catch (Throwable t)
        {
            return null;
        }
        return bs;
    }

    public BluetoothSocket nativeBtConnect(String mac, String uuid)
    {
        UUID uuidObj;
        BluetoothAdapter bta;
        BluetoothDevice bd;
        BluetoothSocket bs, bsw;

        try
        {
            uuidObj = UUID.fromString(uuid);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        bta = BluetoothAdapter.getDefaultAdapter();
        try
        {
            bd = bta.getRemoteDevice(mac);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
        try
        {
            bsw = bd.createRfcommSocketToServiceRecord(uuidObj);
        }
        catch (IOException e)
        {
            return null;
        }
        // Discovery is cancelled before connecting because an ongoing scan slows down connection
        // setup.
        bta.cancelDiscovery();
        try
        {
            bsw.connect();
        }
        catch (Throwable t)
        {
            // A failed connect closes the half-open socket before null is returned, and errors
            // from the close are ignored.
            try
            {
                bsw.close();
            }
            catch (IOException ee)
            {
                // Do nothing
            }
            return null;
        }
        bs = bsw;
        return bs;
    }

    public void nativeBtClose(BluetoothSocket socket)
    {
        try
        {
            socket.close();
        }
        catch (IOException e)
        {
            // Do nothing
        }
    }

    public int nativeBtRecv(BluetoothSocket socket, byte[] b)
    {
        InputStream is;
        int res;

        try
        {
            is = socket.getInputStream();
            // Returns the bytes read, -1 at end of stream as InputStream.read does, and 0 on an
            // I/O error.
            res = is.read(b);
        }
        catch (IOException e)
        {
            return 0;
        }
        return res;
    }

    public int nativeBtSend(BluetoothSocket socket, byte[] b)
    {
        OutputStream os;

        try
        {
            os = socket.getOutputStream();
            os.write(b);
        }
        catch (IOException e)
        {
            return 0;
        }
        // The whole buffer is written in one call, so success returns its full length and an I/O
        // error returns 0.
        return b.length;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
        case REQUEST_ENABLE_BT:
            if (resultCode == RESULT_OK)
            {
                BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();

                bta.startDiscovery();
            }
            break;
        case REQUEST_DISCOVERABLE:
            // Any result other than RESULT_CANCELED counts as accepted, and the discoverable
            // request's duration comes back as the result code.
            if (resultCode != RESULT_CANCELED)
                glView.queueEvent(new WifiLockOrKeyboardTask(this, 3));
            break;
        }
    }

    /**
     * Static overload chosen by startActivity(this, intent): it logs the call, returns without
     * action on a null intent, and otherwise starts the intent from the given context.
     */
    public static void startActivity(Context context, Intent intent){Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");if (intent == null){return;}
        context.startActivity(intent);}
}
