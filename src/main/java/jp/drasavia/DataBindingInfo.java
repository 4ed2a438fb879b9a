/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package jp.drasavia;

public class DataBindingInfo {
}
