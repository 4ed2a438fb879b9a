/*
 * Contract for injecting dependencies into an already created UserPageFragment.
 */
package io.drasavia.ui.community.userpage;

public interface UserPageFragment_GeneratedInjector {
    void injectUserPageFragment(UserPageFragment userPageFragment);
}
