// Stand-in for the Unity Ads SDK's data repositories: not served; the providers only hand them on.
package com.unity3d.ads.core.data.repository

class DeviceInfoRepository

class SessionRepository

class CampaignRepository

class TcfRepository

class MediationRepository

class CacheRepository

class AdRepository

class LegacyUserConsentRepository

class DeveloperConsentRepository
