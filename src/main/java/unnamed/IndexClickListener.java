/*
 * Forwards a click to the handler's callback with the index fixed at construction; an index of -1
 * makes clicks do nothing.
 */
package unnamed;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {

    public final int index;
    public final IndexedAction handler;

    public IndexClickListener(int index, IndexedAction handler) {
        this.index = index;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        if (this.index != -1) {
            this.handler.callback.invoke(this.index);
        }
    }
}
