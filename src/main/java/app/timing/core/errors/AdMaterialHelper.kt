/*
 * A plain exception with only a message, adding no fields or methods.
 */
package app.timing.core.errors

class AdMaterialHelper(msg: String) : Exception(msg)
