/*
 * Declares the Analysis object, which has no members or state.
 */
package io.drasavia.analysis

object Analysis {

}
