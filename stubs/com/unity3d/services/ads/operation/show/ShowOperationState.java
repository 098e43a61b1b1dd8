// Stand-in for the Unity Ads SDK's ShowOperationState: not served.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public boolean c;

    public static void c(ShowOperationState target) {
        target.c = true;
    }
}
