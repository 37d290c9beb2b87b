package com.ralbenor.remotecontrolfortatasky.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbenor.remotecontrolfortatasky.R;

/**
 * The "get more remotes" screen that Back on the remote opens. Back here returns to the remote.
 */
public class GetmoreRemote extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmore_remote);
    }
}
