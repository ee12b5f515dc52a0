/*
 * Holds the values of app.json as strings plus one int. fill() copies them from a JSONObject, and
 * the Parcelable methods pass them between screens. The lists stay JSON text, to be parsed by the
 * screens that show them. writeToParcel and the Parcel constructor must keep the same field order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** What the backend's app.json tells the app: the lists to show, their options and the update links. */
public class AppDetail implements Parcelable {
    public String eventsJson;
    public String sportsJson;
    public String channels;
    public String whatsappFlag;
    public String eventsFirstOption;
    public String eventsSecondOption;
    public String eventsThirdOption;
    public String eventsFourthOption;
    public int versionCode;
    public String updateUrl;
    public String webUrl;

    public AppDetail() {
    }

    /**
     * Reads in exactly writeToParcel's order: eight strings, an int, then two strings. Moving a
     * field in only one of the two methods shifts every later value.
     */
    protected AppDetail(Parcel in) {
        eventsJson = in.readString();
        sportsJson = in.readString();
        channels = in.readString();
        whatsappFlag = in.readString();
        eventsFirstOption = in.readString();
        eventsSecondOption = in.readString();
        eventsThirdOption = in.readString();
        eventsFourthOption = in.readString();
        versionCode = in.readInt();
        updateUrl = in.readString();
        webUrl = in.readString();
    }

    /** Takes the values of app.json; the lists stay JSON text. */
    public void fill(JSONObject json) {
        // A missing list key gives "[]", so it still parses as an empty array. A missing
        // "whatsapp" gives "yes", the other options and links give "", and versionCode gives 0.
        eventsJson = json.optString("events", "[]");
        sportsJson = json.optString("sports", "[]");
        channels = json.optString("channels", "[]");
        whatsappFlag = json.optString("whatsapp", "yes");
        eventsFirstOption = json.optString("eventsFirstOption");
        eventsSecondOption = json.optString("eventsSecondOption");
        eventsThirdOption = json.optString("eventsThirdOption");
        eventsFourthOption = json.optString("eventsFourthOption");
        versionCode = json.optInt("versionCode");
        updateUrl = json.optString("updateUrl");
        webUrl = json.optString("webUrl");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventsJson);
        dest.writeString(sportsJson);
        dest.writeString(channels);
        dest.writeString(whatsappFlag);
        dest.writeString(eventsFirstOption);
        dest.writeString(eventsSecondOption);
        dest.writeString(eventsThirdOption);
        dest.writeString(eventsFourthOption);
        dest.writeInt(versionCode);
        dest.writeString(updateUrl);
        dest.writeString(webUrl);
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild an AppDetail from a Parcel.
     */
    public static final Creator<AppDetail> CREATOR = new Creator<AppDetail>() {
        @Override
        public AppDetail createFromParcel(Parcel in) {
            return new AppDetail(in);
        }

        @Override
        public AppDetail[] newArray(int size) {
            return new AppDetail[size];
        }
    };
}
