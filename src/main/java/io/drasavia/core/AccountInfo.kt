/*
 * Holds one top-level mutable Boolean, false at start, shared by any code in the process.
 */
package io.drasavia.core

var isPaycoLoginScreen = false
