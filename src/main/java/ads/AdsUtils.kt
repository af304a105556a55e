/*
 * Exposes ge.AdsUtils in the ads package under the name AdsUtils.
 */
package ads

typealias AdsUtils = ge.AdsUtils
