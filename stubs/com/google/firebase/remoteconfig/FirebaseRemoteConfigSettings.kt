// Stand-in for Firebase Remote Config's settings and their builder.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings {
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}
