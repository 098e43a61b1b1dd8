// Stand-in for the Android device that hosts the app: Robolectric plays the device. It starts MainActivity
// with the Play Store stand-in present, pauses and destroys it, and prints the engine stand-in's record.
package host;

import com.android.vending.billing.PlayStore;
import com.valdaren.android.cards.common.MainActivity;

import gameengine.Engine;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

public class Start
{
    public static void main(String[] args)
    {
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Device
    {
        @Test
        public void run()
        {
            Engine.clear();
            PlayStore.register();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.pause().stop().destroy();
            for (Engine.Call call : Engine.calls())
                System.out.println(call);
        }
    }
}
