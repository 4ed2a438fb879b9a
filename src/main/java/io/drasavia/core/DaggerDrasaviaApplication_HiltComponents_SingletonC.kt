/*
 * Builds the app's nested dependency containers: a singleton root made from an
 * ApplicationContextModule, and under it containers for services, retained activity state,
 * activities, fragments, views and view models. Each child is made by a nested builder that checks
 * its required input and passes along references to every ancestor, so children can read objects
 * cached higher up. Objects come from id-switched provider classes; the singleton repositories are
 * wrapped in DoubleCheck, so the first get() creates one and later calls return it. View model
 * requests go from ActivityCImpl's key map through ViewModelCBuilder to ViewModelCImpl's provider
 * map.
 */
package io.drasavia.core

import android.app.Activity
import android.app.Service
import android.view.View
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.errorprone.annotations.CanIgnoreReturnValue
import app.comment.report.CommentUiStateRepository
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import io.drasavia.core.DrasaviaApplication_HiltComponents.ActivityC
import io.drasavia.core.DrasaviaApplication_HiltComponents.ActivityRetainedC
import io.drasavia.core.DrasaviaApplication_HiltComponents.FragmentC
import io.drasavia.core.DrasaviaApplication_HiltComponents.ServiceC
import io.drasavia.core.DrasaviaApplication_HiltComponents.SingletonC
import io.drasavia.core.DrasaviaApplication_HiltComponents.ViewC
import io.drasavia.core.DrasaviaApplication_HiltComponents.ViewModelC
import io.drasavia.core.DrasaviaApplication_HiltComponents.ViewWithFragmentC
import io.drasavia.datastore.SettingPreferencesRepository
import io.drasavia.datastore.SettingPreferencesRepositoryImpl
import io.drasavia.datastore.proto.StampHistoryRepository
import io.drasavia.datastore.settingDataStore
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity
import io.drasavia.ui.chapter.contentviewer.ContentViewerActivity_MembersInjector
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel_HiltModules
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.chapter.contentviewer.fragment.magazine.MagazinePagingViewerMainFragment
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel_HiltModules
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.comment.CommentActivity
import io.drasavia.ui.comment.history.CommentHistoryFragment
import io.drasavia.ui.comment.history.CommentHistoryViewModel
import io.drasavia.ui.comment.list.CommentListFragment
import io.drasavia.ui.comment.list.CommentListViewModel
import io.drasavia.ui.community.comicListDetail.ComicListDetailFragment
import io.drasavia.ui.community.comicListDetail.ComicListDetailViewModel
import io.drasavia.ui.community.comicListDetail.ComicListDetailViewModel_HiltModules
import io.drasavia.ui.community.comicListDetail.ComicListDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.community.comicListDetail.ComicListDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.community.common.SharedRepository
import io.drasavia.ui.community.common.ToggleLikeStatusUseCase
import io.drasavia.ui.community.timeline.TimelineFragment
import io.drasavia.ui.community.timeline.TimelineViewmodel
import io.drasavia.ui.community.timeline.TimelineViewmodel_HiltModules
import io.drasavia.ui.community.timeline.TimelineViewmodel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.community.timeline.TimelineViewmodel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.community.userpage.UserPageFragment
import io.drasavia.ui.community.userpage.UserPageViewmodel
import io.drasavia.ui.community.userpage.UserPageViewmodel_HiltModules
import io.drasavia.ui.community.userpage.UserPageViewmodel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.community.userpage.UserPageViewmodel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.MainViewModel
import io.drasavia.ui.main.MainViewModel_HiltModules
import io.drasavia.ui.main.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.OnBoardingViewModel
import io.drasavia.ui.main.OnBoardingViewModel_HiltModules
import io.drasavia.ui.main.OnBoardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.OnBoardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment_MembersInjector
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel_HiltModules
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpViewModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpViewModel_HiltModules
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingFragment
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel_HiltModules
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel_HiltModules
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel_HiltModules
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.account.viewmodel.RecoveryViewModel
import io.drasavia.ui.main.account.viewmodel.RecoveryViewModel_HiltModules
import io.drasavia.ui.main.account.viewmodel.RecoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.account.viewmodel.RecoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel_HiltModules
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.inbox.GiftHistoryViewModel
import io.drasavia.ui.main.inbox.GiftHistoryViewModel_HiltModules
import io.drasavia.ui.main.inbox.GiftHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.main.inbox.GiftHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.main.onboarding.OnboardingActivity
import io.drasavia.ui.screens.inbox.InboxComposeFragment
import io.drasavia.ui.screens.inbox.InboxViewModel
import io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel
import io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel_HiltModules
import io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel_HiltModules_BindsModule_Binds_LazyMapKey
import io.drasavia.ui.screens.mylist.comment.MyListCommentViewModel_HiltModules_KeyModule_Provide_LazyMapKey
import io.drasavia.ui.screens.preview.ComicPreviewActivity
import io.drasavia.ui.screens.preview.PreviewViewModel
import io.drasavia.ui.webview.WebViewFragment
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * Has only a private constructor and no instance members, so the graph can only be started through
 * builder().
 */
