/*
 * Builds the ad object graph once, in the constructor. Inputs from AppComponent and the host,
 * settings, context, registry, dispatchers and clock arguments become factories, each made from
 * ones created earlier; most are kept as public final fields, and many are wrapped with
 * ScopedSource.of. Values such as cacheStore, hostFactory, Shared.executor, clientProvider,
 * consentProvider, rewardProvider and cacheProvider are shared by many consumers. Grouped inputs
 * are packed into SourceSet and KeyedSourceMap objects that feed the mediator, responseFactory and
 * dispatcher. Most accessors call get() on a source and cast the result; getSession, getLogger and
 * createRequest instead read the context, read the settings or build a new component.
 */
package app.ads;

import base.RequestConstants;
import common.HostQueryFactory;
import common.SettingsConfigFactory;
import common.SettingsSelectorFactory;
import common.TestModeFactory;
import core.Dispatchers;
import internal.Fallbacks;
import java.util.List;
import registry.AdRegistry;
import support.Factories;

/**
 * All wiring happens in the constructor, and no field is reassigned afterwards because every field
 * is final.
 */
public final class AdDependencies extends AdComponentBase {
    /**
     * Holds this. As a field initializer it is set before the constructor body runs, so the body
     * can wrap it in selfHolder for the app-open renderer, and createRequest hands it to each
     * AdRequestComponent.
     */
    public final AdDependencies self = this;
    /**
     * Many fields below are typed only as InstanceSource, and several share a factory class with
     * others. Read the constructor assignment, not the field name, to see what a field produces.
     */
    public final AppComponent appComponent;
    public final AdContext context;
    public final AdSettings settings;
    /**
     * One ContextStore over the constructor's context. The renderer, loader, gate, cache config,
     * response and many event factories all receive this same instance.
     */
    public final ContextStore cacheStore;
    public final InstanceSource clientProvider;
    public final InstanceSource fallbackProvider;
    public final InstanceSource rendererProvider;
    public final LoaderFactory loader;
    public final CacheGate cacheGate;
    public final InstanceSource sdkProvider;
    public final InstanceSource requestProvider;
    public final InstanceSource signalsProvider;
    public final InstanceSource rendererFactory;
    public final InstanceSource signalFactory;
    public final InstanceSource pageProvider;
    public final InstanceSource viewProvider;
    public final InstanceSource viewFactory;
    public final InstanceSource sessionProvider;
    public final InstanceSource consentProvider;
    public final InstanceSource loggerProvider;
    public final UrlBuilder urlBuilder;
    public final InstanceSource urlLoaderProvider;
    public final InstanceSource adLoader;
    public final InstanceSource rewardProvider;
    public final InstanceSource contentUrlOptOutProvider;
    public final PolicyChecker policyChecker;
    public final InstanceSource testProvider;
    public final InstanceSource adRequestProvider;
    public final InstanceSource deviceInfoProvider;
    public final DispatchListenerFactory dispatcherListener;
    public final InstanceSource measurementProvider;
    public final InstanceSource measurementListenerProvider;
    public final InstanceSource screenProvider;
    public final InstanceSource bannerProvider;
    public final InstanceSource screenListenerProvider;
    public final ConsentListenerFactory hostConsentListener;
    public final SettingsObserverFactory settingsObserver;
    public final InstanceSource gateProvider;
    public final ExecutorTaskFactory gateListener;
    public final InstanceSource rewardStateProvider;
    public final InstanceSource rewardLoaderProvider;
    public final InstanceSource cacheConfigProvider;
    public final InstanceSource cacheProvider;
    public final CacheManager cacheManager;
    public final InstanceSource sessionStateProvider;
    public final InstanceSource networkProvider;
    public final InstanceSource coordinatorProvider;
    public final InstanceSource coordinatorListenerProvider;
    public final InstanceSource mediator;
    public final InstanceSource timeProvider;
    public final InstanceSource responseProvider;
    public final InstanceSource rendererConfigProvider;
    public final InstanceSource firstPartyRendererProvider;
    public final InstanceSource rendererMapProvider;
    public final InstanceSource impressionListenerProvider;
    public final InstanceSource fetchProvider;
    public final InstanceSource clickListenerProvider;
    public final InstanceSource gestureProvider;
    public final InstanceSource gestureListenerProvider;
    public final InstanceSource screenEventProvider;
    public final InstanceSource deviceEventProvider;
    public final InstanceSource dispatcher;
    public final HostConverterFactory converter;
    public final SettingsListenerFactory listener;
    public final CacheReceiverFactory receiver;
    public final SessionFactory setup;
    public final SettingsConfigFactory config;
    public final DispatchListenerFactory tracker;
    public final InstanceSource validator;
    public final PageFactory dispatch;
    public final SettingsStrategyFactory strategy;
    public final SettingsListenerFactory contributor;
    public final MediatorFactory formatter;
    public final InstanceSource emitter;
    public final PlatformFactory platform;
    public final SettingsResourceFactory resource;
    public final SettingsObserverFactory resolver;
    public final SettingsTransformerFactory transformer;
    public final InstanceSource converter2;
    public final InstanceSource observers;
    public final InstanceSource collector;
    public final HostManagerFactory manager;
    public final SettingsSelectorFactory selector;
    public final SettingsTargetFactory target;
    public final InstanceSource injector;
    public final InstanceSource deserializer;
    public final SettingsCompilerFactory serializer;
    public final AnalyzerFactory analyzer;
    public final SettingsBufferFactory buffer;
    public final InstanceSource tree;
    public final SettingsResourceFactory executor;
    public final SettingsTransformerFactory scheduler;

