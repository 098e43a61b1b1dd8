// Stand-in for the InMobi SDK's AdConfig: not served; only the OmidConfig type is named.
package com.inmobi.commons.core.configs;

public class AdConfig
{
    public static class OmidConfig
    {
    }
}
