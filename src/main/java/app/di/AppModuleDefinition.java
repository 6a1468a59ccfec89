/*
 * Fills a Koin module with the app's definitions, one block per type, each time the module is
 * built. Each block wraps a shared, stateless factory object in a BeanDefinition: root scope, no
 * qualifier, no extra bound types. The block then adds that definition to the module's definition
 * set, and view model blocks also flag the definition they just added. Six types are singles,
 * built once on first request; the rest are factories that build a new object on every request.
 * Definitions run only when an instance is asked for, so block order matters only for
 * HistoryRepository. It is bound twice, and the later binding is the only one with override
 * enabled.
 */
package app.di;

import android.content.ContentResolver;

import app.ads.NativeAdManager;
import app.music.core.modules.device.local.DeviceRepository;
import app.music.browser.MediaBrowserConnection;
import app.music.addsongtoplaylist.offline.OfflineRepository;
import app.playlist.online.OnlineRepository;
import app.music.uidisplay.uidevicelist.LVDeviceRepository;
import app.music.uidisplay.download.AppDatabaseViewModel;
import app.music.download.listdownloading.DownloadingRepository;
import app.history.HistoryRepository;
import app.alarm.MainRepository;
import app.devicelist.DeviceSongRepository;
import app.music.playlist.PlaylistRepository;
import app.trending.viewmodel.TopSongsRepository;
import app.playlist.detail.PlaylistDetailRepository;
import app.search2.SearchRepository;
import app.splash.SplashThemeRepository;
import app.theme.ui.ThemeDatabaseHolder;
import app.music.theme.detail.ui.DatabaseHolder;
import app.trending.TrendingRepository;
import com.app.music.modules.appdatabase.AppDatabase;
import com.app.music.uidisplay.uiaddsongtoplaylist.offline.OfflineViewModel;
import com.app.music.uidisplay.uiaddsongtoplaylist.online.OnlineViewModel;
import com.app.music.uidisplay.uidevicelist.DeviceViewModel;
import com.app.music.uidisplay.uidownload.LVDownloadActViewModel;
import com.app.music.uidisplay.uidownload.listdownloaded.LVDownloadedViewModel;
import com.app.music.uidisplay.uidownload.listdownloading.LVDownloadingViewModel;
import com.app.music.uidisplay.uihistory.LVHistoryViewModel;
import com.app.music.uidisplay.uimain.LVMainViewModel;
import com.app.music.uidisplay.uimain.devicelist.LVDeviceListInsideViewModel;
import com.app.music.uidisplay.uimain.history.LVHistoryFragViewModel;
import com.app.music.uidisplay.uimain.playlist.LVPlayerInsideMainViewModel;
import com.app.music.uidisplay.uimain.top.LVTopViewModel;
import com.app.music.uidisplay.uiplaylist.LVDetailPlaylistViewModel;
import com.app.music.uidisplay.uisplash.TYSplashViewModel;
import com.app.music.uidisplay.uisuggestion.TYSearchViewModel;
import com.app.music.uidisplay.uitheme.TYThemeViewModel;
import com.app.music.uidisplay.uitheme.detailtheme.LVDetailThemeViewModel;
import com.app.music.uidisplay.uitrending.TYTrendingViewModel;
import com.app.music.widget.playlist.DialogSelectPlaylistViewModel;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

// Registers the app's singletons, factories and view models in the module.
public final class AppModuleDefinition extends Lambda implements Function1 {
    /**
     * The object holds no state, so this one shared instance is what AppModule passes to the
     * module builder.
     */
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    /**
     * Arity one: the builder calls invoke with the module being filled as the receiver.
     */
    public AppModuleDefinition() {
        super(1);
    }

