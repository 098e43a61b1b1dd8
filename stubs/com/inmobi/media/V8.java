// Stand-in for the InMobi SDK's OMID helper V8: not served; keeps what it was handed.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public class V8
{
    public static AdConfig.OmidConfig lastConfig;
    public static int lastOrientation;
    public static G8 lastDetails;
    public static int lastDepth;

    public static void a(AdConfig.OmidConfig config, int orientation, G8 details, int depth)
    {
        lastConfig = config;
        lastOrientation = orientation;
        lastDetails = details;
        lastDepth = depth;
    }
}