    /**
     * A final field or local must be assigned before it is passed on. Moving a statement above the
     * one that builds its input therefore stops compiling, and that keeps the dependency order in
     * place. Only measurementFactory and hitFactory go through InstanceHolder.ofNullable; the
     * other parameters are passed as they are.
     */
    public AdDependencies(AppComponent appComponent, AdRegistry registry, Dispatchers dispatchers, AdClock clock, Host host, AdSettings settings, AdContext context, MeasurementFactory measurementFactory, HitFactory hitFactory) {
        this.appComponent = appComponent;
        this.context = context;
        this.settings = settings;
        this.cacheStore = new ContextStore(context);

        // The same appComponent.httpClient also reaches DeviceInfoFactory and GestureSourceFactory
        // directly. clientProvider wraps it for the loader, the event aggregator, the renderer
        // config, the pipeline, eventDispatch and getAdLoader.
        InstanceSource okHttpClient = appComponent.httpClient;
        this.clientProvider = ScopedSource.of(new ClientSourceFactory(okHttpClient, 6));
        this.fallbackProvider = ScopedSource.of(Fallbacks.fallback);
        // One Host.defaultFactory value is shared by the renderer, the loader, hostSet, and the
        // network, audio and signal-state event factories.
        HostFactory hostFactory = Host.defaultFactory;
        this.rendererProvider = ScopedSource.of(new RendererSourceFactory(
                appComponent.userAgent,
                appComponent.scheduler,
                this.cacheStore,
                this.fallbackProvider,
                hostFactory,
                1));
        // Read once into a local, so every factory below that takes sharedExecutor gets the same
        // ExecutorSource. appComponent.uiExecutor and backgroundExecutor are separate and go only
        // where they are passed by name.
        ExecutorSource sharedExecutor = Shared.executor;
        // Kept as a plain factory without ScopedSource.of. It needs clientProvider and
        // rendererProvider, so it must follow them, and it is next used as the first argument of
        // the dispatcher factory.
        this.loader = new LoaderFactory(
                appComponent.sdkConfig,
                appComponent.appContext,
                appComponent.time,
                this.cacheStore,
                hostFactory,
                this.clientProvider,
                this.rendererProvider);
        // Built from appContext alone and passed to requestProvider and responseFactory.
        this.cacheGate = new CacheGate(appComponent.appContext);

        this.sdkProvider = ScopedSource.of(Factories.sdkInfo);
        // Takes sdkProvider, so sdkProvider is assigned on the line before. Its product feeds the
        // signal collector, measurementProvider and the first-party renderer.
        this.requestProvider = ScopedSource.of(new RequestSourceFactory(
                appComponent.appContext,
                this.cacheGate,
                appComponent.time,
                RequestConstants.defaults,
                this.sdkProvider, 0));
        this.signalsProvider = ScopedSource.of(androidx.activity.k_2.K);
        this.rendererFactory = ScopedSource.of(androidx.activity.l_2.G);
        int mapSizeHint = KeyedSourceMap.sizeHint;
        // Two slots for the two ComponentKind entries put below. The built map and requestProvider
        // go into the signal collector, which is then wrapped together with sharedExecutor.
        KeyedSourceBuilder componentBuilder = new KeyedSourceBuilder(2);
        componentBuilder.put(ComponentKind.SIGNALS, this.signalsProvider);
        componentBuilder.put(ComponentKind.RENDERER, this.rendererFactory);
        KeyedSourceMap factoryMap = componentBuilder.build();
        SignalCollectorFactory signalCollector = new SignalCollectorFactory(this.requestProvider, factoryMap);
        // ConsentSourceFactory is built here and again for consentProvider, deviceInfoProvider,
        // screenProvider, propertyEvents and coordinatorProvider. Each construction uses different
        // argument types and a different trailing integer, so each instance stands apart.
        this.signalFactory = ScopedSource.of(new ConsentSourceFactory(sharedExecutor, signalCollector, 3));

        int setSizeHint = SourceSet.sizeHint;
        // A SourceSet takes a list of single sources and a list of source sets. Here there are two
        // sources and no sets, and each newList size equals the number of items added.
        List pageSources = Shared.newList(2);
        List pageSourceSets = Shared.newList(0);
        pageSources.add(Defaults.signalSource);
        pageSources.add(Shared.defaultSignal);
        SourceSet pageSet = new SourceSet(pageSources, pageSourceSets);
        // pageProvider and viewFactory must both exist before sessionProvider, which takes them
        // together with sharedExecutor.
        this.pageProvider = ScopedSource.of(new PageFactory(this.rendererProvider, pageSet, appComponent.uiExecutor, 1));
        List viewSources = Shared.newList(1);
        List viewSourceSets = Shared.newList(0);
        viewSources.add(androidx.lifecycle.f0_2.C);
        SourceSet viewSet = new SourceSet(viewSources, viewSourceSets);
        // viewSet is built before viewProvider, but viewFactory needs both, so it comes after the
        // two.
        this.viewProvider = ScopedSource.of(new ViewSourceFactory(this.sdkProvider, 2));
        this.viewFactory = ScopedSource.of(new ViewListenerFactory(viewSet, this.viewProvider, 2));
        this.sessionProvider = ScopedSource.of(new SessionFactory(this.pageProvider, sharedExecutor, this.viewFactory, 1));

        // Combines consentState with sdkConfig. The same consentProvider is then paired with host
        // in hostSignal, hostConsentListener, hostConsentEvents, querySource and the host-based
        // fields at the end.
        this.consentProvider = ScopedSource.of(new ConsentSourceFactory(appComponent.consentState, appComponent.sdkConfig, 5));
        // Not kept as a field; it enters signalSet only, as one of its two source sets.
        HostSignalFactory hostSignal = new HostSignalFactory(host, this.consentProvider, sharedExecutor, 2);
        this.loggerProvider = ScopedSource.of(androidx.activity.k_2.M);
        UrlContextFactory urlContext = new UrlContextFactory(appComponent.appContext);
        // urlBuilder feeds urlRequest, then urlLoader, then urlLoaderProvider, and it is also
        // passed to the coordinator. That is why it is kept as a field rather than a local.
        this.urlBuilder = new UrlBuilder(urlContext, appComponent.networkState);
        UrlRequestFactory urlRequest = new UrlRequestFactory(this.urlBuilder, appComponent.preferences);
        UrlLoaderFactory urlLoader = new UrlLoaderFactory(this.loggerProvider, urlRequest);
        this.urlLoaderProvider = ScopedSource.of(new ExecutorTaskFactory(urlLoader, sharedExecutor, 5));

        // Signal sources feeding the ad loader
        List signalSources = Shared.newList(2);
        List signalSourceSets = Shared.newList(2);
        // The adds are interleaved. sessionProvider and urlLoaderProvider go in as single sources,
        // in that order, and signalFactory and hostSignal go in as sets.
        signalSourceSets.add(this.signalFactory);
        signalSources.add(this.sessionProvider);
        signalSourceSets.add(hostSignal);
        signalSources.add(this.urlLoaderProvider);
        SourceSet signalSet = new SourceSet(signalSources, signalSourceSets);
        SignalSetFactory signalSetFactory = new SignalSetFactory(signalSet);
        // adLoader gets both sharedExecutor and backgroundExecutor. It is later taken by
        // rewardLoaderProvider, responseFactory, the pipeline and the dispatcher.
        this.adLoader = ScopedSource.of(new AdLoaderSourceFactory(sharedExecutor, appComponent.backgroundExecutor, signalSetFactory, 4));

        NpaSettingFactory npaSetting = new NpaSettingFactory(appComponent.npaSetting, 0);
        // A one-entry map keyed "setAppMeasurementNPA". PolicyChecker receives it separately from
        // the eight ad settings built below.
        KeyedSourceBuilder measurementBuilder = new KeyedSourceBuilder(1);
        measurementBuilder.put("setAppMeasurementNPA", npaSetting);
        KeyedSourceMap measurementSettings = measurementBuilder.build();
        // rewardProvider is one of the most widely shared sources. The cookie setting,
        // rewardState, the reward loaders, several event factories, responseProvider, the
        // first-party and app-open renderers, and rewardInfo all take it.
        this.rewardProvider = ScopedSource.of(new RewardSourceFactory(context, appComponent.appContext, 0));
        CookieSettingFactory cookieSetting = new CookieSettingFactory(this.rewardProvider, 0);
        // Uses the same ViewSourceFactory class as viewProvider, but over browserSetting and with
        // a different trailing integer.
        ViewSourceFactory renderInBrowserSetting = new ViewSourceFactory(appComponent.browserSetting, 0);
        this.contentUrlOptOutProvider = ScopedSource.of(new ContentSettingFactory(appComponent.preferences, 1));
        VerticalSettingFactory verticalSetting = new VerticalSettingFactory(appComponent.preferences, 0);
        ConsentConfigFactory consentConfig = new ConsentConfigFactory(appComponent.appContext, 0);
        InstanceSource debugSettings = appComponent.debugSettings;
        // Three of the eight settings come from appComponent.debugSettings: inspectorGesture,
        // testMode and policyViolations. gateProvider and debugEvents read the same source later.
        ClientSourceFactory inspectorGesture = new ClientSourceFactory(debugSettings, 0);
        TestModeFactory testMode = new TestModeFactory(debugSettings, 2);
        PolicySettingFactory policyViolations = new PolicySettingFactory(debugSettings, 0);
        // Eight slots for the eight puts. The keys are plain strings, so the compiler does not
        // catch a misspelt key. contentUrlOptOutProvider is the only entry also kept as a field.
        KeyedSourceBuilder settingsBuilder = new KeyedSourceBuilder(8);
        settingsBuilder.put("setCookie", cookieSetting);
        settingsBuilder.put("setRenderInBrowser", renderInBrowserSetting);
        settingsBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptOutProvider);
        settingsBuilder.put("contentVerticalOptedOutSetting", verticalSetting);
        settingsBuilder.put("setAppMeasurementConsentConfig", consentConfig);
        settingsBuilder.put("setInspectorGesture", inspectorGesture);
        settingsBuilder.put("setTestMode", testMode);
        settingsBuilder.put("setPolicyViolations", policyViolations);
        KeyedSourceMap adSettings = settingsBuilder.build();
        // Holds both keyed maps. It is not wrapped in a ScopedSource and goes straight into the
        // dispatcher.
        this.policyChecker = new PolicyChecker(measurementSettings, adSettings);

