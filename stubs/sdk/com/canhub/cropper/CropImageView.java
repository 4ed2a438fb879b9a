// Stand-in for the CanHub image cropper (not served by the registry): the guideline modes.
package com.canhub.cropper;

public final class CropImageView {
    private CropImageView() {}

    public enum Guidelines { OFF, ON_TOUCH, ON }
}
