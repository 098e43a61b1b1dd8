// Stand-in for the InMobi SDK's AdMetaInfo (an ad's meta data): not served.
package com.inmobi.ads;

public class AdMetaInfo {
}
