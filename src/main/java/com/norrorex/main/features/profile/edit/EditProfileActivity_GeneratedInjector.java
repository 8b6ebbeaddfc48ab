/*
 * Declares one method that takes an EditProfileActivity and injects its dependencies.
 */
package com.norrorex.main.features.profile.edit;

public interface EditProfileActivity_GeneratedInjector {
  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
