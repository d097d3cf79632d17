/*
 * Logs a student in. The username and password are saved to shared preferences under USERNAME and
 * PASSWORD, then LoginAsyncTask is started and reports back through the ResultCallBack methods. A
 * Login result is stored as STUDENT_DETAIL, which SplashActivity checks to skip this screen later,
 * and the home screen is opened in place of this one.
 */
package in.nortavan.ssms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.nortavan.ssms.R;
import in.nortavan.ssms.asynctask.LoginAsyncTask;
import in.nortavan.ssms.dto.Login;
import in.nortavan.ssms.interfaces.ResultCallBack;
import in.nortavan.ssms.utils.NortavanUtils;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener,ResultCallBack {

    /**
     * Found in the layout but given no click listener here.
     */
    private TextView forgetTV;
    private EditText usernameET,passwordET;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        initializeView();
    }

    private void initializeView(){
        forgetTV=(TextView)findViewById(R.id.forgetTV);
        usernameET=(EditText)findViewById(R.id.usernameET);
        passwordET=(EditText)findViewById(R.id.passwordET);
        Button loginBtn=(Button)findViewById(R.id.loginBtn);

        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.loginBtn:
                // Without a network nothing happens and no message is shown.
                if(NortavanUtils.getInstance().isNetworkAvailable(this)){
                    String studentName=usernameET.getText().toString();
                    String password=passwordET.getText().toString();
                    if(TextUtils.isEmpty(studentName)){
                        Toast.makeText(this,"Please enter UserName",Toast.LENGTH_SHORT).show();
                    }else {
                        // Saved before the password is checked, so an empty password still leaves
                        // the username stored.
                        NortavanUtils.getInstance().saveToSharedPreference(this,"USERNAME",studentName);
                        if(TextUtils.isEmpty(password)){
                            Toast.makeText(this,"Please enter Password",Toast.LENGTH_SHORT).show();
                        }else {
                            NortavanUtils.getInstance().saveToSharedPreference(this,"PASSWORD",password);
                            // No credentials are passed to the task itself; the values just
                            // written to preferences are the only place this code puts them.
                            new LoginAsyncTask(this,this).execute();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResultListener(Object result, int tag) {

    }

    @Override
    public void onResultListener(Object result) {
        // Only a Login result logs the user in; finishing this activity keeps it off the back
        // stack behind the home screen.
        if(result instanceof Login){
            Login data=(Login)result;
            NortavanUtils.getInstance().saveObjectToSharedPreference(this,"STUDENT_DETAIL",data);
            Intent intent=new Intent(LoginActivity.this,HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onErrorListener(Object error) {
        // The message shown is the error's toString, and a null error is not reported.
        if(error!=null){
            Toast.makeText(LoginActivity.this,error.toString(),Toast.LENGTH_SHORT).show();
        }
    }
}
