/*
 * Contract the Hilt activity component implements to inject dependencies into an AccountActivity
 * instance.
 */
package io.drasavia.ui.main.account.myaccount;

public interface AccountActivity_GeneratedInjector {
  void injectAccountActivity(AccountActivity unused);
}
