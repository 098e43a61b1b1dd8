/*
 * Picks the event from each broadcast's action and queues a MainActivity callback on glView for
 * it; broadcasts with any other action do nothing.
 */
package com.valdaren.android.cards.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes found devices and scan mode changes on to the native side, on the GL thread. Only the
 * connectable and discoverable mode counts as uncovered.
 */
public class BluetoothEventReceiver extends BroadcastReceiver
{
    /**
     * The activity whose glView queue and native callbacks every event goes through.
     */
    public final MainActivity activity;

    public BluetoothEventReceiver(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if (BluetoothDevice.ACTION_FOUND.equals(action))
        {
            // The device is read from the intent now and captured by the queued lambda.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            activity.glView.queueEvent(() -> MainActivity.btDiscovery(activity, device));
        }
        else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action))
        {
            // A missing scan mode extra defaults to none and so reports covered, as does
            // connectable-only mode.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.SCAN_MODE_NONE)
                == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
                activity.glView.queueEvent(() -> MainActivity.btUncovered(activity));
            else
                activity.glView.queueEvent(() -> MainActivity.btCovered(activity));
        }
    }
}