        // violations is used only by adRequestProvider.
        ViolationsFactory violations = new ViolationsFactory(appComponent.violationLog, appComponent.adIdSource, appComponent.eventLogger, appComponent.packageInfo);
        // This TestModeFactory wraps fallbackProvider with 6 and is separate from testMode over
        // debugSettings with 2. testProvider is taken by adRequestProvider, the pipeline and the
        // dispatcher.
        this.testProvider = ScopedSource.of(new TestModeFactory(this.fallbackProvider, 6));
        this.adRequestProvider = ScopedSource.of(new RequestSourceFactory(settings, appComponent.uiExecutor, violations, this.testProvider, appComponent.requestTracker));
        this.deviceInfoProvider = ScopedSource.of(new ConsentSourceFactory(appComponent.appContext, appComponent.scheduler, 8));
        this.dispatcherListener = new DispatchListenerFactory(dispatchers, this.deviceInfoProvider, 2);
        // One holder is shared by measurementProvider and measurementEvents. It uses ofNullable,
        // the same variant that is later given a literal null for emptyHolder.
        InstanceHolder measurementFactoryHolder = InstanceHolder.ofNullable(measurementFactory);
        // measurementProvider needs requestProvider. It then feeds the measurement, impression and
        // click listeners, validator, emitter and observers, each built with sharedExecutor and a
        // different trailing integer.
        this.measurementProvider = ScopedSource.of(new MeasurementSourceFactory(this.requestProvider, measurementFactoryHolder, 3));
        this.measurementListenerProvider = ScopedSource.of(new MeasurementListenerFactory(this.measurementProvider, sharedExecutor, 2));
        // screenProvider and bannerProvider are used together three times, with sharedExecutor
        // each time: in screenListenerProvider, screenEventProvider and collector.
        this.screenProvider = ScopedSource.of(new ConsentSourceFactory(this.rendererProvider, appComponent.userAgent, 4));
        this.bannerProvider = ScopedSource.of(new ConsentListenerFactory(this.viewProvider, appComponent.packageInfo, appComponent.scheduler, 0));
        this.screenListenerProvider = ScopedSource.of(new ScreenListenerFactory(this.screenProvider, sharedExecutor, this.bannerProvider, 2));
        // hostConsentListener and settingsObserver are kept as fields and later become the two
        // source sets of listenerSet.
        this.hostConsentListener = new ConsentListenerFactory(host, this.consentProvider);
        this.settingsObserver = new SettingsObserverFactory(settings, 0);
        this.gateProvider = ScopedSource.of(new GateSourceFactory(appComponent.debugSettings, this.cacheStore, this.fallbackProvider, 4));
        // gateListener is an unwrapped ExecutorTaskFactory in listenerSet. gateEvents later builds
        // a ClickListenerFactory from the same gateProvider for the ad event set.
        this.gateListener = new ExecutorTaskFactory(this.gateProvider, sharedExecutor, 3);
        // One rewardState instance is shared by rewardStateProvider, rewardStateEvents and
        // responseFactory.
        RewardStateFactory rewardState = new RewardStateFactory(this.rewardProvider);
        this.rewardStateProvider = ScopedSource.of(new RewardLoaderFactory(this.rewardProvider, rewardState, 5));
        this.rewardLoaderProvider = ScopedSource.of(new ExecutorTaskFactory(this.adLoader, this.rewardProvider, 4));
        // This is a chain: cacheConfigProvider feeds cacheProvider, which feeds cacheManager.
        // cacheProvider is also paired with registry in the impression, click, receiver, tracker,
        // formatter and converter2 factories.
        this.cacheConfigProvider = ScopedSource.of(new CacheConfigFactory(appComponent.uiExecutor, appComponent.scheduler, this.cacheStore, 1));
        this.cacheProvider = ScopedSource.of(new CacheSourceFactory(appComponent.uiExecutor, this.cacheConfigProvider, 1));
        this.cacheManager = new CacheManager(this.cacheProvider);

