// Stand-in for the Moloco SDK's client metrics event processor m_2: not served.
package com.moloco.sdk.acm.eventprocessing;

public class m_2 {
    public boolean b;

    public static void b(m_2 target) {
        target.b = true;
    }
}
