/*
 * Shows the splash layout for three seconds. It then opens the web screen when the remote isGroup
 * setting equals "false", ignoring case, and the groups home otherwise. Settings that have not
 * arrived yet leave isGroup empty, which leads to the groups home. If anything in the choice
 * throws, the catch also opens the groups home. Splash does not finish itself.
 */
package com.raltefen.joinactivegroups;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.video.status.activegrouplinks.R;
import com.raltefen.joinactivegroups.JoinGroups.GroupsHome;

public class Splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        getSupportActionBar().hide();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                try {
                    if (MyApplication.isGroup.equalsIgnoreCase("false")) {
                        intent = new Intent(Splash.this, Web.class);
                    } else {
                        intent = new Intent(Splash.this, GroupsHome.class);
                    }

                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));


                } catch (Exception e) {
                    intent = new Intent(Splash.this, GroupsHome.class);
                    startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }, 3000);
    }
}
