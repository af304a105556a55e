/*
 * Pairs an untyped remote config value with an untyped app id.
 */
package app.config

class ShakeConfig(val remoteConfig: Any?, val appId: Any?)
