/*
 * An exception built from a message plus an earlier exception, kept as its cause.
 */
package app.timing.core.errors

class ApiModule(msg: String, parent: Exception) : Exception(msg, parent)
