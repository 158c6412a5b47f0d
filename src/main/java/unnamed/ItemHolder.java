/*
 * Owns one ItemModel; setText changes that same instance, so earlier getModel results see the new
 * text.
 */
package unnamed;

public class ItemHolder {
    public final ItemModel model;

    public ItemHolder(String str, int i) {
        this.model = new ItemModel(str, i);
    }

    public final ItemModel getModel() {
        return this.model;
    }

    public final void setText(CharSequence charSequence) {
        this.model.text = charSequence;
    }
}
