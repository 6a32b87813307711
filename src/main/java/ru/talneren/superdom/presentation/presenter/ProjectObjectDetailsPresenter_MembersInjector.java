/*
 * Sets the interactor and renovationInteractor fields of a ProjectObjectDetailsPresenter.
 * injectMembers takes one value from each provider and hands it to the matching static inject
 * method. A caller can also use the static methods to set one field directly.
 */
package ru.talneren.superdom.presentation.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talneren.superdom.domain.interactor.boundary.OfferRenovationInteractor;
import ru.talneren.superdom.domain.interactor.boundary.ProjectObjectDetailsInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectObjectDetailsPresenter_MembersInjector implements MembersInjector<ProjectObjectDetailsPresenter> {
  private final Provider<ProjectObjectDetailsInteractor> interactorProvider;

  private final Provider<OfferRenovationInteractor> renovationInteractorProvider;

  // Keeps the two providers; no value is requested until injectMembers runs.
  public ProjectObjectDetailsPresenter_MembersInjector(
      Provider<ProjectObjectDetailsInteractor> interactorProvider,
      Provider<OfferRenovationInteractor> renovationInteractorProvider) {
    this.interactorProvider = interactorProvider;
    this.renovationInteractorProvider = renovationInteractorProvider;
  }

  // Works like the constructor; it gives callers a factory that returns the MembersInjector
  // interface.
  public static MembersInjector<ProjectObjectDetailsPresenter> create(
      Provider<ProjectObjectDetailsInteractor> interactorProvider,
      Provider<OfferRenovationInteractor> renovationInteractorProvider) {
    return new ProjectObjectDetailsPresenter_MembersInjector(interactorProvider, renovationInteractorProvider);
  }

  @Override
  public void injectMembers(ProjectObjectDetailsPresenter instance) {
    // A new value is fetched from each provider on every injection.
    injectInteractor(instance, interactorProvider.get());
    // The interactor is set first and the renovation interactor second.
    injectRenovationInteractor(instance, renovationInteractorProvider.get());
  }

  public static void injectInteractor(ProjectObjectDetailsPresenter instance,
      ProjectObjectDetailsInteractor interactor) {
    // The field is assigned directly, so it must stay non-private and reachable from this package.
    instance.interactor = interactor;
  }

  public static void injectRenovationInteractor(ProjectObjectDetailsPresenter instance,
      OfferRenovationInteractor renovationInteractor) {
    instance.renovationInteractor = renovationInteractor;
  }
}
