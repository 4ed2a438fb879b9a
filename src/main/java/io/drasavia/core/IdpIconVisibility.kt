/*
 * Per-provider pair of visibility flags, equal to each other in every current entry.
 */
package io.drasavia.core

enum class IdpIconVisibility(val isVisibility: Boolean, val isMappingVisibility: Boolean) {
    AppleId  (true, true),
    Facebook (true, true),
    Google   (true, true),
    NAVER    (false, false),
    PAYCO    (false, false),
    Kakao    (false, false),
    Twitter  (true, true),
}
