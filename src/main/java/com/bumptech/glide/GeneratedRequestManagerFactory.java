package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import io.drasavia.utils.GlideRequests;

/**
 * Request manager factory of the app's Glide module (as Glide's annotation processor writes it):
 * every request manager is a {@link GlideRequests}.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Every request manager Glide builds is a GlideRequests, so code casting Glide's managers
        // to it gets one. All arguments pass straight through.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
