/*
 * Process-wide container built once as INSTANCE: its constructor creates each shared helper, store
 * and service and then publishes them through final fields. Most members are built here with fixed
 * construction codes, one is the existing Emitter singleton, and the display helper is picked by
 * the running platform level. Because every field is final and set in the constructor, the
 * container's members cannot be swapped after initialization.
 */
package app.container;

import android.os.Build;

import dialogs.AddNumberFragment;
import dialogs.DialogMessageData;

import settings.SettingsStore;

import rows.RowHolder;

import ads.core.DataReader;
import ads.core.FlowFactory;
import ads.core.KeyedStore;
import utils.ObjectFactory;
import ads.core.ObjectHolder;
import ads.core.Registry;
import ads.core.Transformer;

import util.ApiCompat;
import util.ApiCompat26;
import util.ApiCompat28;
import util.ApiCompat30;
import util.CacheHelper;
import util.Prefs;
import screen.ScreenStateHolder;

import app.calllog.CallLogHelper;
import app.ui.ViewPool;

import events.Emitter;
import monitoring.Monitor;
import tasks.TaskQueue;
import timing.TimerSource;
import tracking.Tracker;

public final class AppContainer {

    /**
     * Created during class initialization, so the first use of AppContainer constructs every
     * member at once.
     */
    public static final AppContainer INSTANCE = new AppContainer();

    public final DialogMessageData cookieStore;
    public final AddNumberFragment cacheStore;
    public final ScreenStateHolder screenState;
    public final KeyedStore store;
    /**
     * Holds the platform-level-specific helper chosen in the constructor.
     */
    public final ApiCompat displayInfo;
    public final SettingsStore settings;
    public final FlowFactory flowFactory;
    public final Prefs prefs;
    public final Registry registry;
    public final Emitter emitter;
    public final ViewPool viewPool;
    public final RowHolder rowHolder;
    public final CacheHelper cache;
    public final ObjectFactory factory;
    public final KeyedStore loader;
    public final ObjectHolder resolver;
    public final TaskQueue queue;
    public final Monitor monitor;
    public final AddNumberFragment dataCache;
    public final KeyedStore sessionStore;
    public final TimerSource timer;
    public final Tracker tracker;
    public final Transformer transformer;
    public final CallLogHelper callLogHelper;
    public final DataReader reader;
    public final KeyedStore holder;

    public AppContainer() {
        DialogMessageData cookieValue = new DialogMessageData(13);
        // cacheStore and dataCache are both AddNumberFragment instances, told apart only by
        // construction codes 15 and 14.
        AddNumberFragment cacheValue = new AddNumberFragment(15);
        ScreenStateHolder screenValue = new ScreenStateHolder();
        // store, loader, sessionStore and holder are four separate KeyedStore instances, all built
        // with argument 0.
        KeyedStore storeValue = new KeyedStore(0);
        ApiCompat displayValue;
        // Levels are checked from highest down so the first match wins; level 29 fails the 30
        // check and gets ApiCompat28, and anything below 26 gets the base ApiCompat.
        if (Build.VERSION.SDK_INT >= 30) {
            displayValue = new ApiCompat30();
        } else if (Build.VERSION.SDK_INT >= 28) {
            displayValue = new ApiCompat28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            displayValue = new ApiCompat26();
        } else {
            displayValue = new ApiCompat();
        }
        SettingsStore settingsValue = new SettingsStore(4, 0);
        FlowFactory flowValue = new FlowFactory();
        Prefs prefsValue = new Prefs();
        Registry registryValue = new Registry();
        // Emitter is the only member taken from an existing shared instance rather than built
        // here.
        Emitter emitterValue = Emitter.INSTANCE;
        ViewPool viewPoolValue = new ViewPool(2);
        RowHolder rowValue = new RowHolder(27);
        CacheHelper cacheMValue = new CacheHelper();
        ObjectFactory factoryValue = new ObjectFactory(6);
        KeyedStore loaderValue = new KeyedStore(0);
        ObjectHolder resolverValue = new ObjectHolder(7);
        Monitor monitorValue = new Monitor();
        TaskQueue queueValue = new TaskQueue();
        AddNumberFragment dataValue = new AddNumberFragment(14);
        new DialogMessageData(14);
        KeyedStore sessionValue = new KeyedStore(0);
        TimerSource timerValue = new TimerSource(12, 0);
        Tracker trackerValue = new Tracker(7);
        new RowHolder(16);
        Transformer transformerValue = new Transformer();
        CallLogHelper callLogValue = new CallLogHelper(1, 0);
        DataReader readerValue = new DataReader();
        KeyedStore holderValue = new KeyedStore(0);

        // Fields are assigned only after every object above has been built, so an exception in any
        // of those constructors makes class initialization fail and INSTANCE never becomes
        // available.
        this.cookieStore = cookieValue;
        this.cacheStore = cacheValue;
        this.screenState = screenValue;
        this.store = storeValue;
        this.displayInfo = displayValue;
        this.settings = settingsValue;
        this.flowFactory = flowValue;
        this.prefs = prefsValue;
        this.registry = registryValue;
        this.emitter = emitterValue;
        this.viewPool = viewPoolValue;
        this.rowHolder = rowValue;
        this.cache = cacheMValue;
        this.factory = factoryValue;
        this.loader = loaderValue;
        this.resolver = resolverValue;
        this.queue = queueValue;
        this.monitor = monitorValue;
        this.dataCache = dataValue;
        this.sessionStore = sessionValue;
        this.timer = timerValue;
        this.tracker = trackerValue;
        this.transformer = transformerValue;
        this.callLogHelper = callLogValue;
        this.reader = readerValue;
        this.holder = holderValue;
    }
}
