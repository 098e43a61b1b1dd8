// Stand-in for the BidMachine SDK's BannerSize: not served.
package io.bidmachine.banner;

public enum BannerSize {
    Size_320x50, Size_300x250
}
