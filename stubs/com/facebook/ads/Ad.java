// Stand-in for the Facebook Audience Network SDK (not the real one): a plain network that always has an ad.
package com.facebook.ads;

public interface Ad {
}
