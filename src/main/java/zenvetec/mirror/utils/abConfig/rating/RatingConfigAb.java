/*
 * Holds a parcelable set of settings for a rating prompt: a store intent, a style, a feedback
 * email with its parameters, purchase flow input, and display flags and thresholds. The twelve
 * constructor values drive equality, hashing, text output and parceling. The user experience
 * settings and a fresh RatingData are attached from the application instance during construction.
 * They are never written to the parcel, so a copy rebuilt from a parcel gets them anew in the
 * receiving process.
 */
package zenvetec.mirror.utils.abConfig.rating;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseApplication;
import lib.framework.common.android.interaction.rating.RatingData;
import lib.framework.common.android.settings.experience.DefaultUserExperienceSettings;
import lib.framework.common.android.settings.experience.UserExperienceSettings;

import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseFlowConfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RatingConfigAb implements Parcelable {
    /**
     * Android looks up this field by name to rebuild instances from a parcel.
     */
    public static final Creator CREATOR = new ParcelCreator();
    public final Intent storeIntent;
    public final int styleResId;
    public final String email;
    public final PurchaseFlowConfig purchaseInput;
    public final boolean showAlwaysInDebug;
    public final boolean showAlways;
    public final int ratingThreshold;
    public final List<String> emailParams;
    public final boolean storeSupportsRating;
    public final int minRatingToRedirectToStore;
    public final boolean fiveStarOnly;
    public final boolean showLoyalRatingTitles;
    public UserExperienceSettings userExperienceSettings;
    public RatingData ratingData;

    public RatingConfigAb(Intent storeIntent, int styleResId, String email, PurchaseFlowConfig purchaseInput,
                          boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold, List<String> emailParams,
                          boolean storeSupportsRating, int minRatingToRedirectToStore, boolean fiveStarOnly,
                          boolean showLoyalRatingTitles) {
        // storeIntent, email and emailParams must be non-null; the other reference value,
        // purchaseInput, may be null.
        Intrinsics.checkNotNullParameter(storeIntent, "storeIntent");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(emailParams, "emailParams");
        this.storeIntent = storeIntent;
        this.styleResId = styleResId;
        this.email = email;
        this.purchaseInput = purchaseInput;
        this.showAlwaysInDebug = showAlwaysInDebug;
        this.showAlways = showAlways;
        this.ratingThreshold = ratingThreshold;
        this.emailParams = emailParams;
        this.storeSupportsRating = storeSupportsRating;
        this.minRatingToRedirectToStore = minRatingToRedirectToStore;
        this.fiveStarOnly = fiveStarOnly;
        this.showLoyalRatingTitles = showLoyalRatingTitles;
        // Needs the application instance and its userExperienceSettings to exist already;
        // otherwise construction, including unparceling, throws.
        BaseApplication applicationDelegate = BaseApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(applicationDelegate, "ApplicationDelegateBase.getInstance()");
        DefaultUserExperienceSettings settings = applicationDelegate.userExperienceSettings;
        Intrinsics.checkNotNullExpressionValue(settings, "ApplicationDelegateBase.\u2026().userExperienceSettings");
        userExperienceSettings = settings;
        // Each instance starts with its own new RatingData.
        ratingData = new RatingData();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Any other type, or any difference among the twelve
        // constructor values, gives false. userExperienceSettings and ratingData are not compared.
        if (this != other) {
            if (other instanceof RatingConfigAb) {
                RatingConfigAb ab = (RatingConfigAb) other;
                if (!Intrinsics.areEqual(storeIntent, ab.storeIntent) || styleResId != ab.styleResId
                        || !Intrinsics.areEqual(email, ab.email) || !Intrinsics.areEqual(purchaseInput, ab.purchaseInput)
                        || showAlwaysInDebug != ab.showAlwaysInDebug || showAlways != ab.showAlways
                        || ratingThreshold != ab.ratingThreshold || !Intrinsics.areEqual(emailParams, ab.emailParams)
                        || storeSupportsRating != ab.storeSupportsRating
                        || minRatingToRedirectToStore != ab.minRatingToRedirectToStore
                        || fiveStarOnly != ab.fiveStarOnly || showLoyalRatingTitles != ab.showLoyalRatingTitles) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        Intent intent = storeIntent;
        // Folds the same twelve values as equals, in the same order, multiplying by 31 before each
        // is added. Null references count as 0 and booleans as 1 or 0. For example, an intent hash
        // h and styleResId 7 give (h*31+7)*31 before the email hash is added, so equal objects
        // give equal hashes.
        int hash = ((((intent != null ? intent.hashCode() : 0) * 31) + styleResId) * 31) + 
                (email != null ? email.hashCode() : 0);
        int result = ((hash * 31) + 
                (purchaseInput != null ? purchaseInput.hashCode() : 0)) * 31;
        result = (result + (showAlwaysInDebug ? 1 : 0)) * 31;
        int shouldAlways = (((((result + (showAlways ? 1 : 0)) * 31) + ratingThreshold) * 31) + 
                (emailParams != null ? emailParams.hashCode() : 0)) * 31;
        shouldAlways = ((((shouldAlways + (storeSupportsRating ? 1 : 0)) * 31) + minRatingToRedirectToStore)) * 31;
        shouldAlways = (shouldAlways + (fiveStarOnly ? 1 : 0)) * 31;
        return shouldAlways + (showLoyalRatingTitles ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists the twelve constructor values in declaration order; the settings and rating data
        // are left out.
        return "RatingConfigAb(storeIntent=" + storeIntent + ", styleResId=" + styleResId + ", email=" + email + ", purchaseInput=" + purchaseInput + ", showAlwaysInDebug=" + showAlwaysInDebug + ", showAlways=" + showAlways + ", ratingThreshold=" + ratingThreshold + ", emailParams=" + emailParams + ", storeSupportsRating=" + storeSupportsRating + ", minRatingToRedirectToStore=" + minRatingToRedirectToStore + ", fiveStarOnly=" + fiveStarOnly + ", showLoyalRatingTitles=" + showLoyalRatingTitles + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order of writes here is the wire format and must match the read order in
        // createFromParcel; booleans travel as the ints 1 or 0.
        parcel.writeParcelable(storeIntent, i);
        parcel.writeInt(styleResId);
        parcel.writeString(email);
        parcel.writeParcelable(purchaseInput, i);
        parcel.writeInt(showAlwaysInDebug ? 1 : 0);
        parcel.writeInt(showAlways ? 1 : 0);
        parcel.writeInt(ratingThreshold);
        parcel.writeStringList(emailParams);
        parcel.writeInt(storeSupportsRating ? 1 : 0);
        parcel.writeInt(minRatingToRedirectToStore);
        parcel.writeInt(fiveStarOnly ? 1 : 0);
        parcel.writeInt(showLoyalRatingTitles ? 1 : 0);
    }

    public static final class ParcelCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel
            // used; any nonzero int reads back as true.
            return new RatingConfigAb((Intent) in.readParcelable(RatingConfigAb.class.getClassLoader()),
                    in.readInt(), in.readString(), (PurchaseFlowConfig) in.readParcelable(RatingConfigAb.class.getClassLoader()),
                    in.readInt() != 0, in.readInt() != 0, in.readInt(), in.createStringArrayList(),
                    in.readInt() != 0, in.readInt(), in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new RatingConfigAb[size];
        }
    }
}
