package app.core

// DispatchTask's names for the billing client's types.
typealias AdPreviewData = OfferConfig
typealias BillingClientImpl = PlayStoreClient
typealias ProductDetailsResponseListener = PricingSource
typealias PurchasesResponseListener = PurchasesQueryListener
