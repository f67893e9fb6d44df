/*
 * Parcelable share content that adds a title, description, image URI and caption after the fields
 * written by the base class.
 */
package app.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreators;

public final class ShareContent2 extends ShareContentBase {

    public static final Parcelable.Creator<ShareContent2> CREATOR = new ParcelCreators(3);
    public final String title;
    public final String description;
    public final Uri imageUri;
    public final String caption;

    public ShareContent2(Parcel parcel) {
        super(parcel);
        this.title = parcel.readString();
        this.description = parcel.readString();
        // Uses Uri's class loader so the nested Uri parcelable can be recreated.
        this.imageUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.caption = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes the base fields first, then the four extras in the order the Parcel constructor
        // reads them; reordering either side breaks reading.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeParcelable(this.imageUri, 0);
        parcel.writeString(this.caption);
    }
}
