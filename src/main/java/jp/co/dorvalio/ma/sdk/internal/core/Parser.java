/*
 * Converts one input of type V into a result of type T, for example a response stream into a
 * String.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

interface Parser<T, V>{
    T parse(V input);
}