        // Event sources collected into one set
        CacheEventFactory cacheEvents = new CacheEventFactory(this.cacheManager, appComponent.webViewSource, this.cacheProvider, this.deviceInfoProvider, this.cacheStore, this.rendererProvider);
        // Built from appComponent.adapterEvents. That same source is also added to the event set
        // directly, so it appears in both forms.
        AdapterEventFactory adapterEventSource = new AdapterEventFactory(appComponent.adapterEvents, this.cacheStore, appComponent.appContext, appComponent.deviceProperties, 3);
        MeasurementSourceFactory uiEvents = new MeasurementSourceFactory(appComponent.uiExecutor, this.cacheStore, 4);
        List hostSources = Shared.newList(1);
        List hostSourceSets = Shared.newList(0);
        hostSources.add(hostFactory);
        SourceSet hostSet = new SourceSet(hostSources, hostSourceSets);
        PlatformFactory platformEvents = new PlatformFactory(sharedExecutor, appComponent.appContext, hostSet, 4);
        LocationEventFactory locationEvents = new LocationEventFactory(sharedExecutor, appComponent.connectivity, appComponent.locationSource, appComponent.storageSource, 3);
        RewardEventFactory rewardEvents = new RewardEventFactory(this.rewardProvider, sharedExecutor, 6);
        ClientSourceFactory hostEvents = new ClientSourceFactory(hostSet, 4);
        ContextEventSource contextEventSource = new ContextEventSource(context);
        RewardLoaderFactory contextEvents = new RewardLoaderFactory(sharedExecutor, contextEventSource, 6);
        ExecutorTaskFactory appContextEvents = new ExecutorTaskFactory(appComponent.appContext, sharedExecutor, 6);
        DeviceEventFactory rewardStateEvents = new DeviceEventFactory(rewardState, this.rewardStateProvider, 2);
        MeasurementEventFactory measurementEvents = new MeasurementEventFactory(measurementFactoryHolder, 4);
        TimeEventFactory timeEvents = new TimeEventFactory(this.cacheStore, appComponent.time, appComponent.scheduler);
        ViewListenerFactory appEvents = new ViewListenerFactory(sharedExecutor, appComponent.appContext, 3);
        // Kept as a field although, within the constructor, only sessionEvents takes it.
        this.sessionStateProvider = ScopedSource.of(new PlatformFactory(appComponent.lifecycleSource, appComponent.appContext, sharedExecutor, 2));
        ClickListenerFactory sessionEvents = new ClickListenerFactory(this.sessionStateProvider, sharedExecutor, 8);
        HostListenerFactory clockEvents = new HostListenerFactory(sharedExecutor, appComponent.appContext, appComponent.time, 3);
        MeasurementSourceFactory contextInfoEvents = new MeasurementSourceFactory(sharedExecutor, appComponent.appContext, 7);
        VerticalSettingFactory executorEvents = new VerticalSettingFactory(sharedExecutor, 3);
        ConsentListenerFactory windowEvents = new ConsentListenerFactory(appComponent.windowSource, sharedExecutor, appComponent.appContext, 1);
        ClientSourceFactory executorInfoEvents = new ClientSourceFactory(sharedExecutor, 5);
        CacheSourceFactory browserEvents = new CacheSourceFactory(sharedExecutor, appComponent.browserSetting, 6);
        ConsentSourceFactory propertyEvents = new ConsentSourceFactory(sharedExecutor, appComponent.deviceProperties, 7);
        // Assigned just before networkEvents, the only local that takes it.
        this.networkProvider = ScopedSource.of(new ContentSettingFactory(appComponent.connectivity, 6));
        NetworkEventFactory networkEvents = new NetworkEventFactory(appComponent.backgroundExecutor, hostFactory, appComponent.signalCollector, this.rewardProvider, this.cacheStore, this.networkProvider, appComponent.connectivity);
        DeviceEventFactory contextStateEvents = new DeviceEventFactory(sharedExecutor, appComponent.appContext, 3);
        InstanceHolder hitFactoryHolder = InstanceHolder.ofNullable(hitFactory);
        TestModeFactory hitEvents = new TestModeFactory(hitFactoryHolder, 7);
        MeasurementSourceFactory sdkEvents = new MeasurementSourceFactory(this.sdkProvider, this.fallbackProvider, 6);
        AudioEventFactory audioEvents = new AudioEventFactory(sharedExecutor, appComponent.audioSource, this.cacheStore, hostFactory, 1);
        DeviceEventFactory debugEvents = new DeviceEventFactory(sharedExecutor, appComponent.debugSettings, 1);
        SignalEventFactory signalStateEvents = new SignalEventFactory(appComponent.backgroundExecutor, hostFactory, this.rewardProvider, this.cacheStore, appComponent.sdkConfig);
        MeasurementListenerFactory cacheStoreEvents = new MeasurementListenerFactory(sharedExecutor, this.cacheStore, 5);
        AudioEventFactory propertyStateEvents = new AudioEventFactory(appComponent.appContext, appComponent.deviceProperties, appComponent.backgroundExecutor, sharedExecutor, 0);
        HostListenerFactory schedulerEvents = new HostListenerFactory(sharedExecutor, this.cacheStore, appComponent.taskScheduler, 2);
        CookieSettingFactory contextSettingEvents = new CookieSettingFactory(appComponent.appContext, 3);
        // The 34 passed here equals the number of k calls that follow.
        androidx.appcompat.widget.m_2 eventSetBuilder = new androidx.appcompat.widget.m_2(34, 0);
        eventSetBuilder.k(cacheEvents);
        eventSetBuilder.k(adapterEventSource);
        eventSetBuilder.k(uiEvents);
        eventSetBuilder.k(platformEvents);
        eventSetBuilder.k(locationEvents);
        eventSetBuilder.k(rewardEvents);
        eventSetBuilder.k(hostEvents);
        eventSetBuilder.k(contextEvents);
        eventSetBuilder.k(appContextEvents);
        eventSetBuilder.k(rewardStateEvents);
        eventSetBuilder.k(measurementEvents);
        eventSetBuilder.k(timeEvents);
        eventSetBuilder.k(appEvents);
        eventSetBuilder.k(sessionEvents);
        eventSetBuilder.k(clockEvents);
        // This entry and appComponent.signalEvents come straight from appComponent instead of
        // being built here.
        eventSetBuilder.k(appComponent.adapterEvents);
        eventSetBuilder.k(contextInfoEvents);
        eventSetBuilder.k(appComponent.signalEvents);
        eventSetBuilder.k(executorEvents);
        eventSetBuilder.k(windowEvents);
        eventSetBuilder.k(executorInfoEvents);
        eventSetBuilder.k(browserEvents);
        eventSetBuilder.k(propertyEvents);
        eventSetBuilder.k(networkEvents);
        eventSetBuilder.k(contextStateEvents);
        eventSetBuilder.k(hitEvents);
        eventSetBuilder.k(sdkEvents);
        eventSetBuilder.k(audioEvents);
        eventSetBuilder.k(debugEvents);
        eventSetBuilder.k(signalStateEvents);
        eventSetBuilder.k(cacheStoreEvents);
        eventSetBuilder.k(propertyStateEvents);
        eventSetBuilder.k(schedulerEvents);
        eventSetBuilder.k(contextSettingEvents);
        // The event set goes into the aggregator together with clientProvider and eventLogger. The
        // aggregator then reaches the coordinator and the dispatcher through responseFactory.
        SourceSet eventSet = eventSetBuilder.l();
        EventAggregatorFactory eventAggregator = new EventAggregatorFactory(appComponent.appContext, eventSet, this.clientProvider, appComponent.eventLogger);
        // responseFactory is a local used twice: by the coordinator and by the dispatcher.
        AdResponseFactory responseFactory = new AdResponseFactory(this.adLoader, appComponent.time, rewardState, this.cacheGate, this.rewardStateProvider, this.rewardLoaderProvider, appComponent.preferences, this.sdkProvider, eventAggregator);
        CoordinatorFactory coordinator = new CoordinatorFactory(appComponent.appContext, responseFactory, this.loggerProvider, this.urlBuilder, appComponent.preferences);
        // coordinatorProvider is taken by coordinatorListenerProvider and by injector.
        this.coordinatorProvider = ScopedSource.of(new ConsentSourceFactory(coordinator, appComponent.preferences, 6));
        this.coordinatorListenerProvider = ScopedSource.of(new CoordinatorListenerFactory(this.coordinatorProvider, sharedExecutor, 6));

