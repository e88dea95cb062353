/*
 * A sign-in page of the playback sign-in screen (PlaybackLogInActivity): the viewer enters a
 * playback's access token and opens the playback classroom (PlaybackNativeActivity, "token" extra).
 * Both tabs show this page; the app has no web playback page of its own.
 */
package com.mellazo.com.zalrerex.cloudlive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.mellazo.R;
import com.mellazo.com.zalrerex.cloudlive.activity.PlaybackNativeActivity;

public class LogInFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log_in, container, false);
        final EditText token = (EditText) view.findViewById(R.id.log_in_token);
        view.findViewById(R.id.log_in_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = token.getText().toString().trim();
                if (t.isEmpty()) {
                    Toast.makeText(getActivity(), "请输入回放口令", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(getActivity(), PlaybackNativeActivity.class).putExtra("token", t));
            }
        });
        return view;
    }
}
