/*
 * Activity that only shows the activity_main layout when it is created.
 */
package com.selvania.ezdebug;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velritia.panda.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
