// Stand-in for the ad service's request: the activity makes an empty one for each banner it loads.
package com.google.ads;

public class AdRequest {
}
