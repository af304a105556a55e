/*
 * An abstract type with no members; any behavior comes from its subclasses.
 */
package segments

abstract class Segment
