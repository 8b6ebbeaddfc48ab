/*
 * Declares one method that takes a ProfileFragment and injects its dependencies.
 */
package com.norrorex.main.features.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
