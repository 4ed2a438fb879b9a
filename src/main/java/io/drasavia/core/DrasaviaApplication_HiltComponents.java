package io.drasavia.core;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import io.drasavia.ui.activity.EmptyActivity_GeneratedInjector;
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity_GeneratedInjector;
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MagazinePagingViewerMainFragment_GeneratedInjector;
import io.drasavia.ui.comment.CommentActivity_GeneratedInjector;
import io.drasavia.ui.comment.history.CommentHistoryFragment_GeneratedInjector;
import io.drasavia.ui.comment.list.CommentListFragment_GeneratedInjector;
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment_GeneratedInjector;
import io.drasavia.ui.community.timeline.TimelineFragment_GeneratedInjector;
import io.drasavia.ui.community.userpage.UserPageFragment_GeneratedInjector;
import io.drasavia.ui.compose.activity.ComposeActivity_GeneratedInjector;
import io.drasavia.ui.main.MainActivity_GeneratedInjector;
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment_GeneratedInjector;
import io.drasavia.ui.main.account.myaccount.AccountActivity_GeneratedInjector;
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment_GeneratedInjector;
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingFragment_GeneratedInjector;
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment_GeneratedInjector;
import io.drasavia.ui.main.onboarding.OnboardingActivity_GeneratedInjector;
import io.drasavia.ui.screens.inbox.InboxComposeFragment_GeneratedInjector;
import io.drasavia.ui.screens.preview.ComicPreviewActivity_GeneratedInjector;
import io.drasavia.ui.webview.WebViewFragment_GeneratedInjector;

/**
 * The component types of the application's Hilt graph, as the Hilt processor declares them. Their
 * implementations are in DaggerDrasaviaApplication_HiltComponents_SingletonC.
 */
public final class DrasaviaApplication_HiltComponents {
  /**
   * Only groups the component types; never instantiated.
   */
  private DrasaviaApplication_HiltComponents() {
  }

  /**
   * Implementing DrasaviaApplication_GeneratedInjector is what lets Hilt_DrasaviaApplication cast
   * generatedComponent() to it; without it onCreate fails with a ClassCastException.
   */
  public abstract static class SingletonC implements DrasaviaApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * The retained component survives configuration changes and hands out the activity builders
   * through the entry point it implements.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Each Builder lets the parent component create this child; the Hilt managers reach the
     * builders through the entry points above.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Every injected activity's _GeneratedInjector must appear in this list, since injecting an
   * activity casts this component to its injector and fails if it is absent.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      OnboardingActivity_GeneratedInjector,
      ContentViewerActivity_GeneratedInjector,
      AccountActivity_GeneratedInjector,
      EmptyActivity_GeneratedInjector,
      CommentActivity_GeneratedInjector,
      ComposeActivity_GeneratedInjector,
      ComicPreviewActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Exposes the view-model factories to HiltViewModelFactory; it injects no class, so it lists no
   * _GeneratedInjector.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * As with activities, each injected fragment's injector must appear in this list, or that
   * fragment's cast fails at injection.
   */
  public abstract static class FragmentC implements CoinHistoryFragment_GeneratedInjector,
      ComicListDetailFragment_GeneratedInjector,
      CommentHistoryFragment_GeneratedInjector,
      CommentListFragment_GeneratedInjector,
      ImageQualitySettingFragment_GeneratedInjector,
      InboxComposeFragment_GeneratedInjector,
      MagazinePagingViewerMainFragment_GeneratedInjector,
      MemberMyAccountFragment_GeneratedInjector,
      TimelineFragment_GeneratedInjector,
      UserPageFragment_GeneratedInjector,
      ViewerSettingFragment_GeneratedInjector,
      WebViewFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * These components list no injectors, so no view is injected through them.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
    }
  }

  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Lists no injector; services reach it through the builder entry point on SingletonC.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
    }
  }
}