        // Five single listeners and two listener sets, matching the newList sizes. listenerSet
        // feeds mediator, whose product getRenderer returns.
        List listenerSources = Shared.newList(5);
        List listenerSourceSets = Shared.newList(2);
        listenerSources.add(this.dispatcherListener);
        listenerSources.add(this.measurementListenerProvider);
        listenerSources.add(this.screenListenerProvider);
        listenerSourceSets.add(this.hostConsentListener);
        listenerSourceSets.add(this.settingsObserver);
        listenerSources.add(this.gateListener);
        listenerSources.add(this.coordinatorListenerProvider);
        SourceSet listenerSet = new SourceSet(listenerSources, listenerSourceSets);
        this.mediator = ScopedSource.of(new MediatorFactory(settings, listenerSet, 2));
        ContextRequestSource contextRequest = new ContextRequestSource(context);
        this.timeProvider = ScopedSource.of(Defaults.clockSource);
        // Needs adRequestProvider, cacheManager, rewardProvider, contextRequest and timeProvider,
        // so it is built after all of them. Its only consumer is the pipeline.
        this.responseProvider = ScopedSource.of(new ResponseSourceFactory(this.adRequestProvider, appComponent.time, this.cacheManager, appComponent.webViewSource, this.rewardProvider, contextRequest, this.timeProvider, appComponent.uiExecutor, appComponent.lifecycleSource, 1));

