/*
 * An open class with no members, for subclasses to extend.
 */
package collections

open class SetUtilsBase
