// Stand-in for the Vungle SDK's NativeAdPresenter: not served.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class NativeAdPresenter {
    public Integer a;

    public static void a(NativeAdPresenter presenter, DialogInterface dialog, int which) {
        presenter.a = which;
    }
}
