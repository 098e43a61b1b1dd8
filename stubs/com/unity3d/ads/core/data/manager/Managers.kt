// Stand-in for the Unity Ads SDK's OMID and transaction event managers: not served; the providers only hand them on.
package com.unity3d.ads.core.data.manager

class OmidManager

class TransactionEventManager
