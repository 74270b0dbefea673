/*
 * Declares an empty final class with no members, fields or behaviour.
 */
package app.wallet;

public final class ApiConstants {
}
