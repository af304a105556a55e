// Stands in for the ad SDK's buffer pool of the given count.
package com.google.android.gms.internal.ads

class js0(count: Int)
