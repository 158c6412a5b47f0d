/*
 * Holds the options for a purchase screen: the product, an int appName, three texts, a placement
 * string, a theme style and three on/off flags. writeToParcel writes the fields in a fixed order,
 * and PurchaseFlowConfigCreator reads them back in that same order, so the two must change
 * together. The shorter constructors pass a bit mask to the masked constructor, which swaps each
 * flagged argument for its default before calling the full constructor. The full constructor
 * rejects null product and strings. equals, hashCode and toString cover all ten fields.
 */
package com.zenrolio.foundation.android.userinteraction.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import zenvetec.mobile.magnifier.R;

public final class PurchaseFlowConfig implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PurchaseFlowConfig> CREATOR = new PurchaseFlowConfigCreator();
    public final int appName;
    public final String featureSummary;
    public final String featureTitle;
    public final boolean isDarkTheme;
    public final boolean isSoundEnabled;
    public final boolean isVibrationEnabled;
    public final String placement;
    public final Product product;
    public final String supportSummary;
    public final int theme;

    // Bits of mask select which arguments take their default values
    public PurchaseFlowConfig(Product product, int appName, String featureTitle, String featureSummary, String supportSummary, String placement, int theme, boolean isDarkTheme, boolean isVibrationEnabled, boolean isSoundEnabled, int mask, DefaultConstructorMarker marker) {
        // Bit 4 selects featureTitle, 8 featureSummary, 16 supportSummary and 32 placement, each
        // defaulting to an empty string. Bit 64 gives R.style.Theme_Purchase, and bits 128, 256
        // and 512 give false for the three flags. Bits 1 and 2 are never tested, so product and
        // appName always come from the caller. Example: mask 960 = 64+128+256+512 keeps the four
        // strings and defaults the theme and all flags. The marker argument is not read.
        this(product, appName, (mask & 4) != 0 ? "" : featureTitle, (mask & 8) != 0 ? "" : featureSummary, (mask & 16) != 0 ? "" : supportSummary, (mask & 32) != 0 ? "" : placement, (mask & 64) != 0 ? R.style.Theme_Purchase : theme, (mask & 128) != 0 ? false : isDarkTheme, (mask & 256) != 0 ? false : isVibrationEnabled, (mask & 512) != 0 ? false : isSoundEnabled);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final class PurchaseFlowConfigCreator implements Parcelable.Creator<PurchaseFlowConfig> {
        @Override // android.os.Parcelable.Creator
        public PurchaseFlowConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are read in writeToParcel's order: product, appName, the four strings,
            // theme, then three ints where any nonzero value becomes true. Product is loaded with
            // this class's class loader.
            return new PurchaseFlowConfig((Product) parcel.readParcelable(PurchaseFlowConfig.class.getClassLoader()), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public PurchaseFlowConfig[] newArray(int size) {
            return new PurchaseFlowConfig[size];
        }
    }

    public PurchaseFlowConfig(Product product, int appName, String featureTitle, String featureSummary, String supportSummary, String placement, int theme, boolean isDarkTheme, boolean isVibrationEnabled, boolean isSoundEnabled) {
        // The checks run before any field is set, so a null product or string throws and no
        // instance is made. appName, theme and the flags have no range check.
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(featureTitle, "featureTitle");
        Intrinsics.checkNotNullParameter(featureSummary, "featureSummary");
        Intrinsics.checkNotNullParameter(supportSummary, "supportSummary");
        Intrinsics.checkNotNullParameter(placement, "placement");
        this.product = product;
        this.appName = appName;
        this.featureTitle = featureTitle;
        this.featureSummary = featureSummary;
        this.supportSummary = supportSummary;
        this.placement = placement;
        this.theme = theme;
        this.isDarkTheme = isDarkTheme;
        this.isVibrationEnabled = isVibrationEnabled;
        this.isSoundEnabled = isSoundEnabled;
    }

    public PurchaseFlowConfig(Product product, int appName) {
        // 1020 = 4+8+16+32+64+128+256+512, so every argument after appName has its bit set and is
        // replaced by its default: empty strings, Theme_Purchase and false.
        this(product, appName, null, null, null, null, 0, false, false, false, 1020, null);
    }

    public PurchaseFlowConfig(Product product, int appName, String featureTitle) {
        // 1016 is 1020 without bit 4, so featureTitle is kept and the rest default.
        this(product, appName, featureTitle, null, null, null, 0, false, false, false, 1016, null);
    }

    public PurchaseFlowConfig(Product product, int appName, String featureTitle, String featureSummary) {
        // 1008 also clears bit 8, keeping featureSummary.
        this(product, appName, featureTitle, featureSummary, null, null, 0, false, false, false, 1008, null);
    }

    public PurchaseFlowConfig(Product product, int appName, String featureTitle, String featureSummary, String supportSummary) {
        // 992 also clears bit 16, keeping supportSummary.
        this(product, appName, featureTitle, featureSummary, supportSummary, null, 0, false, false, false, 992, null);
    }

    public PurchaseFlowConfig(Product product, int appName, String featureTitle, String featureSummary, String supportSummary, String placement) {
        // 960 also clears bit 32, keeping placement, so only the theme and flags default.
        this(product, appName, featureTitle, featureSummary, supportSummary, placement, 0, false, false, false, 960, null);
    }

    public PurchaseFlowConfig(Product product, int appName, String featureTitle, String featureSummary, String supportSummary, String placement, int theme) {
        // 896 = 128+256+512 keeps the given theme and defaults only the three flags.
        this(product, appName, featureTitle, featureSummary, supportSummary, placement, theme, false, false, false, 896, null);
    }

    public PurchaseFlowConfig(Product product, int appName, String featureTitle, String featureSummary, String supportSummary, String placement, int theme, boolean isDarkTheme) {
        // 768 = 256+512, so isDarkTheme is kept and only vibration and sound default to false.
        this(product, appName, featureTitle, featureSummary, supportSummary, placement, theme, isDarkTheme, false, false, 768, null);
    }

    public PurchaseFlowConfig(Product product, int appName, String featureTitle, String featureSummary, String supportSummary, String placement, int theme, boolean isDarkTheme, boolean isVibrationEnabled) {
        // 512 defaults only isSoundEnabled to false.
        this(product, appName, featureTitle, featureSummary, supportSummary, placement, theme, isDarkTheme, isVibrationEnabled, false, 512, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseFlowConfig)) {
            return false;
        }
        PurchaseFlowConfig purchaseFlowConfig = (PurchaseFlowConfig) obj;
        // areEqual treats two nulls as equal and otherwise calls Product.equals.
        if (!Intrinsics.areEqual(this.product, purchaseFlowConfig.product)) {
            return false;
        }
        if (this.appName != purchaseFlowConfig.appName) {
            return false;
        }
        if (!Intrinsics.areEqual(this.featureTitle, purchaseFlowConfig.featureTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.featureSummary, purchaseFlowConfig.featureSummary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.supportSummary, purchaseFlowConfig.supportSummary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.placement, purchaseFlowConfig.placement)) {
            return false;
        }
        if (this.theme != purchaseFlowConfig.theme) {
            return false;
        }
        if (this.isDarkTheme != purchaseFlowConfig.isDarkTheme) {
            return false;
        }
        if (this.isVibrationEnabled != purchaseFlowConfig.isVibrationEnabled) {
            return false;
        }
        return this.isSoundEnabled == purchaseFlowConfig.isSoundEnabled;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in equals' order, so equal configs hash alike. Each
        // boolean adds 1 or 0, and int overflow wraps silently.
        int result = ((((this.product.hashCode() * 31) + this.appName) * 31) + this.featureTitle.hashCode()) * 31;
        result = (result + this.featureSummary.hashCode()) * 31;
        result = (result + this.supportSummary.hashCode()) * 31;
        result = (((result + this.placement.hashCode()) * 31) + this.theme) * 31;
        result = (((result + (this.isDarkTheme ? 1 : 0)) * 31) + (this.isVibrationEnabled ? 1 : 0)) * 31;
        return result + (this.isSoundEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilderCreate = new StringBuilder("PurchaseFlowConfig(product=");
        stringBuilderCreate.append(this.product);
        stringBuilderCreate.append(", appName=");
        stringBuilderCreate.append(this.appName);
        stringBuilderCreate.append(", featureTitle=");
        stringBuilderCreate.append(this.featureTitle);
        stringBuilderCreate.append(", featureSummary=");
        stringBuilderCreate.append(this.featureSummary);
        stringBuilderCreate.append(", supportSummary=");
        stringBuilderCreate.append(this.supportSummary);
        stringBuilderCreate.append(", placement=");
        stringBuilderCreate.append(this.placement);
        stringBuilderCreate.append(", theme=");
        stringBuilderCreate.append(this.theme);
        stringBuilderCreate.append(", isDarkTheme=");
        stringBuilderCreate.append(this.isDarkTheme);
        stringBuilderCreate.append(", isVibrationEnabled=");
        stringBuilderCreate.append(this.isVibrationEnabled);
        stringBuilderCreate.append(", isSoundEnabled=");
        stringBuilderCreate.append(this.isSoundEnabled);
        stringBuilderCreate.append(')');
        return stringBuilderCreate.toString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // writeParcelable also records the product's class so createFromParcel can rebuild it with
        // readParcelable.
        parcel.writeParcelable(this.product, flags);
        parcel.writeInt(this.appName);
        parcel.writeString(this.featureTitle);
        parcel.writeString(this.featureSummary);
        parcel.writeString(this.supportSummary);
        parcel.writeString(this.placement);
        parcel.writeInt(this.theme);
        // Booleans go out as 1 or 0 because the reader treats any nonzero int as true.
        parcel.writeInt(this.isDarkTheme ? 1 : 0);
        parcel.writeInt(this.isVibrationEnabled ? 1 : 0);
        parcel.writeInt(this.isSoundEnabled ? 1 : 0);
    }
}