        // Uses of rather than ofNullable, since self is this and is already set when the
        // constructor body runs.
        InstanceHolder selfHolder = InstanceHolder.of(self);
        this.rendererConfigProvider = ScopedSource.of(new LocationEventFactory(appComponent.appContext, appComponent.backgroundExecutor, appComponent.renderConfig, this.clientProvider, 0));
        CookieSettingFactory cookieStoreSetting = new CookieSettingFactory(appComponent.cookieStore, 2);
        // firstPartyRendererProvider must exist before appOpenRenderer, which takes it along with
        // selfHolder.
        this.firstPartyRendererProvider = ScopedSource.of(new FirstPartyRendererFactory(this.rewardProvider, appComponent.lifecycleSource, this.rendererConfigProvider, appComponent.time, appComponent.settingsTarget, this.requestProvider, cookieStoreSetting));
        AppOpenRendererFactory appOpenRenderer = new AppOpenRendererFactory(selfHolder, this.rewardProvider, appComponent.appInfo, this.firstPartyRendererProvider, this.cacheStore, appComponent.time, Factories.rendererExecutor, 2);
        KeyedSourceBuilder rendererBuilder = new KeyedSourceBuilder(1);
        // The only renderer entry. The map is wrapped by PolicySettingFactory into
        // rendererMapProvider, which goes to the pipeline.
        rendererBuilder.put("FirstPartyRendererAppOpenInterstitial", appOpenRenderer);
        KeyedSourceMap renderers = rendererBuilder.build();
        this.rendererMapProvider = ScopedSource.of(new PolicySettingFactory(renderers, 1));
        // The pipeline collects adLoader, adRequestProvider, mediator, responseProvider,
        // rendererMapProvider, testProvider and clientProvider. Only the dispatcher takes it.
        AdPipelineFactory pipeline = new AdPipelineFactory(appComponent.appContext, this.adLoader, this.adRequestProvider, this.mediator, this.responseProvider, appComponent.requestTracker, this.rendererMapProvider, appComponent.backgroundExecutor, this.testProvider, this.clientProvider);

