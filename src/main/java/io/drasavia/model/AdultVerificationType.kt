/*
 * Three verification states whose lowercase constant names are also what name() returns.
 */
package io.drasavia.model

enum class AdultVerificationType {
    verified,
    expired,
    unverified
}
