/*
 * Defines the placement name that AdFactoryImpl accepts for every inventory type and treats as a
 * native video placement.
 */
package com.moloco.sdk.internal

internal const val MOLOCO_TEST_PLACEMENT = "moloco_test_placement"
