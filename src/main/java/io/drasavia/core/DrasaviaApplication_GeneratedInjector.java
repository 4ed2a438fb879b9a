package io.drasavia.core;

/**
 * inject() casts the generated component to this type, so the component must implement it.
 */
public interface DrasaviaApplication_GeneratedInjector {
  /**
   * Called once, from hiltInternalInject, behind its injected flag.
   */
  void injectDrasaviaApplication(DrasaviaApplication drasaviaApplication);
}
