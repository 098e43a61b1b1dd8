// Stand-in for the native game engine's side of MainActivity (libnative): records each call in Engine.
package gameengine;

import android.bluetooth.BluetoothDevice;
import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(className = "com.valdaren.android.cards.common.MainActivity")
public class ShadowMainActivity extends ShadowActivity
{
    @Implementation
    protected static void staticNativeInit(String manufacturer, String model)
    {
        Engine.record("staticNativeInit", manufacturer, model);
    }

    @Implementation
    protected boolean nativeGetFullscreen()
    {
        Engine.record("nativeGetFullscreen");
        return Engine.booleanAnswer("nativeGetFullscreen");
    }

    @Implementation
    protected void nativeInit(AssetManager assets, String filesPath, String cachePath, String lang,
        String pkgName, String pkgVersion, String tzId)
    {
        Engine.record("nativeInit", assets, filesPath, cachePath, lang, pkgName, pkgVersion, tzId);
    }

    @Implementation
    protected void nativeFinish()
    {
        Engine.record("nativeFinish");
    }

    @Implementation
    protected int nativeSuspend()
    {
        Engine.record("nativeSuspend");
        return Engine.intAnswer("nativeSuspend");
    }

    @Implementation
    protected int nativeResume()
    {
        Engine.record("nativeResume");
        return Engine.intAnswer("nativeResume");
    }

    @Implementation
    protected int nativeSave()
    {
        Engine.record("nativeSave");
        return Engine.intAnswer("nativeSave");
    }

    @Implementation
    protected void nativeGlInit(int width, int height, float xdpi, float ydpi)
    {
        Engine.record("nativeGlInit", width, height, xdpi, ydpi);
    }

    @Implementation
    protected void nativeReshape(int width, int height)
    {
        Engine.record("nativeReshape", width, height);
    }

    @Implementation
    protected void nativeDraw(long frameTime)
    {
        Engine.record("nativeDraw", frameTime);
    }

    @Implementation
    protected void nativeHandleTimer(int action, int timerId)
    {
        Engine.record("nativeHandleTimer", action, timerId);
    }

    @Implementation
    protected void nativeMotion(int action, int x, int y)
    {
        Engine.record("nativeMotion", action, x, y);
    }

    @Implementation
    protected void nativeToggleMenu()
    {
        Engine.record("nativeToggleMenu");
    }

    @Implementation
    protected int nativeGoBack()
    {
        Engine.record("nativeGoBack");
        return Engine.intAnswer("nativeGoBack");
    }

    @Implementation
    protected void nativeKeyboardDisplay(int bottom, int top)
    {
        Engine.record("nativeKeyboardDisplay", bottom, top);
    }

    @Implementation
    protected void nativeKeyboardKey(int keyCode)
    {
        Engine.record("nativeKeyboardKey", keyCode);
    }

    @Implementation
    protected boolean nativeEvalTargeting()
    {
        Engine.record("nativeEvalTargeting");
        return Engine.booleanAnswer("nativeEvalTargeting");
    }

    @Implementation
    protected boolean nativeWithCrashs()
    {
        Engine.record("nativeWithCrashs");
        return Engine.booleanAnswer("nativeWithCrashs");
    }

    @Implementation
    protected boolean nativeEvalGDPR()
    {
        Engine.record("nativeEvalGDPR");
        return Engine.booleanAnswer("nativeEvalGDPR");
    }

    @Implementation
    protected void nativeOnAdEvent(int event, int ad, int provider)
    {
        Engine.record("nativeOnAdEvent", event, ad, provider);
    }

    @Implementation
    protected void nativeOnPrivacyEvent(int what, int arg)
    {
        Engine.record("nativeOnPrivacyEvent", what, arg);
    }

    @Implementation
    protected void nativeBtUncovered(int enable)
    {
        Engine.record("nativeBtUncovered", enable);
    }

    @Implementation
    protected void nativeBtDiscovery(BluetoothDevice dev)
    {
        Engine.record("nativeBtDiscovery", dev);
    }
}
