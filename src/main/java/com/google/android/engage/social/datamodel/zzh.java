/*
 * Gathers the parts of a content item before they are frozen: a Uri, display time windows in an
 * immutable list builder, and images and text passed on to a zzs builder. Each setter changes this
 * instance and returns it for chaining. The static accessors give the raw fields to zzj's
 * constructor.
 */
package com.google.android.engage.social.datamodel;

import android.net.Uri;

import com.google.android.engage.common.datamodel.DisplayTimeWindow;
import com.google.android.engage.common.datamodel.Image;
import com.google.android.engage.common.datamodel.zzs;
import com.google.common.collect.ImmutableList;

import java.util.List;

final class zzh {
    private final zzs imageBuilder;
    private final ImmutableList.Builder timeWindowsBuilder;
    private Uri uri;

    public zzh() {
        imageBuilder = new zzs();
        timeWindowsBuilder = ImmutableList.builder();
    }

    /**
     * Appends in order after any windows added earlier, so repeated calls add to the list rather
     * than replace it.
     */
    public final zzh zzc(List timeWindows) {
        timeWindowsBuilder.addAll(timeWindows);
        return this;
    }

    public final zzh zzd(DisplayTimeWindow timeWindow) {
        timeWindowsBuilder.add(timeWindow);
        return this;
    }

    public final zzh zze(Image image) {
        imageBuilder.zza(image);
        return this;
    }

    public final zzh zzf(List images) {
        imageBuilder.zzb(images);
        return this;
    }

    public final zzh zzh(String text) {
        imageBuilder.zzc(text);
        return this;
    }

    public static Uri zza(zzh builder) {
        return builder.uri;
    }

    public static zzs zzb(zzh builder) {
        return builder.imageBuilder;
    }

    public static ImmutableList.Builder zzi(zzh builder) {
        return builder.timeWindowsBuilder;
    }

    /**
     * Replaces any earlier Uri; if never set it stays null.
     */
    public final zzh zzg(Uri uri) {
        this.uri = uri;
        return this;
    }
}
