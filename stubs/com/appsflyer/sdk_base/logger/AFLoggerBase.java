// Stand-in for the AppsFlyer SDK's logger base (com.appsflyer:af-android-sdk), which no registry here serves: unnamed.CallbackDispatcher only names the type.
package com.appsflyer.sdk_base.logger;

public abstract class AFLoggerBase {
}