        // Paired with cacheImpression in fetchSet. That set is wrapped into fetchProvider, which
        // is one of the dispatcher's inputs.
        CacheImpressionFactory cacheImpression = new CacheImpressionFactory(registry, this.cacheProvider, 1);
        this.impressionListenerProvider = ScopedSource.of(new ViewListenerFactory(this.measurementProvider, sharedExecutor, 1));
        List fetchSources = Shared.newList(2);
        List fetchSourceSets = Shared.newList(0);
        fetchSources.add(cacheImpression);
        fetchSources.add(this.impressionListenerProvider);
        SourceSet fetchSet = new SourceSet(fetchSources, fetchSourceSets);
        this.fetchProvider = ScopedSource.of(new ConsentConfigFactory(fetchSet, 2));
        // emptyHolder fills the dispatcher argument between fetchProvider and deviceSignal.
        InstanceHolder emptyHolder = InstanceHolder.ofNullable(null);

        ContextInfoFactory contextInfo = new ContextInfoFactory(appComponent.appContext);
        // deviceInfo is shared by deviceSignal, which goes to the dispatcher, and rewardSignal,
        // which goes into eventDispatch.
        DeviceInfoFactory deviceInfo = new DeviceInfoFactory(appComponent.appContext, appComponent.appInfo, appComponent.screenInfo, appComponent.displayInfo, appComponent.cacheDirectory, appComponent.httpClient);
        DeviceSignalFactory deviceSignal = new DeviceSignalFactory(contextInfo, deviceInfo);
        RewardInfoFactory rewardInfo = new RewardInfoFactory(this.rewardProvider);
        RewardSignalFactory rewardSignal = new RewardSignalFactory(rewardInfo, deviceInfo);
        EventDispatchFactory eventDispatch = new EventDispatchFactory(appComponent.appContext, this.cacheStore, rewardSignal, sharedExecutor, appComponent.backgroundExecutor, this.loggerProvider, this.clientProvider, 0);
        // Built with SourceSetBuilder instead of the two-list SourceSet constructor; its single
        // entry is eventDispatch.
        SourceSetBuilder dispatchBuilder = new SourceSetBuilder();
        dispatchBuilder.add(eventDispatch);
        BuiltSourceSet dispatchSet = dispatchBuilder.build();

        CacheClickFactory cacheClick = new CacheClickFactory(registry, this.cacheProvider, 0);
        this.clickListenerProvider = ScopedSource.of(new ClickListenerFactory(this.measurementProvider, sharedExecutor, 4));
        this.gestureProvider = ScopedSource.of(new GestureSourceFactory(appComponent.appContext, this.cacheStore, appComponent.time, appComponent.preferences, appComponent.locationSource, appComponent.httpClient, 0));
        this.gestureListenerProvider = ScopedSource.of(new GestureListenerFactory(clock, this.gestureProvider, 1));
        this.screenEventProvider = ScopedSource.of(new ScreenEventFactory(this.screenProvider, sharedExecutor, this.bannerProvider, 2));
        HostListenerFactory hostConsentEvents = new HostListenerFactory(host, this.consentProvider);
        SettingsTargetFactory settingsEvents = new SettingsTargetFactory(1, settings);
        ClickListenerFactory gateEvents = new ClickListenerFactory(this.gateProvider, sharedExecutor, 6);
        WindowInfoFactory windowInfo = new WindowInfoFactory(appComponent.appContext, appComponent.windowSource);
        // deviceEventProvider is not added to eventSources; it is passed to the set-building call
        // as its own argument.
        this.deviceEventProvider = ScopedSource.of(new DeviceEventFactory(windowInfo, sharedExecutor, 0));
        List eventSources = Shared.newList(6);
        List eventSourceSets = Shared.newList(2);
        eventSources.add(cacheClick);
        eventSources.add(this.clickListenerProvider);
        eventSources.add(this.gestureListenerProvider);
        eventSources.add(this.screenEventProvider);
        eventSourceSets.add(hostConsentEvents);
        eventSourceSets.add(settingsEvents);
        eventSources.add(gateEvents);
        SourceSet adEventSet = androidx.appcompat.widget.s1_2.h(eventSources, this.deviceEventProvider, eventSources, eventSourceSets);
        EventSetFactory eventSetFactory = new EventSetFactory(adEventSet);
        // eventGroup takes dispatchSet and the ad event set built from eventSources,
        // deviceEventProvider and eventSourceSets, and enters the dispatcher as one argument.
        EventGroupFactory eventGroup = new EventGroupFactory(dispatchSet, eventSetFactory);

        // The last source in the main chain. It consumes loader, cacheStore, adLoader,
        // policyChecker, the pipeline, fetchProvider, deviceSignal, responseFactory, eventGroup
        // and testProvider, so it must come after all of them.
        this.dispatcher = ScopedSource.of(new AdDispatcherFactory(
                this.loader,
                this.cacheStore,
                this.adLoader,
                this.policyChecker,
                pipeline,
                this.fetchProvider,
                emptyHolder,
                deviceSignal,
                responseFactory,
                eventGroup,
                this.testProvider));

