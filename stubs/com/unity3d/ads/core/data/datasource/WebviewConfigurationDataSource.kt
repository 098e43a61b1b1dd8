// Stand-in for the Unity Ads SDK's web view configuration data source: not served; the providers only hand it on.
package com.unity3d.ads.core.data.datasource

class WebviewConfigurationDataSource
