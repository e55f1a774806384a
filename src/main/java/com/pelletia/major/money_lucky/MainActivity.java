/*
 * Starts the app: onCreate stores the activity in the static instance, creates the MainModule that
 * carries messages to the game, and starts a main-looper loop that calls
 * AdManage.instance.updateAD every 10 seconds. echo writes to the Android log under money_lucky,
 * and logEvent writes to Facebook App Events.
 */
package com.pelletia.major.money_lucky;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.pelletia.major.money_lucky.fbad.AdManage;

public class MainActivity extends Activity {
    public static MainActivity instance;

    private MainModule _mainModule;
    private final Handler _handler = new Handler(Looper.getMainLooper());
    //周期性更新广告，间隔与广告请求的限制相同：10秒
    private final Runnable _updateAD = new Runnable() {
        @Override
        public void run() {
            AdManage.instance.updateAD();
            _handler.postDelayed(this, 10000);
        }
    };

    public static MainActivity getInstance()
    {
        return instance;
    }

    public static void echo(String msg)
    {
        Log.i("money_lucky", msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        _mainModule = new MainModule();
        // The first update is posted rather than called, so it runs on a later looper pass, after
        // onCreate has returned.
        _handler.post(_updateAD);
    }

    public MainModule mainModule()
    {
        return _mainModule;
    }

    //发送到 Facebook App Events
    public void logEvent(String name)
    {
        AppEventsLogger.newLogger(this).logEvent(name);
    }
}
