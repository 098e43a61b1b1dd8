// Stand-in for the InMobi SDK's event details type G8: not served.
package com.inmobi.media;

public class G8
{
}
