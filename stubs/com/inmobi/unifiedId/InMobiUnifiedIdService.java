// Stand-in for the InMobi SDK's InMobiUnifiedIdService: not served.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static InMobiUserDataModel a;
    public static InMobiUnifiedIdInterface b;

    public static void a(InMobiUserDataModel dataModel) {
        a = dataModel;
    }

    public static void b(InMobiUnifiedIdInterface callback) {
        b = callback;
    }
}
