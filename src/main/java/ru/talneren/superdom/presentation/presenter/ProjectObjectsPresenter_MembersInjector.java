/*
 * Fills the router field of a ProjectObjectsPresenter from a Provider of Router: create wraps the
 * provider, and injectMembers takes a Router from it and assigns it through the static
 * injectRouter.
 */
package ru.talneren.superdom.presentation.presenter;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectObjectsPresenter_MembersInjector implements MembersInjector<ProjectObjectsPresenter> {
  private final Provider<Router> routerProvider;

  public ProjectObjectsPresenter_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<ProjectObjectsPresenter> create(Provider<Router> routerProvider) {
    return new ProjectObjectsPresenter_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(ProjectObjectsPresenter instance) {
    // The provider is asked for a Router on every injectMembers call.
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(ProjectObjectsPresenter instance, Router router) {
    instance.router = router;
  }
}
