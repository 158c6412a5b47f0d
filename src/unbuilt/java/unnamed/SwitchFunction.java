/*
 * One Function1 whose behaviour is chosen entirely by kind, bundling many small unrelated
 * callbacks into one class. The branches cover string normalisation, adding a camera-permission
 * retry type to a result sink, filtering coroutine context elements by dispatcher type, a debug
 * unlock check, toggling debug drawer rows, Remote Config fetch intervals, key/value formatting,
 * dependency registry wiring, error logging, class adapter lookup, reading ids from a SQL
 * statement and a fixed preference key. Several branches read or write shared static state in
 * DebugUtils, so their results depend on earlier calls such as the unlock in kind 3.
 */
package unnamed;

import android.view.View;

import com.zenrolio.foundation.android.userinteraction.drawer.component.DrawerDebugItem;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import zenvetec.mirror.view.activity.MainActivity;

public final class SwitchFunction implements Function1 {
    /**
     * Any value above 20 falls through to the default branch.
     */
    public final int kind;

    /**
     * The fragment argument is not stored, so this constructor is the same as passing kind 1.
     */
    public SwitchFunction(CameraControllersFragment cameraControllersFragment) {
        this.kind = 1;
    }

    public SwitchFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object result = null;
        boolean z = true;
        switch (i) {
            case 0:
                String str = (String) obj;
                // These getClass() calls serve only to throw NullPointerException when the
                // argument is null.
                str.getClass();
                String lowerCase = str.toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                // Lower-casing uses Locale.ROOT so the result does not change with the device
                // language. The lower-cased text is then passed through StringsKt.U before being
                // returned.
                return StringsKt.U(lowerCase).toString();
            case 1:
                ResultSink resultSink = (ResultSink) obj;
                PermissionRequest[] permissionRequestArr = CameraControllersFragment.viewBindingProperties;
                resultSink.getClass();
                // The boolean is read under the flag name "android.permission.CAMERA_KEY",
                // defaulting to false. For example, an unset flag yields the INITIAL key, and true
                // yields the RETRY key.
                String type = (FeatureFlags.instance.getBoolean("android.permission.CAMERA".concat("_KEY"), false) ? RetryMode.RETRY : RetryMode.INITIAL).key();
                // This cast requires the sink to be a ResultSinkImpl, otherwise
                // ClassCastException.
                ResultSinkImpl resultSinkImpl = (ResultSinkImpl) resultSink;
                Param.Companion.getClass();
                Param param = Param.factory.create("type", type);
                // Appended rather than replaced, so each call adds another type param.
                resultSinkImpl.params.add(param);
                return Unit.INSTANCE;
            case 2:
                CoroutineContext.Element coroutineElement = (CoroutineContext.Element) obj;
                // Returns the element only if it is a TaskDispatcher2 and null otherwise, which
                // suits a find-by-type lookup over context elements.
                if (coroutineElement instanceof TaskDispatcher2) {
                    result = (TaskDispatcher2) coroutineElement;
                }
                return result;
            case 3:
                String keyword = (String) obj;
                keyword.getClass();
                DebugUtils debugUtils = DebugUtils.INSTANCE;
                debugUtils.getClass();
                byte[] bArr = DebugUtils.expected;
                // The debug flag is switched on only when the XOR-masked keyword matches the expected bytes
                if (keyword.length() == bArr.length) {
                    int length = bArr.length;
                    int index = 0;
                    while (true) {
                        if (index < length) {
                            // Casting the char to byte keeps only its low 8 bits. DebugUtils.key
                            // is read at the same index, so it must be at least as long as
                            // expected.
                            if (((byte) (((byte) keyword.charAt(index)) ^ DebugUtils.key[index])) != bArr[index]) {
                                break;
                            }
                            index++;
                        } else {
                            // Reached only after every index matched. This branch never sets the
                            // flag back to false.
                            DebugUtils.flagDelegate.setValue(debugUtils, DebugUtils.properties[1], Boolean.TRUE);
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 4:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ArrayList arrayList = DebugUtils.drawerItems;
                int size = arrayList.size();
                int itemIndex = 0;
                while (itemIndex < size) {
                    Object holder = arrayList.get(itemIndex);
                    itemIndex++;
                    // Every holder in the shared list must be a DrawerDebugItemHolder, or the cast
                    // fails.
                    View view = ((DrawerDebugItemHolder) holder).item;
                    int drawerItemValue = DrawerDebugItem.d;
                    // 0 is View.VISIBLE and 8 is View.GONE, so true shows every debug row and
                    // false removes them from layout.
                    view.setVisibility(booleanValue ? 0 : 8);
                }
                return Unit.INSTANCE;
            case 5:
                CoroutineContext.Element executorElement = (CoroutineContext.Element) obj;
                // Same filter as kind 2, but for ExecutorDispatcher elements.
                if (executorElement instanceof ExecutorDispatcher) {
                    result = (ExecutorDispatcher) executorElement;
                }
                return result;
            case 6:
                FirebaseRemoteConfigSettings.Builder builder = (FirebaseRemoteConfigSettings.Builder) obj;
                AppLogger appLogger = Logger2.logger;
                builder.getClass();
                long j;
                // With debug enabled the interval is 5 seconds. Otherwise 24 hours converted to
                // seconds gives 86400.
                if (DebugUtils.isEnabled()) {
                    DurationCompanion durationCompanion = Duration.Companion;
                    DurationUnit durationUnit = DurationUnit.SECONDS;
                    j = Duration.toLong(DurationFactory.of(5, durationUnit), durationUnit);
                } else {
                    DurationCompanion durationCompanion2 = Duration.Companion;
                    j = Duration.toLong(DurationFactory.of(24, DurationUnit.HOURS), DurationUnit.SECONDS);
                }
                builder.setMinimumFetchIntervalInSeconds(j);
                return Unit.INSTANCE;
            case 7:
                Pair pair = (Pair) obj;
                pair.getClass();
                // component1 must be a String and component2 a FirebaseRemoteConfigValue. The key,
                // "=" and the value's string form go to Strings.joinKeyValue.
                return Strings.joinKeyValue((String) pair.component1(), "=", ((FirebaseRemoteConfigValue) pair.component2()).asString());
            case 8:
                ((Target) obj).getClass();
                return Unit.INSTANCE;
            case 9:
                ((Target) obj).getClass();
                return Unit.INSTANCE;
            case 10:
                ((Target) obj).getClass();
                return Unit.INSTANCE;
            case 11:
                ((Target) obj).getClass();
                return Unit.INSTANCE;
            case 12:
                ((Target) obj).getClass();
                return Unit.INSTANCE;
            case 13:
                ((Target) obj).getClass();
                return Unit.INSTANCE;
            case 14:
                // Each module key is mapped to the factory map of a fresh Scope in which its
                // service keys are bound. Each Factory's second argument differs per binding, and
                // the same ServiceT key appears in three separate scopes.
                Registry.Builder builder2 = (Registry.Builder) obj;
                builder2.getClass();
                ModuleCore moduleCore = ModuleCore.INSTANCE;
                moduleCore.getClass();
                // The module is assigned before any bindings are added.
                builder2.module = moduleCore;
                Registry.Key.Companion.getClass();
                Registry.Key key = new Registry.Key(ModuleCore.class, null);
                Map map = builder2.bindings;
                Registry.Builder.Scope scope = builder2.new Scope();
                Factory factory = new Factory(scope, 1);
                Registry.Key.Companion.getClass();
                scope.bind(new Registry.Key(ServiceS.class, null), factory);
                Factory factory2 = new Factory(scope, 2);
                scope.bind(new Registry.Key(ServiceU.class, null), factory2);
                // The scope's factory map is stored after both binds, so the entry contains
                // ServiceS and ServiceU.
                map.put(key, scope.factories);
                Registry.Key key2 = new Registry.Key(ModuleI.class, null);
                Registry.Builder.Scope scope2 = builder2.new Scope();
                Factory factory3 = new Factory(scope2, 7);
                Registry.Key.Companion.getClass();
                scope2.bind(new Registry.Key(ServiceR.class, null), factory3);
                Factory factory4 = new Factory(scope2, 8);
                scope2.bind(new Registry.Key(ServiceV.class, null), factory4);
                map.put(key2, scope2.factories);
                KeySelector keySelector = new KeySelector(3);
                // ServiceD and ServiceF are bound directly on the builder, not inside a module
                // scope.
                builder2.bind(new Registry.Key(ServiceD.class, null), keySelector);
                KeySelector keySelector2 = new KeySelector(4);
                builder2.bind(new Registry.Key(ServiceF.class, null), keySelector2);
                // Nothing is bound in this scope, so ServiceH maps to an empty scope's factories.
                map.put(new Registry.Key(ServiceH.class, null), builder2.new Scope().factories);
                Registry.Key key3 = new Registry.Key(ModuleB.class, null);
                Registry.Builder.Scope scope4 = builder2.new Scope();
                Factory factory5 = new Factory(scope4, 9);
                Registry.Key.Companion.getClass();
                scope4.bind(new Registry.Key(ServiceT.class, null), factory5);
                map.put(key3, scope4.factories);
                Registry.Key key4 = new Registry.Key(ServiceG.class, null);
                Registry.Builder.Scope scope5 = builder2.new Scope();
                Factory factory6 = new Factory(scope5, 6);
                Registry.Key.Companion.getClass();
                scope5.bind(new Registry.Key(ServiceT.class, null), factory6);
                map.put(key4, scope5.factories);
                Registry.Key key5 = new Registry.Key(ServiceE.class, null);
                Registry.Builder.Scope scope6 = builder2.new Scope();
                Factory factory7 = new Factory(scope6, 10);
                Registry.Key.Companion.getClass();
                scope6.bind(new Registry.Key(ServiceT.class, null), factory7);
                map.put(key5, scope6.factories);
                return Unit.INSTANCE;
            case 15:
                Throwable th = (Throwable) obj;
                PermissionRequest[] permissionRequestArr2 = MainActivity.properties;
                th.getClass();
                // The throwable is only passed to the error logger. Nothing is rethrown.
                AdInfoFormatter.logError(th);
                return Unit.INSTANCE;
            case 16:
                ((Boolean) obj).booleanValue();
                PermissionRequest[] permissionRequestArr3 = MainActivity.properties;
                return Unit.INSTANCE;
            case 17:
                // Returns true only for a null argument.
                if (obj != null) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 18:
                ClassRef classRef = (ClassRef) obj;
                classRef.getClass();
                // Lookup order is ClassLookup, then ClassFallback, then a new InterfaceAdapter if
                // the class is an interface. Otherwise null is returned.
                ClassAdapter find = ClassLookup.find(classRef);
                if (find == null) {
                    find = ClassFallback.find(classRef);
                }
                if (find != null) {
                    return find;
                }
                if (AnalyticsKt.getJavaClass(classRef).isInterface()) {
                    return new InterfaceAdapter(classRef);
                }
                return result;
            case 19:
                ClassRef classRef2 = (ClassRef) obj;
                classRef2.getClass();
                ClassAdapter find2 = ClassLookup.find(classRef2);
                if (find2 == null) {
                    find2 = ClassFallback.find(classRef2);
                }
                if (find2 == null) {
                    Class javaClass = AnalyticsKt.getJavaClass(classRef2);
                    find2 = null;
                    if (javaClass.isInterface()) {
                        find2 = new InterfaceAdapter(classRef2);
                    }
                }
                // Kind 19 follows the same lookup order as kind 18, but a found adapter is passed
                // through Wrappers.wrap, while a miss still returns null.
                return find2 != null ? Wrappers.wrap(find2) : result;
            case 20:
                SqliteStatement2 statement = (SqliteStatement2) obj;
                SequenceLoader.Loader loader = SequenceLoader.defaults;
                statement.getClass();
                Set set = SetsKt.createSetBuilder();
                // Adds column 0 of the statement while isDone() returns true. Each long is
                // truncated to int, and the set drops duplicates.
                while (statement.isDone()) {
                    set.add((int) statement.getLong(0));
                }
                return SetsKt.build(set);
            default:
                PermissionRequest property = (PermissionRequest) obj;
                PermissionRequest[] wasSubCanceledProperties = PaidStatusStore.wasSubCanceledProperties;
                property.getClass();
                // The property is only null-checked, so every call returns this same key.
                return "was_sub_canceled";
        }
    }
}
