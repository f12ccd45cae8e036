/*
 * Holds one image's description and id, and lets the pair cross Android Parcel boundaries. The raw
 * id is what gets stored and parcelled. getImageId instead passes it, with 640 and 400, to
 * CommonUtils.setCutImageUrl on every call, so the stored value never leaves through the getter.
 */
package com.dradavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradavel.util.CommonUtils;

public class StayImage implements Parcelable {

    private String imageDesc;
    private String imageId;

    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public String getImageId() {
        return CommonUtils.setCutImageUrl(imageId, 640, 400);
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public String toString() {
        // This prints the raw stored imageId, not the value returned by getImageId.
        return "StayImage{" +
                "imageDesc='" + imageDesc + '\'' +
                ", imageId='" + imageId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The write order must match the read order in createFromParcel: description first, then
        // id. Swapping either side would swap the two strings.
        parcel.writeString(imageDesc);
        parcel.writeString(imageId);
    }

    public static final Creator<StayImage> CREATOR = new Creator<StayImage>() {

        @Override
        public StayImage createFromParcel(Parcel source) {
            StayImage image = new StayImage();
            // Fields are assigned directly, so the raw id is restored without going through
            // setCutImageUrl.
            image.imageDesc = source.readString();
            image.imageId = source.readString();
            return image;
        }

        @Override
        public StayImage[] newArray(int size) {
            return new StayImage[size];
        }
    };
}
