/*
 * Mutable record for one fragment operation: a command code, the fragment, four animation values
 * and two lifecycle state caps. Both constructors start both caps at RESUMED.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

/**
 * State record for Fragment's operation
 */
public final class FragmentStateRecord {


    public int opCmd;
    public Fragment fragment;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public Lifecycle.State oldMaxState;
    public Lifecycle.State currentMaxState;
    public boolean isAdd;

    public FragmentStateRecord() {
    }

    public FragmentStateRecord(int opCmd, Fragment fragment, int bind) {
        this.opCmd = opCmd;
        this.fragment = fragment;
        // This constructor sets `isAdd` true. The two-argument constructor takes its arguments in
        // the other order and sets it false.
        this.isAdd = true;
        this.currentMaxState = this.oldMaxState = Lifecycle.State.RESUMED;
    }

    public FragmentStateRecord(Fragment fragment, int opCmd) {
        this.opCmd = opCmd;
        this.fragment = fragment;
        this.isAdd = false;
        this.currentMaxState = this.oldMaxState = Lifecycle.State.RESUMED;
    }
}
