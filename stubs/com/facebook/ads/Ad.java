// Stand-in for the Audience Network ad SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

/** An ad unit, handed back to the listener. */
public interface Ad {
}
