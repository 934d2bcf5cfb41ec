/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package app.timing.core.api

interface Task {
}