class DaggerDrasaviaApplication_HiltComponents_SingletonC private constructor() {

    companion object {
        /**
         * JvmStatic exposes builder() as a static method, so Java callers need no Companion
         * reference; each call returns a new, empty Builder.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    /**
     * Collects the one required module before build(); the setter returns the same Builder so
     * calls can be chained.
     */
    class Builder {
        /**
         * Stays null until applicationContextModule() is called, and build() rejects that null
         * case.
         */
        private var applicationContextModule: ApplicationContextModule? = null

        /**
         * Calling this again replaces the module set earlier; only the last one reaches build().
         */
        fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder = apply {
            this.applicationContextModule = applicationContextModule
        }

        /**
         * Each call creates a new SingletonCImpl, so building twice from one Builder yields two
         * independent graphs whose DoubleCheck caches are not shared.
         */
        fun build(): SingletonC {
            // Example: builder().build() with no module set throws IllegalStateException with the
            // message "dagger.hilt.android.internal.modules.ApplicationContextModule must be set".
            checkNotNull(applicationContextModule) { "${ApplicationContextModule::class.java.canonicalName} must be set" }
            // The !! cannot fail here because the check above has already thrown on null.
            return SingletonCImpl(applicationContextModule!!)
        }
    }

    /**
     * Creates an ActivityCImpl under one retained container; it carries the singleton and retained
     * containers so the new activity container shares their cached objects.
     */
    class ActivityCBuilder(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : ActivityC.Builder {
        /**
         * Required before build() and set only through activity().
         */
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityC.Builder = apply {
            this.activity = requireNotNull(activity)
        }

        /**
         * Throws IllegalStateException if activity() was never called; otherwise every call yields
         * a new ActivityCImpl for the stored activity.
         */
        override fun build(): ActivityC {
            checkNotNull(activity) { "${Activity::class.java.canonicalName} must be set" }
            return ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity!!)
        }
    }

    /**
     * Starts a retained container directly under the singleton; a SavedStateHandleHolder must be
     * supplied before build().
     */
    class ActivityRetainedCBuilder(
        private val singletonCImpl: SingletonCImpl
    ) : ActivityRetainedC.Builder {
        private var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(
            savedStateHandleHolder: SavedStateHandleHolder
        ): ActivityRetainedC.Builder = apply {
            this.savedStateHandleHolder = requireNotNull(savedStateHandleHolder)
        }

        /**
         * Fails with IllegalStateException naming SavedStateHandleHolder when the holder is
         * missing; otherwise the holder goes to the ActivityRetainedCImpl constructor.
         */
        override fun build(): ActivityRetainedC {
            checkNotNull(savedStateHandleHolder) { "${SavedStateHandleHolder::class.java.canonicalName} must be set" }
            return ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder!!)
        }
    }

    /**
     * Builds a fragment container under one activity container; all three ancestors are passed on
     * so FragmentCImpl can reach singleton objects and delegate view model factory requests to its
     * activity.
     */
    class FragmentCBuilder(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
        private val activityCImpl: ActivityCImpl
    ) : FragmentC.Builder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentC.Builder = apply {
            this.fragment = requireNotNull(fragment)
        }

