/*
 * Shows the splash layout while a background thread waits about a second, then opens HomeActivity
 * when a Login is saved under STUDENT_DETAIL, or LoginActivity otherwise. In both cases it
 * finishes itself, so back never returns to the splash.
 */
package in.nortavan.ssms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.dto.Login;
import in.nortavan.ssms.utils.NortavanUtils;

public class SplashActivity extends AppCompatActivity {

    private LinearLayout englishLL,koreanLL;
    private View englishView,koreanView;
    TextView submitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        Thread splashThread = new Thread(){
            public Intent intent;

            @Override
            public void run() {
                try {
                    // The wait is 1000 ms; the navigation sits in the finally block, so it still
                    // happens if the sleep is interrupted.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // a saved login goes straight to the home screen
                    Login loginData=(Login)NortavanUtils.getInstance().getObjectFromSharedPreference(SplashActivity.this,"STUDENT_DETAIL", Login.class);
                    if(loginData!=null){
                        intent = new Intent(SplashActivity.this,HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        intent = new Intent(SplashActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        }; splashThread.start();
    }
}
