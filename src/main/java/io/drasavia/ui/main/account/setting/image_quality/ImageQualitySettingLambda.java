/*
 * Turns a chosen ImageQuality into a static save call on ImageQualitySettingFragment, so one
 * Function1 class serves both network-type pickers.
 */
package io.drasavia.ui.main.account.setting.image_quality;

import kotlin.jvm.functions.Function1;

public final class ImageQualitySettingLambda implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final ImageQualitySettingFragment target;

    public ImageQualitySettingLambda(ImageQualitySettingFragment imageQualitySettingFragment, int kind) {
        this.kind = kind;
        this.target = imageQualitySettingFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 saves the Wi-Fi quality; every other value, not just 1, saves the mobile quality.
        switch (this.kind) {
            case 0:
                ImageQuality imageQuality = (ImageQuality) obj;
                return ImageQualitySettingFragment.saveWifiQuality(this.target, imageQuality);
            default:
                ImageQuality imageQuality2 = (ImageQuality) obj;
                return ImageQualitySettingFragment.saveMobileQuality(this.target, imageQuality2);
        }
    }
}
