/*
 * Declares Counter, a class with no fields or methods.
 */
package util

class Counter
