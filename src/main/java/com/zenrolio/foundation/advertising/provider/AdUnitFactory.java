/*
 * Creates ad units by resolving the factory that each configuration names and delegating to it.
 * Runtime exceptions and errors become a logged error and a null unit.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

import u9.ServiceResolver;

import w6.UsageLogger;

public class AdUnitFactory implements IAdUnitFactory {
    private UsageLogger usageLogger;
    private ServiceResolver serviceResolver;

    public AdUnitFactory(UsageLogger usageLogger, ServiceResolver serviceResolver) {
        this.usageLogger = usageLogger;
        this.serviceResolver = serviceResolver;
    }

    @Override
    public IAdUnit create(AdUnitConfiguration adConfig) {
        IAdUnit adUnit = null;
        try {
            Class<?> factoryClass = adConfig.getFactoryClass();
            // Throws ClassCastException, caught below, when the resolved object is not an instance
            // of the configured class or of IAdUnitFactory.
            IAdUnitFactory factory = (IAdUnitFactory) factoryClass.cast(serviceResolver.resolve());
            adUnit = factory.create(adConfig);
        } catch (RuntimeException e) {
            // Example: settings name "Top" is logged as "ErrorInitializingTop", and the caller
            // receives null.
            usageLogger.logError("ErrorInitializing" + adConfig.getSettingsName(), e);
        } catch (Error e) {
            usageLogger.logError("ErrorInitializing" + adConfig.getSettingsName(), e);
        }

        return adUnit;
    }
}