        // The fields from here to the end are built last. Nothing above takes them, and each
        // depends only on host with consentProvider, settings, registry with cacheProvider,
        // measurementProvider, coordinatorProvider or the screen and banner pair.
        this.converter = new HostConverterFactory(host, this.consentProvider, 1);
        this.listener = new SettingsListenerFactory(settings, 0);
        this.receiver = new CacheReceiverFactory(registry, this.cacheProvider, 1);
        this.setup = new SessionFactory(host, this.consentProvider);
        this.config = new SettingsConfigFactory(1, settings);
        this.tracker = new DispatchListenerFactory(registry, this.cacheProvider, 0);
        this.validator = ScopedSource.of(new MeasurementValidatorFactory(this.measurementProvider, sharedExecutor, 3));
        this.dispatch = new PageFactory(host, this.consentProvider);
        this.strategy = new SettingsStrategyFactory(0, settings);
        this.contributor = new SettingsListenerFactory(settings, 1);
        this.formatter = new MediatorFactory(registry, this.cacheProvider, 1);
        this.emitter = ScopedSource.of(new MeasurementSourceFactory(this.measurementProvider, sharedExecutor, 2));
        this.platform = new PlatformFactory(host, this.consentProvider);
        this.resource = new SettingsResourceFactory(settings, 0);
        this.resolver = new SettingsObserverFactory(settings, 1);
        this.transformer = new SettingsTransformerFactory(settings, 1);
        this.converter2 = ScopedSource.of(new CacheConverterFactory(registry, this.cacheProvider, 1));
        this.observers = ScopedSource.of(new CoordinatorListenerFactory(this.measurementProvider, sharedExecutor, 4));
        this.collector = ScopedSource.of(new CacheConfigFactory(this.screenProvider, sharedExecutor, this.bannerProvider, 3));
        this.manager = new HostManagerFactory(host, this.consentProvider);
        this.selector = new SettingsSelectorFactory(2, settings);
        this.target = new SettingsTargetFactory(0, settings);
        this.injector = ScopedSource.of(new ClickListenerFactory(this.coordinatorProvider, sharedExecutor, 7));
        // querySet has no single sources and two source sets, querySource and compiler. It is
        // wrapped into deserializer.
        HostQueryFactory querySource = new HostQueryFactory(host, this.consentProvider);
        SettingsCompilerFactory compiler = new SettingsCompilerFactory(settings, 1);
        List querySources = Shared.newList(0);
        List querySourceSets = Shared.newList(2);
        querySourceSets.add(querySource);
        querySourceSets.add(compiler);
        SourceSet querySet = new SourceSet(querySources, querySourceSets);
        this.deserializer = ScopedSource.of(new ContentSettingFactory(querySet, 3));
        this.serializer = new SettingsCompilerFactory(settings, 0);
        this.analyzer = new AnalyzerFactory();
        this.buffer = new SettingsBufferFactory(1, settings);
        // Like querySet, treeSet holds only a set, here settingsTree, and no single sources.
        SettingsTreeFactory settingsTree = new SettingsTreeFactory(1, settings);
        List treeSources = Shared.newList(0);
        List treeSourceSets = Shared.newList(1);
        treeSourceSets.add(settingsTree);
        SourceSet treeSet = new SourceSet(treeSources, treeSourceSets);
        this.tree = ScopedSource.of(new ContentSettingFactory(treeSet, 2));
        this.executor = new SettingsResourceFactory(settings, 1);
        this.scheduler = new SettingsTransformerFactory(settings, 0);
    }

    /**
     * Reads the session straight from the context. The cast runs before Checks.notNull, so a value
     * of another type fails with ClassCastException before it is checked.
     */
    @Override
    public final SessionState getSession() {
        SessionState sessionState = (SessionState) this.context.sessionState;
        Checks.notNull(sessionState);
        return sessionState;
    }

    /**
     * Returns whatever the dispatcher source yields, cast to AdDispatcher.
     */
    @Override
    public final AdDispatcher getConfig() {
        return (AdDispatcher) this.dispatcher.get();
    }

    /**
     * Builds a new AdRequestComponent on every call, sharing appComponent and this graph; nothing
     * is cached between calls.
     */
    @Override
    public final AdRequestComponent createRequest(
            AppBarBinding binding,
            RequestOptions options,
            RequestCallback callback) {
        return new AdRequestComponent(this.appComponent, this.self, binding, options, callback);
    }

    /**
     * Returns the product of mediator, which is built from settings and listenerSet, cast to
     * AdRenderer.
     */
    @Override
    public final AdRenderer getRenderer() {
        return (AdRenderer) this.mediator.get();
    }

    /**
     * Returns the product of clientProvider, which wraps appComponent.httpClient, cast to
     * ClientHandle.
     */
    @Override
    public final ClientHandle getAdLoader() {
        return (ClientHandle) this.clientProvider.get();
    }

    /**
     * Reads the logger field straight from settings, with no source, so it returns whatever that
     * field currently holds.
     */
    @Override
    public final AdLogger getLogger() {
        return this.settings.logger;
    }
}
