// Stands in for Firebase Remote Config's FirebaseRemoteConfig: fetches its string entries as a JSON object over HTTP from the catalogue stand-in's /config under CatalogueSettings.baseUrl.
package com.google.firebase.remoteconfig;

import com.app.music.modules.extractormodule.CatalogueSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "remote-config-fetch");
            thread.setDaemon(true);
            return thread;
        }
    });
    private Map<String, String> fetchedEntries;
    private Map<String, String> activatedEntries = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * minimumFetchIntervalInSeconds is ignored in this stub, so every call downloads again, while
     * Firebase answers from its cache until that interval has passed.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        final String configUrl = CatalogueSettings.baseUrl + "/config";
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> entries;
                try {
                    entries = download(configUrl);
                } catch (IOException | JSONException e) {
                    source.setException(e);
                    return;
                }
                synchronized (FirebaseRemoteConfig.this) {
                    fetchedEntries = entries;
                }
                source.setResult(null);
            }
        });
        return source.getTask();
    }

    public synchronized Task<Boolean> activate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        boolean activated = fetchedEntries != null;
        if (activated) {
            activatedEntries = fetchedEntries;
            fetchedEntries = null;
        }
        source.setResult(activated);
        return source.getTask();
    }

    public synchronized String getString(String key) {
        String value = activatedEntries.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized long getLong(String key) {
        String value = activatedEntries.get(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_LONG;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public synchronized boolean getBoolean(String key) {
        String value = activatedEntries.get(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        return TRUE_PATTERN.matcher(value.trim()).matches();
    }

    private static Map<String, String> download(String configUrl) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(configUrl).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Config fetch answered HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            }
            JSONObject json = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            Map<String, String> entries = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                entries.put(key, json.getString(key));
            }
            return entries;
        } finally {
            connection.disconnect();
        }
    }
}
