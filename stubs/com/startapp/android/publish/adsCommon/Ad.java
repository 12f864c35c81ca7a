/* Stand-in for the StartApp SDK, an ad service that is not rebuilt here: it serves blank ads at
 * once, so that the project's fallback paths run. */
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