        /**
         * As with the other builders, a missing fragment throws IllegalStateException instead of
         * producing a partly set container.
         */
        override fun build(): FragmentC {
            checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
            return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment!!)
        }
    }

    /**
     * Builds a view container attached to an activity but not to a fragment;
     * ViewWithFragmentCBuilder differs by also carrying a FragmentCImpl.
     */
    class ViewCBuilder(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
        private val activityCImpl: ActivityCImpl
    ) : ViewC.Builder {
        private var view: View? = null

        override fun view(view: View): ViewC.Builder = apply {
            this.view = requireNotNull(view)
        }

        /**
         * Throws IllegalStateException naming View when view() was not called first.
         */
        override fun build(): ViewC {
            checkNotNull(view) { "${View::class.java.canonicalName} must be set" }
            return ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view!!)
        }
    }

    /**
     * Creates the per-view-model container; it is parented to the retained container rather than
     * an activity, and both savedStateHandle() and viewModelLifecycle() must be called before
     * build().
     */
    class ViewModelCBuilder(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl
    ) : ViewModelC.Builder {
        /**
         * Both fields start null and build() checks them in this order, so when both are missing
         * the reported message names SavedStateHandle.
         */
        private var savedStateHandle: SavedStateHandle? = null
        private var viewModelLifecycle: ViewModelLifecycle? = null

        override fun savedStateHandle(savedStateHandle: SavedStateHandle): ViewModelC.Builder =
            apply {
                this.savedStateHandle = requireNotNull(savedStateHandle)
            }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelC.Builder =
            apply {
                this.viewModelLifecycle = requireNotNull(viewModelLifecycle)
            }

        override fun build(): ViewModelC {
            checkNotNull(savedStateHandle) { "${SavedStateHandle::class.java.canonicalName} must be set" }
            checkNotNull(viewModelLifecycle) { "${ViewModelLifecycle::class.java.canonicalName} must be set" }
            // The SavedStateHandle passed here is the one that CommentHistoryViewModel and
            // CommentListViewModel later receive through getSavedStateHandle.
            return ViewModelCImpl(
                singletonCImpl,
                activityRetainedCImpl,
                savedStateHandle!!,
                viewModelLifecycle!!
            )
        }
    }

    /**
     * Builds a view container under a fragment, keeping the fragment's container along with the
     * activity, retained and singleton ones.
     */
    class ViewWithFragmentCBuilder(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
        private val activityCImpl: ActivityCImpl,
        private val fragmentCImpl: FragmentCImpl
    ) : ViewWithFragmentC.Builder {
        private var view: View? = null

        override fun view(view: View): ViewWithFragmentC.Builder = apply {
            this.view = requireNotNull(view)
        }

        /**
         * Throws IllegalStateException naming View when view() was not called; otherwise builds a
         * container holding all four ancestors.
         */
        override fun build(): ViewWithFragmentC {
            checkNotNull(view) { "${View::class.java.canonicalName} must be set" }
            return ViewWithFragmentCImpl(
                singletonCImpl,
                activityRetainedCImpl,
                activityCImpl,
                fragmentCImpl,
                view!!
            )
        }
    }

    /**
     * Builds a service container; services hang directly off the singleton and get no activity or
     * retained container.
     */
    class ServiceCBuilder(
        private val singletonCImpl: SingletonCImpl
    ) : ServiceC.Builder {
        private var service: Service? = null

        override fun service(service: Service): ServiceC.Builder = apply {
            this.service = requireNotNull(service)
        }

        /**
         * Throws IllegalStateException naming Service when service() was not called first.
         */
        override fun build(): ServiceC {
            checkNotNull(service) { "${Service::class.java.canonicalName} must be set" }
            return ServiceCImpl(singletonCImpl, service!!)
        }
    }

    /**
     * Container for one activity: hands out child builders, answers view model factory requests
     * and sets members on the activity types listed below.
     */
    class ActivityCImpl(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
        activity: Activity
    ) : ActivityC() {
        /**
         * Self reference handed to child builders; it is declared before any code that reads it,
         * so it is never read while unset.
         */
        private val activityCImpl = this

        /**
         * Every call returns a new FragmentCBuilder bound to this activity container, so fragments
         * built from it share this activity's ancestors.
         */
        override fun fragmentComponentBuilder(): FragmentComponentBuilder =
            FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

        /**
         * The builder gets this activity's retained container rather than the activity container,
         * so view model containers can reach retained and singleton objects but not this activity.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
            ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)

        /**
         * Every call returns a new ViewCBuilder whose views are parented to this activity
         * container.
         */
        override fun viewComponentBuilder(): ViewComponentBuilder =
            ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)

        /**
         * Pairs the view model key map with a new ViewModelCBuilder; both calls run again each
         * time, so every returned factory holds its own freshly built map and builder.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder())

        /**
         * Returns 20 entries, one for each view model this graph can build; each class named here
         * also has a provider entry in ViewModelCImpl.getHiltViewModelMap.
         */
        override fun getViewModelKeys(): Map<Class<*>, Boolean> {
            // The expected size of 20 matches the entries added below; a repeated key would make
            // Guava's build() throw IllegalArgumentException.
            val builder = ImmutableMap.builderWithExpectedSize<String, Boolean>(20)
            // Entries from KeyModule classes take both their key name and their Boolean value from
            // those classes, while the literal entries further down always use true.
            builder.put(CoinHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoinHistoryViewModel_HiltModules.KeyModule.provide())
            builder.put(ComicListDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ComicListDetailViewModel_HiltModules.KeyModule.provide())
            // These view models are keyed by their class names directly
            builder.put("io.drasavia.ui.screens.preview.PreviewViewModel", true)
            builder.put("io.drasavia.ui.comment.history.CommentHistoryViewModel", true)
            builder.put("io.drasavia.ui.comment.list.CommentListViewModel", true)
            builder.put(ContentViewerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ContentViewerViewModel_HiltModules.KeyModule.provide())
            builder.put(GiftHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GiftHistoryViewModel_HiltModules.KeyModule.provide())
            builder.put(ImageQualitySettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ImageQualitySettingViewModel_HiltModules.KeyModule.provide())
            builder.put("io.drasavia.ui.screens.inbox.InboxViewModel", true)
            builder.put(MagazinePagingViewerMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MagazinePagingViewerMainViewModel_HiltModules.KeyModule.provide())
            builder.put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide())
            builder.put(MyListCommentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MyListCommentViewModel_HiltModules.KeyModule.provide())
            builder.put(OnBoardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnBoardingViewModel_HiltModules.KeyModule.provide())
            builder.put(RecoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecoveryViewModel_HiltModules.KeyModule.provide())
            builder.put(SalesCoinViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SalesCoinViewModel_HiltModules.KeyModule.provide())
            builder.put(SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignInViewModel_HiltModules.KeyModule.provide())
            builder.put(SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignUpViewModel_HiltModules.KeyModule.provide())
            builder.put(TimelineViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TimelineViewmodel_HiltModules.KeyModule.provide())
            builder.put(UserPageViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UserPageViewmodel_HiltModules.KeyModule.provide())
            builder.put(ViewerSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ViewerSettingViewModel_HiltModules.KeyModule.provide())
            // The map is built keyed by class name Strings and converted by LazyClassKeyMap.of into the
            // declared Class-keyed return type.
            return LazyClassKeyMap.of(builder.build())
        }

        /**
         * Sets the injected members of a ContentViewerActivity and returns the same instance;
         * CanIgnoreReturnValue marks the result as optional, and injectContentViewerActivity does
         * ignore it.
         */
        @CanIgnoreReturnValue
        private fun injectContentViewerActivity2(
            contentViewerActivity: ContentViewerActivity
        ): ContentViewerActivity {
            // Injects the cached SharedRepository, the same instance that UserPageViewmodel,
            // TimelineViewmodel, ComicListDetailViewModel and MyListCommentViewModel receive.
            ContentViewerActivity_MembersInjector.injectRepo(
                contentViewerActivity,
                singletonCImpl.sharedRepositoryProvider.get() as SharedRepository
            )
            return contentViewerActivity
        }

        /**
         * Leaves MainActivity unchanged; no members are set for it here, and the same holds for
         * every other Unit-returning inject method in this class.
         */
        override fun injectMainActivity(activity: MainActivity) = Unit

        /**
         * ContentViewerActivity is the only activity type whose members this container sets.
         */
        override fun injectContentViewerActivity(activity: ContentViewerActivity) {
            injectContentViewerActivity2(activity)
        }

        override fun injectAccountActivity(activity: AccountActivity) = Unit

        override fun injectEmptyActivity(activity: EmptyActivity) = Unit

        override fun injectOnboardingActivity(activity: OnboardingActivity) = Unit

        override fun injectCommentActivity(activity: CommentActivity) = Unit

        override fun injectComposeActivity(activity: ComposeActivity) = Unit

        override fun injectComicPreviewActivity(activity: ComicPreviewActivity) = Unit
    }

    /**
     * Container for state kept across activity recreation; it builds activity containers and holds
     * one ActivityRetainedLifecycle.
     */
    class ActivityRetainedCImpl(
        private val singletonCImpl: SingletonCImpl,
        savedStateHandleHolder: SavedStateHandleHolder
    ) : ActivityRetainedC() {
        /**
         * Assigned in initialize during construction; reading it any earlier would throw
         * UninitializedPropertyAccessException.
         */
        internal lateinit var provideActivityRetainedLifecycleProvider: Provider<Any>
        /**
         * Declared above the init block so it already holds this when initialize hands it to
         * SwitchingProvider; Kotlin runs property initializers and init blocks in source order.
         */
        private val activityRetainedCImpl = this

        init {
            initialize(savedStateHandleHolder)
        }

        /**
         * Wraps id 0 of the nested SwitchingProvider in DoubleCheck, so the first
         * getActivityRetainedLifecycle() creates a RetainedLifecycleImpl and later calls on this
         * container return that same object.
         */
        private fun initialize(savedStateHandleHolder: SavedStateHandleHolder) = run {
            provideActivityRetainedLifecycleProvider = DoubleCheck.provider<Any>(
                SwitchingProvider<Any>(
                    singletonCImpl,
                    activityRetainedCImpl,
                    0
                )
            )
        }

        /**
         * Every activity container built here shares this retained container, and so sees the same
         * retained lifecycle.
         */
        override fun activityComponentBuilder(): ActivityComponentBuilder =
            ActivityCBuilder(singletonCImpl, activityRetainedCImpl)

        /**
         * Cast back from Any because the provider is typed Provider<Any>; the value is the
         * RetainedLifecycleImpl made for id 0.
         */
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
            provideActivityRetainedLifecycleProvider.get() as ActivityRetainedLifecycle

        /**
         * Chooses what to create by the integer id fixed at construction; the ids here must match
         * those used in initialize.
         */
        class SwitchingProvider<T : Any>(
            private val singletonCImpl: SingletonCImpl,
            private val activityRetainedCImpl: ActivityRetainedCImpl,
            private val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T =
                when (id) {
                    // Only id 0 is defined; any other id, for example 1, throws AssertionError
                    // carrying that id.
                    0 -> RetainedLifecycleImpl() as T
                    else -> throw AssertionError(id)
                }
        }
    }

    /**
     * Container for one fragment: delegates view model factories to its activity, builds
     * view-with-fragment containers and sets members on MemberMyAccountFragment.
     */
    class FragmentCImpl(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
        private val activityCImpl: ActivityCImpl,
        fragment: Fragment
    ) : FragmentC() {
        /**
         * Self reference passed as the parent in viewWithFragmentComponentBuilder below.
         */
        private val fragmentCImpl = this

        /**
         * Fragments reuse the activity's factory logic, so they see the same view model keys and a
         * builder parented to the same retained container.
         */
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            activityCImpl.getHiltInternalFactoryFactory()

        /**
         * Passes this fragment container as the parent, which is what separates these view
         * containers from those built by ViewCBuilder.
         */
        override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
            ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl)

        /**
         * Sets two members on the fragment from singleton providers and returns it; the caller
         * below ignores the returned value.
         */
        @CanIgnoreReturnValue
        private fun injectMemberMyAccountFragment2(
            memberMyAccountFragment: MemberMyAccountFragment
        ): MemberMyAccountFragment {
            // Receives the same cached SharedRepository that ContentViewerActivity and the
            // community view models get.
            MemberMyAccountFragment_MembersInjector.injectRepo(
                memberMyAccountFragment,
                singletonCImpl.sharedRepositoryProvider.get() as SharedRepository
            )
            // Receives the cached CommentUiStateRepository, the same object given to
            // CommentHistoryViewModel and CommentListViewModel, so all of them hold one instance.
            MemberMyAccountFragment_MembersInjector.injectCommentUiStateRepository(
                memberMyAccountFragment,
                singletonCImpl.commentUiStateRepositoryProvider.get() as CommentUiStateRepository
            )
            return memberMyAccountFragment
        }

        /**
         * No members are set on CoinHistoryFragment; every Unit-returning inject method in this
         * class likewise returns without touching its fragment.
         */
        override fun injectCoinHistoryFragment(fragment: CoinHistoryFragment) = Unit

        override fun injectComicListDetailFragment(fragment: ComicListDetailFragment) = Unit

        override fun injectCommentHistoryFragment(fragment: CommentHistoryFragment) = Unit

        override fun injectCommentListFragment(fragment: CommentListFragment) = Unit

        override fun injectImageQualitySettingFragment(fragment: ImageQualitySettingFragment) = Unit

        override fun injectInboxComposeFragment(fragment: InboxComposeFragment) = Unit

        override fun injectMagazinePagingViewerMainFragment(fragment: MagazinePagingViewerMainFragment) = Unit

        override fun injectTimelineFragment(fragment: TimelineFragment) = Unit

        override fun injectUserPageFragment(fragment: UserPageFragment) = Unit

        override fun injectViewerSettingFragment(fragment: ViewerSettingFragment) = Unit

        override fun injectWebViewFragment(fragment: WebViewFragment) = Unit

        /**
         * MemberMyAccountFragment is the only fragment type here whose members are set.
         */
        override fun injectMemberMyAccountFragment(fragment: MemberMyAccountFragment) {
            injectMemberMyAccountFragment2(fragment)
        }
    }

    /**
     * Service container that holds its singleton parent and declares no inject methods or
     * providers of its own.
     */
    class ServiceCImpl(
        private val singletonCImpl: SingletonCImpl,
        service: Service
    ) : ServiceC()

    /**
     * Root container: owns the application-wide cached providers that every child container reads
     * through its singletonCImpl reference.
     */
    class SingletonCImpl(
        private val applicationContextModule: ApplicationContextModule
    ) : SingletonC() {
        /**
         * Declared before the init block so initialize can pass it to each SwitchingProvider
         * already set.
         */
        private val singletonCImpl = this

        init {
            initialize(applicationContextModule)
        }

        /**
         * All six provider fields are assigned here before any get() can run; since
         * SwitchingProvider reads sibling fields only inside get(), their order among themselves
         * does not affect dependencies.
         */
        private fun initialize(applicationContextModule: ApplicationContextModule) = run {
            // DoubleCheck makes SharedRepository one instance per graph: the first get() builds it
            // through id 0 and later gets return it.
            sharedRepositoryProvider = DoubleCheck.provider<SharedRepository>(
                SwitchingProvider<SharedRepository>(
                    singletonCImpl,
                    0
                )
            )
            // Caches one CommentUiStateRepository from id 1 for the whole graph.
            commentUiStateRepositoryProvider = DoubleCheck.provider<CommentUiStateRepository>(
                SwitchingProvider<CommentUiStateRepository>(
                    singletonCImpl,
                    1
                )
            )
            // Caches the DataStore from id 3, so every settings repository built in this graph
            // reads the same store.
            provideSettingDataStorePreferencesProvider = DoubleCheck.provider<DataStore<Preferences>>(
                SwitchingProvider<DataStore<Preferences>>(
                    singletonCImpl,
                    3
                )
            )
            // Left unwrapped, so each direct get() on it would construct a new
            // SettingPreferencesRepositoryImpl; consumers in this graph read
            // bindSettingPreferencesRepositoryProvider instead.
            settingPreferencesRepositoryProvider = SwitchingProvider<SettingPreferencesRepository>(
                singletonCImpl,
                2
            )
            // Wraps the raw id 2 provider in DoubleCheck for one repository per graph. Trace: the
            // first get() runs id 2, which calls provideSettingDataStorePreferencesProvider.get(),
            // which runs id 3 and caches the store; a second get() returns the cached repository
            // without touching either.
            bindSettingPreferencesRepositoryProvider = DoubleCheck.provider<SettingPreferencesRepository>(
                settingPreferencesRepositoryProvider
            )
            // Caches one StampHistoryRepository, shared by MyListCommentViewModel and
            // CommentListViewModel.
            stampHistoryRepositoryProvider = DoubleCheck.provider<StampHistoryRepository>(
                SwitchingProvider<StampHistoryRepository>(
                    singletonCImpl,
                    4
                )
            )
        }

        /**
         * Returns an empty set on every call, so no Boolean is contributed to this set.
         */
        override fun getDisableFragmentGetContextFix(): Set<Boolean> =
            ImmutableSet.of()

        /**
         * Service containers are parented directly to this singleton container.
         */
        override fun serviceComponentBuilder(): ServiceComponentBuilder =
            ServiceCBuilder(singletonCImpl)

        /**
         * Each call starts a new retained container builder; activity containers can only come
         * from a retained container, since only it offers activityComponentBuilder.
         */
        override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
            ActivityRetainedCBuilder(singletonCImpl)

        /**
         * The application object gets no members set here.
         */
        override fun injectDrasaviaApplication(drasaviaApplication: DrasaviaApplication) = Unit

        /**
         * These providers are lateinit and assigned only by initialize; child containers read them
         * through their singletonCImpl reference.
         */
        internal lateinit var sharedRepositoryProvider: Provider<SharedRepository>
        internal lateinit var commentUiStateRepositoryProvider: Provider<CommentUiStateRepository>
        internal lateinit var bindSettingPreferencesRepositoryProvider: Provider<SettingPreferencesRepository>
        /**
         * The raw id 2 provider, kept so bindSettingPreferencesRepositoryProvider has something to
         * wrap.
         */
        internal lateinit var settingPreferencesRepositoryProvider: Provider<SettingPreferencesRepository>
        internal lateinit var provideSettingDataStorePreferencesProvider: Provider<DataStore<Preferences>>
        internal lateinit var stampHistoryRepositoryProvider: Provider<StampHistoryRepository>

        /**
         * Maps ids 0 to 4 to the singleton objects; caching comes from the DoubleCheck wrappers,
         * so get() itself builds a new object on every call.
         */
        class SwitchingProvider<T : Any>(
            private val singletonCImpl: SingletonCImpl,
            private val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T =
                when (id) {
                    // A new ToggleLikeStatusUseCase is made for each SharedRepository built;
                    // through the DoubleCheck wrapper that happens once per graph.
                    0 -> SharedRepository(ToggleLikeStatusUseCase()) as T
                    // Takes no dependencies; the DoubleCheck wrapper makes this the one shared
                    // comment UI state object.
                    1 -> CommentUiStateRepository() as T
                    // Reads the store through its caching provider, so even a repository built
                    // through the raw provider reuses the same DataStore.
                    2 -> SettingPreferencesRepositoryImpl(
                        singletonCImpl.provideSettingDataStorePreferencesProvider.get() as DataStore<Preferences>
                    ) as T
                    3 -> {
                        // Gets the application context from the module passed to the Builder; a
                        // null context throws NullPointerException with the message shown rather
                        // than passing null on.
                        val applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl))
                            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                        // settingDataStore is an extension property on the context that supplies
                        // the Preferences DataStore used for settings.
                        applicationContext.settingDataStore as T
                    }
                    // Takes the application context the same way as id 3, with the same
                    // NullPointerException when it is null.
                    4 -> StampHistoryRepository(
                        ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(singletonCImpl))
                            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    ) as T
                    else -> throw AssertionError(id)
                }
        }

        companion object {
            /**
             * Returns the module given to this container's constructor, for use by ids 3 and 4 in
             * SwitchingProvider.
             */
            private fun getApplicationContextModule(
                singletonCImpl: SingletonCImpl
            ): ApplicationContextModule = singletonCImpl.applicationContextModule
        }
    }

    /**
     * View container attached to an activity; it keeps references to its three ancestor containers
     * and declares no further members.
     */
    class ViewCImpl(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
        private val activityCImpl: ActivityCImpl,
        view: View
    ) : ViewC() {
        private val viewCImpl = this
    }

    /**
     * View container attached to a fragment; it keeps references to all four ancestor containers
     * and declares no further members.
     */
    class ViewWithFragmentCImpl(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
        private val activityCImpl: ActivityCImpl,
        private val fragmentCImpl: FragmentCImpl,
        view: View
    ) : ViewWithFragmentC() {
        private val viewWithFragmentCImpl = this
    }

    /**
     * Container made for one view model request: it keeps the SavedStateHandle and builds view
     * models by id through its providers.
     */
    class ViewModelCImpl(
        private val singletonCImpl: SingletonCImpl,
        private val activityRetainedCImpl: ActivityRetainedCImpl,
        private val savedStateHandle: SavedStateHandle,
        viewModelLifecycle: ViewModelLifecycle
    ) : ViewModelC() {
        /**
         * Must precede the init block: initialize passes viewModelCImpl to every provider, and ids
         * 18 and 19 later read savedStateHandle through it.
         */
        private val viewModelCImpl = this

        init {
            initialize(savedStateHandle, viewModelLifecycle)
        }

        /**
         * Creates 20 providers with ids 0 to 19; none is wrapped in DoubleCheck, so each get()
         * constructs a new view model.
         */
        private fun initialize(
            savedStateHandle: SavedStateHandle,
            viewModelLifecycle: ViewModelLifecycle
        ) {
            // Id 0 builds OnBoardingViewModel; each id below must match its branch in
            // SwitchingProvider.get().
            onBoardingViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                0
            )
            mainViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                1
            )
            magazinePagingViewerMainViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                2
            )
            imageQualitySettingViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                3
            )
            viewerSettingViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                4
            )
            userPageViewmodelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                5
            )
            timelineViewmodelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                6
            )
            coinHistoryViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                7
            )
            comicListDetailViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                8
            )
            giftHistoryViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                9
            )
            myListCommentViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                10
            )
            // Id 11 is paired with the literal InboxViewModel class name in getHiltViewModelMap.
            inBoxViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                11
            )
            salesCoinViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                12
            )
            contentViewerViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                13
            )
            signInViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                14
            )
            signUpViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                15
            )
            // Builds PreviewViewModel through id 16 and is keyed by that class's literal name in
            // the map below.
            comicPreviewViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                16
            )
            recoveryViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                17
            )
            commentHistoryViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                18
            )
            // Id 19, the last, builds CommentListViewModel; adding a view model means a new id
            // here, a new branch in SwitchingProvider, a map entry below and a key in
            // ActivityCImpl.getViewModelKeys.
            commentListViewModelProvider = SwitchingProvider<ViewModel>(
                singletonCImpl,
                activityRetainedCImpl,
                viewModelCImpl,
                19
            )
        }

        /**
         * Wraps a String-keyed Guava map in LazyClassKeyMap so callers look up providers by Class;
         * the map is rebuilt on every call but points at the same provider fields.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
            LazyClassKeyMap.of(
                ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<ViewModel>>(20)
                    .put(
                        OnBoardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        onBoardingViewModelProvider
                    )
                    .put(
                        MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        mainViewModelProvider
                    )
                    .put(
                        MagazinePagingViewerMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        magazinePagingViewerMainViewModelProvider
                    )
                    .put(
                        ImageQualitySettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        imageQualitySettingViewModelProvider
                    )
                    .put(
                        ViewerSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        viewerSettingViewModelProvider
                    )
                    .put(
                        UserPageViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        userPageViewmodelProvider
                    )
                    .put(
                        TimelineViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        timelineViewmodelProvider
                    )
                    .put(
                        CoinHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        coinHistoryViewModelProvider
                    )
                    .put(
                        ComicListDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        comicListDetailViewModelProvider
                    )
                    .put(
                        GiftHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        giftHistoryViewModelProvider
                    )
                    .put(
                        MyListCommentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        myListCommentViewModelProvider
                    )
                    .put(
                        "io.drasavia.ui.screens.inbox.InboxViewModel",
                        inBoxViewModelProvider
                    )
                    .put(
                        SalesCoinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        salesCoinViewModelProvider
                    )
                    .put(
                        ContentViewerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        contentViewerViewModelProvider
                    )
                    .put(
                        SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        signInViewModelProvider
                    )
                    .put(
                        SignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        signUpViewModelProvider
                    )
                    .put(
                        "io.drasavia.ui.screens.preview.PreviewViewModel",
                        comicPreviewViewModelProvider
                    )
                    .put(
                        RecoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                        recoveryViewModelProvider
                    )
                    .put(
                        "io.drasavia.ui.comment.history.CommentHistoryViewModel",
                        commentHistoryViewModelProvider
                    )
                    .put(
                        "io.drasavia.ui.comment.list.CommentListViewModel",
                        commentListViewModelProvider
                    )
                    .build()
            )

        /**
         * Always empty, so no view model here is offered through the assisted map.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> =
            ImmutableMap.of()

        /**
         * Each of these 20 fields is assigned in initialize during construction and then read by
         * getHiltViewModelMap.
         */
        internal lateinit var onBoardingViewModelProvider: Provider<ViewModel>
        internal lateinit var mainViewModelProvider: Provider<ViewModel>
        internal lateinit var magazinePagingViewerMainViewModelProvider: Provider<ViewModel>
        internal lateinit var imageQualitySettingViewModelProvider: Provider<ViewModel>
        internal lateinit var viewerSettingViewModelProvider: Provider<ViewModel>
        internal lateinit var userPageViewmodelProvider: Provider<ViewModel>
        internal lateinit var timelineViewmodelProvider: Provider<ViewModel>
        internal lateinit var coinHistoryViewModelProvider: Provider<ViewModel>
        internal lateinit var comicListDetailViewModelProvider: Provider<ViewModel>
        internal lateinit var giftHistoryViewModelProvider: Provider<ViewModel>
        internal lateinit var myListCommentViewModelProvider: Provider<ViewModel>
        internal lateinit var inBoxViewModelProvider: Provider<ViewModel>
        internal lateinit var salesCoinViewModelProvider: Provider<ViewModel>
        internal lateinit var contentViewerViewModelProvider: Provider<ViewModel>
        internal lateinit var signInViewModelProvider: Provider<ViewModel>
        internal lateinit var signUpViewModelProvider: Provider<ViewModel>
        internal lateinit var comicPreviewViewModelProvider: Provider<ViewModel>
        internal lateinit var recoveryViewModelProvider: Provider<ViewModel>
        internal lateinit var commentHistoryViewModelProvider: Provider<ViewModel>
        internal lateinit var commentListViewModelProvider: Provider<ViewModel>

        /**
         * Dispatches on id to construct a view model, pulling shared dependencies from the
         * singleton container's cached providers.
         */
        class SwitchingProvider<T : Any>(
            private val singletonCImpl: SingletonCImpl,
            private val activityRetainedCImpl: ActivityRetainedCImpl,
            private val viewModelCImpl: ViewModelCImpl,
            private val id: Int
        ) : Provider<T> {
            @Suppress("UNCHECKED_CAST")
            override fun get(): T =
                when (id) {
                    // Ids 0 to 4 each take the cached SettingPreferencesRepository; the first such
                    // get() in a graph also creates the settings DataStore.
                    0 -> OnBoardingViewModel(
                        singletonCImpl.bindSettingPreferencesRepositoryProvider.get()
                            as SettingPreferencesRepository
                    ) as T
                    1 -> MainViewModel(
                        singletonCImpl.bindSettingPreferencesRepositoryProvider.get()
                            as SettingPreferencesRepository
                    ) as T
                    2 -> MagazinePagingViewerMainViewModel(
                        singletonCImpl.bindSettingPreferencesRepositoryProvider.get()
                            as SettingPreferencesRepository
                    ) as T
                    3 -> ImageQualitySettingViewModel(
                        singletonCImpl.bindSettingPreferencesRepositoryProvider.get()
                            as SettingPreferencesRepository
                    ) as T
                    4 -> ViewerSettingViewModel(
                        singletonCImpl.bindSettingPreferencesRepositoryProvider.get()
                            as SettingPreferencesRepository
                    ) as T
                    // Ids 5, 6 and 8 take the single cached SharedRepository, so these view models
                    // share it with each other and with the injected screens.
                    5 -> UserPageViewmodel(
                        singletonCImpl.sharedRepositoryProvider.get() as SharedRepository
                    ) as T
                    6 -> TimelineViewmodel(
                        singletonCImpl.sharedRepositoryProvider.get() as SharedRepository
                    ) as T
                    // View models built with no arguments, such as ids 7, 9, 12 and 14 to 17, take
                    // nothing from the graph.
                    7 -> CoinHistoryViewModel() as T
                    8 -> ComicListDetailViewModel(
                        singletonCImpl.sharedRepositoryProvider.get() as SharedRepository
                    ) as T
                    9 -> GiftHistoryViewModel() as T
                    // Takes three singleton objects; a first request here can create the shared
                    // repository, the settings repository with its DataStore, and the stamp
                    // history repository.
                    10 -> MyListCommentViewModel(
                        singletonCImpl.sharedRepositoryProvider.get() as SharedRepository,
                        singletonCImpl.bindSettingPreferencesRepositoryProvider.get()
                            as SettingPreferencesRepository,
                        singletonCImpl.stampHistoryRepositoryProvider.get() as StampHistoryRepository
                    ) as T
                    // Uses the cached settings repository like ids 0 to 4 and 13.
                    11 -> InboxViewModel(
                        singletonCImpl.bindSettingPreferencesRepositoryProvider.get()
                            as SettingPreferencesRepository
                    ) as T
                    12 -> SalesCoinViewModel() as T
                    13 -> ContentViewerViewModel(
                        singletonCImpl.bindSettingPreferencesRepositoryProvider.get()
                            as SettingPreferencesRepository
                    ) as T
                    14 -> SignInViewModel() as T
                    15 -> SignUpViewModel() as T
                    16 -> PreviewViewModel() as T
                    17 -> RecoveryViewModel() as T
                    // CommentHistoryViewModel and CommentListViewModel receive this component's SavedStateHandle, which is the handle of
                    // the view model being created. Reusing it across components would mix state
                    // between screens.
                    18 -> CommentHistoryViewModel(
                        getSavedStateHandle(viewModelCImpl),
                        singletonCImpl.commentUiStateRepositoryProvider.get() as CommentUiStateRepository
                    ) as T
                    // Like id 18 it takes this request's SavedStateHandle, plus three singleton
                    // repositories; it is the only view model here with four arguments.
                    19 -> CommentListViewModel(
                        getSavedStateHandle(viewModelCImpl),
                        singletonCImpl.commentUiStateRepositoryProvider.get() as CommentUiStateRepository,
                        singletonCImpl.bindSettingPreferencesRepositoryProvider.get()
                            as SettingPreferencesRepository,
                        singletonCImpl.stampHistoryRepositoryProvider.get() as StampHistoryRepository
                    ) as T
                    else -> throw AssertionError(id)
                }
        }

        companion object {
            /**
             * Reads the private savedStateHandle of the given container; only ids 18 and 19 call
             * it.
             */
            private fun getSavedStateHandle(viewModelCImpl: ViewModelCImpl): SavedStateHandle =
                viewModelCImpl.savedStateHandle
        }
    }
}
