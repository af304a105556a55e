// Stands in for the Facebook SDK's fetched app settings (its codeless-events switch).
package app.oauth

class RemoteConfig(val isShowAdResume: Boolean)
