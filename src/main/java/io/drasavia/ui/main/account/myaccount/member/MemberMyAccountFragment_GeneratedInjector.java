/*
 * Contract the Hilt fragment component implements to inject dependencies into a
 * MemberMyAccountFragment instance.
 */
package io.drasavia.ui.main.account.myaccount.member;

public interface MemberMyAccountFragment_GeneratedInjector {
  void injectMemberMyAccountFragment(MemberMyAccountFragment unused);
}
