/*
 * Shows a splash image for three seconds and then opens MainActivity, unless the user closes it
 * first. A delayed runnable performs the jump. A repeating message on the same handler counts
 * showTime down once per second and logs it. closeSplash and the back key remove the pending
 * runnable, so it cannot start MainActivity after the splash has closed.
 */
package com.tq.game.cbqmx.K57;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class MainSplashActivity extends Activity implements Handler.Callback {

    long showTime = 3;
    ImageView imgView;
    private Handler handler = new Handler(this);

    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToMainActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the launching intent brought an existing task to the front, this splash finishes at
        // once without showing anything or scheduling the jump.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        imgView = findViewById(R.id.img);

        // showTime is 3 at this point, so the jump is posted for 3000 ms. Later decrements by the
        // countdown do not change this delay.
        handler.postDelayed(myRunnable,  showTime * 1000);
        handler.sendEmptyMessage(111);

    }

    public void jumpToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void closeSplash(View view) {
        Log.e("TAG", "closeSplash");
        handler.removeCallbacks(myRunnable);
        jumpToMainActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        handler.removeCallbacks(myRunnable);
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == 111) {
            Log.e("TAG", "what" + showTime);
            // Each message decrements showTime and posts itself again one second later while the
            // value is still positive: 3 to 2, 2 to 1, 1 to 0, then it stops. Returning false lets
            // the Handler's own handleMessage run as well.
            showTime--;
            if (showTime > 0) {
                handler.sendEmptyMessageDelayed(111, 1000);
            }
        }
        return false;
    }

}
