package model;

import android.os.Parcel;

/** The phone splash's name for AppDetail: the same values, handed to MainActivity or TvActivity. */
public class LaunchData extends AppDetail {
    public LaunchData() {
    }

    protected LaunchData(Parcel in) {
        super(in);
    }

    public static final Creator<LaunchData> CREATOR = new Creator<LaunchData>() {
        @Override
        public LaunchData createFromParcel(Parcel in) {
            return new LaunchData(in);
        }

        @Override
        public LaunchData[] newArray(int size) {
            return new LaunchData[size];
        }
    };
}