    /**
     * Runs once per build of the module. It adds 42 definitions covering 41 types, and 19 of those
     * definitions are flagged as view models; the returned value carries no data.
     */
    @Override
    public Object invoke(Object moduleObject) {
        // The Kotlin receiver check makes a null module fail here, before any definition is added.
        Module module = (Module) moduleObject;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // AppDatabase is a single, so one database object is created on first request and shared
        // by every type that fetches it. DownloadingRepositoryFactory, for example, fetches it
        // through scope.get.
        AppDatabaseDefinition appDatabaseFactory = AppDatabaseDefinition.INSTANCE;
        // The first flag is override and the second is created-at-start. These are combined with
        // the module's own flags, which AppModule sets to false, so this definition is lazy and
        // may not duplicate another.
        Options options = module.makeOptions(false, false);
        // The definition lives in the root scope, so a root-scope lookup such as the scope.get
        // calls in the factory classes can find it.
        Qualifier scopeQualifier = module.getRootScope();
        // With no secondary types, the instance is found only by its exact class, never by a
        // supertype or an interface.
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        // The null third argument is the qualifier, which is what lets unqualified lookups like
        // scope.get(class, null, null) match. Each definition gets its own fresh property map, so
        // no two definitions share properties.
        BeanDefinition definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, appDatabaseFactory, Kind.Single, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        // Adding to the definition set is where a second definition for the same type, scope and
        // qualifier is refused unless its options allow override.
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // MediaBrowserConnection is the second single. Both download view model creators in this
        // package fetch it, so they receive the same connection object.
        Function2 mediaBrowserFactory = MediaBrowserConnectionFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // Apart from the local variable name, this follows the same pattern as the other blocks,
        // with Kind.Single.
        BeanDefinition mediaBrowserDefinition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(MediaBrowserConnection.class), null, mediaBrowserFactory, Kind.Single, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), mediaBrowserDefinition);
        // ContentResolver is also a single: every request after the first returns the instance its
        // factory produced the first time.
        Function2 contentResolverFactory = ContentResolverFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ContentResolver.class), null, contentResolverFactory, Kind.Single, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // Each block resets options, scope and secondary types before building its definition, so
        // no value carries over from the previous block.
        Function2 deviceRepositoryFactory = DeviceRepositoryDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // DeviceRepository is a factory, so every request builds a new object and any state it
        // holds belongs to that one requester.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, deviceRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 nativeAdFactory = NativeAdManagerDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // NativeAdManager is a factory as well, so requesters never share an instance.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(NativeAdManager.class), null, nativeAdFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 searchRepositoryFactory = SearchRepoDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // SearchRepository is a plain factory with no view model flag, so it is resolved with an
        // ordinary get.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(SearchRepository.class), null, searchRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 searchViewModelFactory = SearchViewModelDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(TYSearchViewModel.class), null, searchViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // This flags whatever object the variable definition currently holds. It must directly
        // follow the assignment it targets, because a block inserted in between would move the
        // flag onto the wrong definition.
        ModuleExtKt.setIsViewModel(definition);

        Function2 deviceSongFactory = DeviceListRepoDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // This is app.devicelist.DeviceSongRepository. A different class with the same simple name
        // is bound later from the downloaded-songs package, and because the classes differ both
        // definitions can coexist in the set.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DeviceSongRepository.class), null, deviceSongFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 deviceListViewModelFactory = DeviceListViewModelDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVDeviceListInsideViewModel.class), null, deviceListViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // Flags LVDeviceListInsideViewModel only; the repository definition before it stays
        // unflagged.
        ModuleExtKt.setIsViewModel(definition);

        Function2 playerUiStateFactory = PlayerUiStateFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // PlaylistRepository is a factory, so every new player view model is built on a fresh state
        // object.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlaylistRepository.class), null, playerUiStateFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // The player view model is registered after its state object. Resolution does not depend
        // on this order, since each factory runs only on request.
        Function2 playerViewModelFactory = PlayerMainViewModelFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVPlayerInsideMainViewModel.class), null, playerViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // Flagged as a view model, so Koin's Android view model lookup can find this definition.
        ModuleExtKt.setIsViewModel(definition);

        Function2 playlistDetailRepositoryFactory = PlaylistDetailRepositoryFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // PlaylistDetailRepository is a factory, so every request receives a new instance.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlaylistDetailRepository.class), null, playlistDetailRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 playlistDetailViewModelFactory = PlaylistDetailFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVDetailPlaylistViewModel.class), null, playlistDetailViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // Flags LVDetailPlaylistViewModel, the definition assigned just above.
        ModuleExtKt.setIsViewModel(definition);

        Function2 selectPlaylistViewModelFactory = DialogPlaylistFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // DialogSelectPlaylistViewModel is the only view model here that has no plain definition
        // registered directly before it.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DialogSelectPlaylistViewModel.class), null, selectPlaylistViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 themeDetailHolderFactory = ThemeDetailHolderFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // This DatabaseHolder comes from the theme detail package. It is a separate class from
        // ThemeDatabaseHolder, which is bound later, so the two definitions do not clash.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DatabaseHolder.class), null, themeDetailHolderFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 themeDetailViewModelFactory = ThemeDetailViewModelFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVDetailThemeViewModel.class), null, themeDetailViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // Flags the theme detail view model; it does not affect the DatabaseHolder factory above.
        ModuleExtKt.setIsViewModel(definition);

        Function2 deviceListRepositoryFactory = LVDeviceRepositoryFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // LVDeviceRepository is a single, unlike most repositories here, so every device view
        // model reads the same instance.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVDeviceRepository.class), null, deviceListRepositoryFactory, Kind.Single, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 deviceViewModelFactory = DeviceViewModelDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // DeviceViewModel is a factory definition. Because the kind is factory, each creation call
        // builds a new object, and keeping one per screen is left to Android's view model store.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, deviceViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 mainRepositoryFactory = MainRepositoryDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // MainRepository is a single, so the first instance built is returned to every later
        // request for the lifetime of the container.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(MainRepository.class), null, mainRepositoryFactory, Kind.Single, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 mainViewModelFactory = MainViewModelDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // LVMainViewModel stays a factory even though the MainRepository definition above is a
        // single.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVMainViewModel.class), null, mainViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 trendingRepositoryFactory = TrendingRepoDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // TrendingRepository is the last of the six singles; it is created on its first request,
        // not when the module loads.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(TrendingRepository.class), null, trendingRepositoryFactory, Kind.Single, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 trendingViewModelFactory = TrendingViewModelDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // Flagged as a view model by the call that follows.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(TYTrendingViewModel.class), null, trendingViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 downloadedRepositoryFactory = DownloadRepoDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // The class is written fully qualified because the simple name DeviceSongRepository is
        // already imported for the device list package. The two classes resolve as separate types.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(app.music.download.listdownloaded.DeviceSongRepository.class), null, downloadedRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 downloadedViewModelFactory = DownloadedViewModelDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // LVDownloadedViewModel is registered as a factory and then flagged.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVDownloadedViewModel.class), null, downloadedViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 downloadRepositoryFactory = AppDatabaseViewModelDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // AppDatabaseViewModel is bound as a plain factory with no view model flag.
        // DownloadActViewModelCreator therefore gets a new one through scope.get every time it
        // builds its view model.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AppDatabaseViewModel.class), null, downloadRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 downloadViewModelFactory = DownloadActViewModelCreator.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // This uses DownloadActViewModelCreator, which pulls in the AppDatabaseViewModel factory
        // above and the MediaBrowserConnection single.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVDownloadActViewModel.class), null, downloadViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 downloadingRepositoryFactory = DownloadingRepositoryFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // DownloadingRepository is a factory, so each LVDownloadingViewModel gets its own
        // repository while all of them share the AppDatabase single.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DownloadingRepository.class), null, downloadingRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 downloadingViewModelFactory = DownloadingViewModelCreator.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // Built by DownloadingViewModelCreator from the repository above and the shared
        // MediaBrowserConnection.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVDownloadingViewModel.class), null, downloadingViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 historyRepositoryFactory = HistoryRepositoryFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // HistoryRepository pairs with LVHistoryViewModel; the history fragment's view model uses
        // the HistoryRepository bound again at the end.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, historyRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 historyViewModelFactory = HistoryViewModelFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // Uses the first HistoryRepository binding's factory object only if the later binding does
        // not take its place.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVHistoryViewModel.class), null, historyViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 offlineRepositoryFactory = OfflineRepositoryFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // OfflineRepository is a factory, so every request builds a new object.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(OfflineRepository.class), null, offlineRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 offlineViewModelFactory = OfflineViewModelFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // OfflineViewModel is registered as a factory and flagged below.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(OfflineViewModel.class), null, offlineViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 onlineRepositoryFactory = OnlineRepositoryFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // OnlineRepository is a factory, like its offline counterpart.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(OnlineRepository.class), null, onlineRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 onlineViewModelFactory = OnlineViewModelFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // Flagged below; it has the same kind and scope as the other view models.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(OnlineViewModel.class), null, onlineViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 topSourceFactory = TrendingViewModelFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // TopSongsRepository is bound as a factory without the view model call, so it serves as the
        // source for LVTopViewModel rather than as a screen view model.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(TopSongsRepository.class), null, topSourceFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 topViewModelFactory = TopViewModelFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // LVTopViewModel is flagged as a view model, unlike the TopSongsRepository definition
        // above it.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVTopViewModel.class), null, topViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 themeHolderFactory = ThemeDatabaseHolderFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // ThemeDatabaseHolder is a factory that is separate from the theme detail DatabaseHolder
        // bound earlier.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ThemeDatabaseHolder.class), null, themeHolderFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 themeViewModelFactory = ThemeViewModelFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // TYThemeViewModel is registered as a factory and flagged below.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(TYThemeViewModel.class), null, themeViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        Function2 splashRepositoryFactory = SplashThemeRepositoryFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // SplashThemeRepository is a factory, so every request receives a new instance.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(SplashThemeRepository.class), null, splashRepositoryFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 splashViewModelFactory = SplashViewModelFactory.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // TYSplashViewModel is registered as a factory and flagged below.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(TYSplashViewModel.class), null, splashViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        ModuleExtKt.setIsViewModel(definition);

        // HistoryRepoDefinition is a different factory object from the one used for the first
        // HistoryRepository binding.
        Function2 historyOverrideFactory = HistoryRepoDefinition.INSTANCE;
        // Binds HistoryRepository a second time, so it may override the definition above.
        options = module.makeOptions(true, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // Same root scope, same type and same null qualifier as the earlier HistoryRepository
        // definition, so the set sees a duplicate. Only the override flag above keeps this add
        // from being refused. Moving this block ahead of the first binding would make that first
        // add fail instead.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, historyOverrideFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        Function2 historyFragViewModelFactory = HistoryFragViewModelDefinition.INSTANCE;
        options = module.makeOptions(false, false);
        scopeQualifier = module.getRootScope();
        secondaryTypes = EmptyList.INSTANCE;
        // LVHistoryFragViewModel is registered after the overriding HistoryRepository definition.
        definition = new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LVHistoryFragViewModel.class), null, historyFragViewModelFactory, Kind.Factory, secondaryTypes, options, new Properties(new ConcurrentHashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), definition);
        // This is the last flag call. Any definition appended after it would need its own flag
        // call to count as a view model.
        ModuleExtKt.setIsViewModel(definition);

        // The Unit return satisfies Function1; the module builder relies only on the definitions
        // added to module.
        return Unit.INSTANCE;
    }
}
