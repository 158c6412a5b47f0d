/*
 * Abstract application base that wires up process-wide services at startup. The constructor
 * records the start time once and registers an activity tracker. onCreate builds a composite
 * logger from the application logger, the subclass's modules and, when debug utilities are
 * enabled, a default analytics logger. That logger feeds both the exception handler and
 * AnalyticsHub. onCreate then installs the default uncaught-exception handler, creates an
 * analytics session, runs the startup coordinator on the main thread and builds the purchase
 * manager from createAppConfig. Static fields expose the single application instance and a lazily
 * created key-value store.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrolio.foundation.android.ZenrolioExceptionHandler;

import lib.framework.common.android.settings.experience.DefaultUserExperienceSettings;

import java.util.ArrayList;
import java.util.List;

import zenvetec.mirror.MirrorApplication;

public abstract class BaseApplication extends Application {
    public static DefaultKeyValueStore instance;
    public static MirrorApplication appInstance;
    public final SuspendFunctionOwner appScope;
    public final ZenrolioExceptionHandler exceptionHandler;
    public final StartupCoordinator startupCoordinator;
    public AnalyticsSession analyticsSession;
    /** The user experience settings (RatingConfigAb reads them as ApplicationDelegateBase's). */
    public final DefaultUserExperienceSettings userExperienceSettings = new DefaultUserExperienceSettings();

    public BaseApplication() {
        // The start time is recorded only while it is still zero, so a later construction keeps
        // the first timestamp and registers no second tracker.
        if(StartupTimer.startTime == 0L) {
            StartupTimer.startTime = Clock.currentTimeMillis();
            // Type 3 falls to the default branch of StartupTask.run, which reports the AppStartup
            // event at most once.
            StartupTask onActivityLifecycleCallbacks = new StartupTask(3);
            this.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(((MirrorApplication)this), onActivityLifecycleCallbacks));
        }
        appInstance = (MirrorApplication)this;
        this.appScope = SuspendFunctionOwner.INSTANCE;
        this.exceptionHandler = new ZenrolioExceptionHandler();
        this.startupCoordinator = new StartupCoordinator();
    }

    public abstract AppConfig createAppConfig();

    public static KeyValueStore getPreferences() {
        // Created on the first call; later calls return the same store.
        if (instance == null) {
            appInstance.getClass();
            instance = new DefaultKeyValueStore();
        }
        return instance;
    }

    public static BaseApplication getInstance() {
        // If no application has been constructed, the process is killed before the field is
        // returned.
        if(BaseApplication.appInstance == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return BaseApplication.appInstance;
    }

    public abstract List getModules();

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        this.appScope.getClass();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ArrayList loggers = new ArrayList();
        loggers.add(new ApplicationLogger(this));
        // Each item from getModules goes into the same list, so the composite logs to the
        // subclass's modules too.
        loggers.addAll(this.getModules());
        if(DebugUtils.isEnabled()) {
            loggers.add(new DefaultAnalyticsLogger());
        }
        CompositeLogger compositeLogger = new CompositeLogger(loggers);
        // The handler gets the logger before it is wrapped and installed below.
        this.exceptionHandler.logger = compositeLogger;
        AnalyticsHub.initialize(compositeLogger);
        ZenrolioExceptionHandler handler = this.exceptionHandler;
        handler.getClass();
        // Wrapping is skipped when a ChainedExceptionHandler is already the default, so the
        // handler is not chained twice.
        if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof ChainedExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ChainedExceptionHandler(handler));
        }
        this.appScope.getClass();
        this.analyticsSession = new AnalyticsSession(new DefaultKeyValueStore(), new SessionValueProvider(9));
        StartupAction startupAction = new StartupAction(this, 0);
        StartupCoordinator coordinator = this.startupCoordinator;
        coordinator.getClass();
        CoordinatorRunnable coordinatorRunnable = new CoordinatorRunnable(0, coordinator, startupAction);
        // run on the main thread
        if(Looper.myLooper() == Looper.getMainLooper()) {
            coordinatorRunnable.run();
        }
        else {
            new Handler(Looper.getMainLooper()).post(coordinatorRunnable);
        }
        // When the coordinator runnable is posted rather than run, it may run after this
        // assignment.
        this.exceptionHandler.session = this.analyticsSession;
        DebugUtils.isEnabled();
        AppConfig config = this.createAppConfig();
        PurchaseManager.Companion.getClass();
        // The purchase manager may be created only once per process; a second onCreate reaches the
        // illegal-state throw.
        if(PurchaseManager.Companion.getInstance() == null) {
            PurchaseManager.Companion.setInstance(new PurchaseManager(config.productsConfig, config.subscriptionsConfig, config.billingOptions));
            return;
        }
        Preconditions.throwIllegalState("Already initialized");
    }
}
