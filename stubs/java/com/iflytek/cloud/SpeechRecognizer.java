package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK's dictation recognizer (com.iflytek.cloud.SpeechRecognizer).
 * No audio is recorded: what the user "says" is the text that the start or a test sets through
 * setSpokenText. startListening begins a session (onBeginOfSpeech); it ends at stopListening, or
 * by itself after the speech_timeout parameter (60 s by default), with onEndOfSpeech and then
 * the text as one final result, or, when no text is set, error 10118 (no speech). Callbacks come
 * on the main thread.
 */
public class SpeechRecognizer {
    public static final int ERROR_NO_SPEECH = 10118;
    public static final int ERROR_ENGINE_BUSY = 20017;

    private static volatile String spokenText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener session;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopListening();
        }
    };

    /** Sets the text that the next sessions hear; null or empty means the user says nothing. */
    public static void setSpokenText(String text) {
        spokenText = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    // onInit always gets 0 here; the SDK passes a non-zero code when its engine
                    // fails to initialise.
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        // A null value drops only this one key, even for the key "params", which in the SDK clears
        // every parameter set so far.
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener == null) {
            return ERROR_ENGINE_BUSY;
        }
        if (session != null) {
            return ERROR_ENGINE_BUSY;
        }
        session = listener;
        // Only onBeginOfSpeech, onEndOfSpeech and then onResult or onError are ever called; the
        // SDK also sends onVolumeChanged while recording, which never happens here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        handler.postDelayed(timeout, speechTimeout());
        return 0;
    }

    public void stopListening() {
        final RecognizerListener listener = session;
        if (listener == null) {
            return;
        }
        session = null;
        handler.removeCallbacks(timeout);
        final String text = spokenText;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
                if (text == null || text.isEmpty()) {
                    listener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦."));
                } else {
                    listener.onResult(new RecognizerResult(resultJson(text)), true);
                }
            }
        });
    }

    private long speechTimeout() {
        try {
            String value = params.get(SpeechConstant.KEY_SPEECH_TIMEOUT);
            long ms = value == null ? 60000 : Long.parseLong(value);
            return ms > 0 ? ms : 60000;
        } catch (NumberFormatException e) {
            return 60000;
        }
    }

    private static String resultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject segment = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
