/*
 * Wires the network, navigation and interactor objects by hand. The constructor builds one
 * OkHttpClient whose interceptor adds an Authorization header when the user has one. It then
 * builds one Retrofit over that client with Gson conversion and RxJava 2 call adapters.
 * getCamerasInteractor and the inject overloads each build an interactor over a repository over a
 * Retrofit service, all sharing the single ApiErrorHandler. Presenters receive them either through
 * setters or through their generated MembersInjector classes.
 */
package ru.talneren.superdom.di;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.base.ApiErrorHandler;
import ru.talneren.superdom.data.http.repository.CamerasRepositoryImpl;
import ru.talneren.superdom.data.http.repository.FavoritesRepositoryImpl;
import ru.talneren.superdom.data.http.repository.MortgageRepositoryImpl;
import ru.talneren.superdom.data.http.repository.OfferDetailsRepositoryImpl;
import ru.talneren.superdom.data.http.repository.OfferRenovationRepositoryImpl;
import ru.talneren.superdom.data.http.repository.PublicZoneMyPlaceRepositoryImpl;
import ru.talneren.superdom.data.http.service.CamerasService;
import ru.talneren.superdom.data.http.service.FavoritesService;
import ru.talneren.superdom.data.http.service.MortgageCalculatorService;
import ru.talneren.superdom.data.http.service.OfferDetailsService;
import ru.talneren.superdom.data.http.service.OfferRenovationService;
import ru.talneren.superdom.data.http.service.PublicZoneMyPlaceService;
import ru.talneren.superdom.domain.interactor.CamerasInteractorImplKt;
import ru.talneren.superdom.domain.interactor.FavoritesInteractorImpl;
import ru.talneren.superdom.domain.interactor.MortgageCalculatorInteractorImpl;
import ru.talneren.superdom.domain.interactor.OfferRenovationInteractorImpl;
import ru.talneren.superdom.domain.interactor.ProjectObjectDetailsInteractorImpl;
import ru.talneren.superdom.domain.interactor.PublicZoneMyPlaceInteractorImpl;
import ru.talneren.superdom.domain.interactor.boundary.CamerasInteractor;
import ru.talneren.superdom.domain.interactor.boundary.MortgageCalculatorInteractor;
import ru.talneren.superdom.presentation.presenter.FavoritesPresenter;
import ru.talneren.superdom.presentation.presenter.MortgageAllOffersPresenter;
import ru.talneren.superdom.presentation.presenter.MortgageCalculatorPresenter;
import ru.talneren.superdom.presentation.presenter.ProjectObjectDetailsPresenter;
import ru.talneren.superdom.presentation.presenter.ProjectObjectDetailsPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter;
import ru.talneren.superdom.presentation.presenter.ProjectObjectsPresenter_MembersInjector;
import ru.talneren.superdom.presentation.presenter.PublicZoneMyPlacePresenter;

/**
 * The app's dependencies: one HTTP client, one Retrofit and one Cicerone router for the app;
 * every injection gets new interactors (over new repositories), so two presenters never share a
 * listener.
 */
public class AppComponent {

    /**
     * Retrofit is built once in the constructor. Every service below comes from this instance, so
     * all share its client, base URL and converters.
     */
    private final Retrofit retrofit;
    /**
     * One handler is shared by every repository created here.
     */
    private final ApiErrorHandler apiErrorHandler = new ApiErrorHandler();
    private final Cicerone<Router> cicerone = Cicerone.create();

    public AppComponent() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The token is read for every request, so signing in or out takes effect at once.
                    Request.Builder request = chain.request().newBuilder();
                    // A new User is created on each request to read the header. A null result
                    // sends the request with no Authorization header.
                    String authorization = new User().getAuthorizationHeader();
                    if (authorization != null) {
                        request.header("Authorization", authorization);
                    }
                    // proceed passes on the rebuilt request. The incoming request is left as it
                    // was, since OkHttp requests are immutable and newBuilder starts from a copy.
                    return chain.proceed(request.build());
                })
                .build();
        // baseUrl is read only once, here, so a later change in what API.getBaseUrl returns does
        // not reach requests.
        retrofit = new Retrofit.Builder()
                .baseUrl(API.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call returns the router of the single Cicerone, so every presenter given a router
     * navigates through the same one.
     */
    public Router getRouter() {
        return cicerone.getRouter();
    }

    /**
     * This is the navigator holder paired with that router; the router's commands run on the
     * navigator a screen sets here.
     */
    public NavigatorHolder getNavigatorHolder() {
        return cicerone.getNavigatorHolder();
    }

    public CamerasInteractor getCamerasInteractor() {
        return new CamerasInteractorImplKt(
                new CamerasRepositoryImpl(apiErrorHandler, retrofit.create(CamerasService.class)));
    }

    public void inject(FavoritesPresenter presenter) {
        presenter.setInteractor(new FavoritesInteractorImpl(
                new FavoritesRepositoryImpl(apiErrorHandler, retrofit.create(FavoritesService.class))));
        // FavoritesPresenter is the only presenter here that gets the router through a setter.
        // ProjectObjectsPresenter gets it through its injector.
        presenter.setRouter(getRouter());
    }

    public void inject(MortgageAllOffersPresenter presenter) {
        // Each mortgage presenter gets its own instance from mortgageCalculatorInteractor, with
        // its own repository and service.
        presenter.setInteractor(mortgageCalculatorInteractor());
    }

    public void inject(MortgageCalculatorPresenter presenter) {
        presenter.setInteractor(mortgageCalculatorInteractor());
    }

    public void inject(PublicZoneMyPlacePresenter presenter) {
        presenter.setPublicZoneMyPlaceInteractor(new PublicZoneMyPlaceInteractorImpl(
                new PublicZoneMyPlaceRepositoryImpl(apiErrorHandler, retrofit.create(PublicZoneMyPlaceService.class))));
    }

    public void inject(ProjectObjectDetailsPresenter presenter) {
        // Each lambda builds a new interactor with its own repository and service every time it is
        // invoked.
        ProjectObjectDetailsPresenter_MembersInjector.create(
                () -> new ProjectObjectDetailsInteractorImpl(
                        new OfferDetailsRepositoryImpl(apiErrorHandler, retrofit.create(OfferDetailsService.class))),
                () -> new OfferRenovationInteractorImpl(
                        new OfferRenovationRepositoryImpl(apiErrorHandler, retrofit.create(OfferRenovationService.class)))
        ).injectMembers(presenter);
    }

    public void inject(ProjectObjectsPresenter presenter) {
        // The router is passed as a method reference, so it is taken from the shared Cicerone
        // whenever the injector calls it.
        ProjectObjectsPresenter_MembersInjector.create(this::getRouter).injectMembers(presenter);
    }

    /**
     * This helper is shared by both mortgage inject overloads. It returns a new interactor over a
     * new MortgageRepositoryImpl on every call.
     */
    private MortgageCalculatorInteractor mortgageCalculatorInteractor() {
        return new MortgageCalculatorInteractorImpl(
                new MortgageRepositoryImpl(apiErrorHandler, retrofit.create(MortgageCalculatorService.class)));
    }
}
