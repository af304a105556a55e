/*
 * Exposes ge.AdsUtils in the app.utils package under the name AdsUtils.
 */
package app.utils

typealias AdsUtils = ge.AdsUtils
