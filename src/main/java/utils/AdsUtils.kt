/*
 * Lets code refer to ge.AdsUtils under the utils package name.
 */
package utils

typealias AdsUtils = ge.AdsUtils
