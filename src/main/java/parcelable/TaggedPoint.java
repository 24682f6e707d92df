/*
 * Immutable labelled 2D point that can travel through a Parcel. writeToParcel writes the label,
 * then x, then y, and the Parcel constructor reads them back in that same order, so the two must
 * change together. CREATOR is what Android uses to rebuild single instances and arrays.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class TaggedPoint implements Parcelable {
    public final String label;
    public final float xPos;
    public final float yPos;

    // Constructor
    public TaggedPoint(String label, float xPos, float yPos) {
        this.label = label;
        this.xPos = xPos;
        this.yPos = yPos;
    }

    // Parcelable implementation
    public TaggedPoint(Parcel in) {
        // The label can come back null if a null label was written.
        label = in.readString();
        xPos = in.readFloat();
        yPos = in.readFloat();
    }

    public static final Creator<TaggedPoint> CREATOR = new Creator<TaggedPoint>() {
        @Override
        public TaggedPoint createFromParcel(Parcel in) {
            return new TaggedPoint(in);
        }

        @Override
        public TaggedPoint[] newArray(int size) {
            return new TaggedPoint[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeFloat(xPos);
        dest.writeFloat(yPos);
    }
}
