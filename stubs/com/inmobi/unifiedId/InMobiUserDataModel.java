// Stand-in for the InMobi SDK's InMobiUserDataModel (user data for unified ids): not served.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
