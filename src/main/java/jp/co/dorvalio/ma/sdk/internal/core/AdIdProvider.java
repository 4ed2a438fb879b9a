/*
 * Supplies an ad identifier string; isPrepared tells whether it is ready yet.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

interface AdIdProvider {

    String provide();

    boolean isPrepared();
}
