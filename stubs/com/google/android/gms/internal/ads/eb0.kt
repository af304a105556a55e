// Stands in for the ad SDK's lock object of the given kind.
package com.google.android.gms.internal.ads

class eb0(kind: Int)
