/*
 * Declares an empty interface that gives implementers no members to supply.
 */
package common

interface Component
