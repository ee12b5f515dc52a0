// Stand-in for Firebase Remote Config, which is not served here: defaults from an XML resource
// (<entry><key/><value/></entry>), values fetched as one flat JSON object from the URL in the
// system property "remoteconfig.url" (absent: the fetch fails and the defaults stay).
package remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import async.TaskRunner;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jobs.IndexedJob;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import settings.FetchSettings;

public class RemoteConfigClient {
    /** Runs the client's jobs one after another, so settings given first apply to the next fetch. */
    public final Executor executor = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile Map<String, String> active = new HashMap<>();
    private long minimumFetchInterval = new FetchSettings(0).minimumFetchInterval;
    private long lastFetchMillis;

    RemoteConfigClient(Context context) {
        this.context = context;
    }

    public void setConfigSettings(FetchSettings settings) {
        minimumFetchInterval = settings.minimumFetchInterval;
    }

    public void setDefaults(int xmlResId) {
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("RemoteConfigClient", "Could not read the defaults", e);
        }
    }

    public void setDefaults(JSONObject values) throws JSONException {
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            defaults.put(key, values.getString(key));
        }
    }

    /** Fetches the values and makes them the active ones; listeners learn on the main thread whether it worked. */
    public TaskRunner fetchAndActivate() {
        return TaskRunner.call(executor, new IndexedJob(this, 3, null));
    }

    /** The fetch itself, on the executor; skipped while the last one is younger than the minimum interval. */
    public void fetchAndActivateNow() throws IOException, JSONException {
        if (lastFetchMillis != 0 && System.currentTimeMillis() - lastFetchMillis < minimumFetchInterval * 1000) {
            return;
        }
        String url = System.getProperty("remoteconfig.url");
        if (url == null) {
            throw new IOException("No remote-config server (system property remoteconfig.url)");
        }
        JSONObject values;
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
            values = new JSONObject(scanner.useDelimiter("\\A").next());
        }
        Map<String, String> fetched = new HashMap<>();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fetched.put(key, values.getString(key));
        }
        active = fetched;
        lastFetchMillis = System.currentTimeMillis();
    }

    /** The active value of key, else its default, else "". */
    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }
}
