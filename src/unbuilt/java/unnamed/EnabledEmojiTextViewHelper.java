/*
 * Keeps a TextView's emoji input filter and transformation method in line with the mEnabled flag.
 * setEnabled stores the flag, then re-applies both through wrapTransformationMethod and
 * applyEmojiFilters. When enabled, this helper's filter is appended once and the transformation is
 * wrapped. When disabled, every EmojiInputFilter is stripped and the wrapper is removed.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EnabledEmojiTextViewHelper extends TextHelperBase {
    public final TextView mTextView;
    public boolean mEnabled;
    public final EmojiInputFilter mEmojiInputFilter;

    public EnabledEmojiTextViewHelper(TextView textView) {
        this.mTextView = textView;
        this.mEnabled = true;
        this.mEmojiInputFilter = new EmojiInputFilter(textView);
    }

    @Override
    public final InputFilter[] applyEmojiFilters(InputFilter[] filterArr) {
        if (this.mEnabled) {
            int length = filterArr.length;
            for (int i = 0; i < length; i++) {
                // The check is by identity, so only this helper's own filter stops the append.
                if (filterArr[i] == this.mEmojiInputFilter) {
                    return filterArr;
                }
            }
            // The filter goes at the end, after all existing filters.
            InputFilter[] inputFilterArr = new InputFilter[filterArr.length + 1];
            System.arraycopy(filterArr, 0, inputFilterArr, 0, length);
            inputFilterArr[length] = this.mEmojiInputFilter;
            return inputFilterArr;
        }
        // Records the index of every EmojiInputFilter, not only this helper's, so all of them are
        // removed.
        SparseArray sparseArray = new SparseArray(1);
        for (int i2 = 0; i2 < filterArr.length; i2++) {
            InputFilter inputFilter = filterArr[i2];
            if (inputFilter instanceof EmojiInputFilter) {
                sparseArray.put(i2, inputFilter);
            }
        }
        if (sparseArray.size() == 0) {
            // With nothing to remove, the same array is returned.
            return filterArr;
        }
        int length2 = filterArr.length;
        InputFilter[] inputFilterArr2 = new InputFilter[filterArr.length - sparseArray.size()];
        int i3 = 0;
        for (int i4 = 0; i4 < length2; i4++) {
            // Indices not recorded are copied in order; for example [A, E, B] with E an
            // EmojiInputFilter gives [A, B].
            if (sparseArray.indexOfKey(i4) < 0) {
                inputFilterArr2[i3] = filterArr[i4];
                i3++;
            }
        }
        return inputFilterArr2;
    }

    @Override
    public final boolean isEnabled() {
        return this.mEnabled;
    }

    @Override
    public final void setEnabled(boolean z) {
        this.mEnabled = z;
        this.mTextView.setTransformationMethod(wrapTransformationMethod(this.mTextView.getTransformationMethod()));
        TextView textView = this.mTextView;
        textView.setFilters(applyEmojiFilters(textView.getFilters()));
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (this.mEnabled) {
            // Password transformations are never wrapped, and an existing EmojiTransformation is
            // not wrapped a second time.
            return ((transformationMethod instanceof EmojiTransformation) || (transformationMethod instanceof PasswordTransformationMethod)) ? transformationMethod : new EmojiTransformation(transformationMethod);
        }
        // The wrapper is undone by returning the method it holds.
        return transformationMethod instanceof EmojiTransformation ? ((EmojiTransformation) transformationMethod).original : transformationMethod;
    }

    @Override
    public final void updateTransformation(boolean z) {
        // Does nothing when called with false.
        if (z) {
            this.mTextView.setTransformationMethod(wrapTransformationMethod(this.mTextView.getTransformationMethod()));
        }
    }
}
