/*
 * Packs seven deferred actions into one Function0, with type choosing the action and target cast
 * to whatever that action needs. Some branches return a built object: an SQLite open helper, an
 * activity component, a compiled statement, a reflected bind method or the target itself. The
 * others run side effects and return Unit. Any Throwable, checked ones included, is rethrown
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zenvetec.mirror.databinding.FragmentCameraControllersContentBinding;
import zenvetec.mirror.view.activity.MainActivity;

public final class DelegatingFunction0 implements Function0 {
    /**
     * 0 to 6 select a case; any other value reaches the reflective bind lookup.
     */
    public final int type;
    /**
     * Must match the type the chosen case casts to, or invoke throws ClassCastException.
     */
    public final Object target;

    public DelegatingFunction0(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            int i = this.type;
            Object next = this.target;
            switch (i) {
                case 0:
                    FragmentCameraControllersContentBinding fragmentCameraControllersContentBinding = (FragmentCameraControllersContentBinding) next;
                    PropertyRef[] properties = CameraControllersFragment.delegatedProperties;
                    UiUtils.showViews(new View[]{fragmentCameraControllersContentBinding.overlayView}, true, 4);
                    // 4 is View.INVISIBLE, so the hint keeps its layout space while hidden.
                    fragmentCameraControllersContentBinding.hintView.setVisibility(4);
                    break;
                case 1:
                    DatabaseConfig2 databaseConfig2 = (DatabaseConfig2) next;
                    String str = databaseConfig2.name;
                    SQLiteOpenHelper helper;
                    // The no-backup directory is used only when a name is present; a null name
                    // passes null through as the database name.
                    if (str != null && databaseConfig2.noBackup) {
                        File file = new File(Objects.requireNonNull(databaseConfig2.context.getNoBackupFilesDir()), str);
                        helper = new DatabaseConfig2.OpenHelper(databaseConfig2.context, file.getAbsolutePath(), new DatabaseConfig2.DatabaseHolder(null), databaseConfig2.migrationRegistry, databaseConfig2.flag);
                    } else {
                        helper = new DatabaseConfig2.OpenHelper(databaseConfig2.context, databaseConfig2.name, new DatabaseConfig2.DatabaseHolder(null), databaseConfig2.migrationRegistry, databaseConfig2.flag);
                    }
                    // Write-ahead logging is configured on the helper before it is handed out.
                    helper.setWriteAheadLoggingEnabled(databaseConfig2.writeAheadLogging);
                    return helper;
                case 2:
                    MainActivity mainActivity = (MainActivity) next;
                    PropertyRef[] activityProperties = MainActivity.delegatedProperties;
                    return new ActivityComponent(mainActivity);
                case 3:
                    return next;
                case 4:
                    // Reads only the first element, so an empty list throws
                    // IndexOutOfBoundsException.
                    return ((TypeInfo) ((ArrayList) next).get(0)).getClassifier();
                case 5:
                    SharedStatement sharedStatement = (SharedStatement) next;
                    String sql = sharedStatement.createQuery();
                    WorkDatabase2 workDatabase2 = sharedStatement.database;
                    // Both checks run before the writable database is opened and the SQL is
                    // compiled.
                    workDatabase2.assertNotMainThread();
                    workDatabase2.assertNotSuspendingTransaction();
                    return workDatabase2.getOpenHelper().getWritableDatabase().compileStatement(sql);
                case 6:
                    ((Function0) next).invoke();
                    break;
                default:
                    // Looks up a bind(View) method by reflection; NoSuchMethodException escapes
                    // through sneakyThrow.
                    return ((BindingClassHolder) next).bindingClass.getMethod("bind", View.class);
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // sneakyThrow never returns, and its RuntimeException return type only lets this throw
            // statement compile.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as NoSuchMethodException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is without
        // being wrapped.
        throw (T) thrown;
    }
}
